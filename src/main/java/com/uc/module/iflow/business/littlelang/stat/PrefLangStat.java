/*
 * Reports minority-language statistics built from settings flags, the current language and the
 * config held by PrefLangManager. stat sends one state code with scene and score, while statUser
 * sends a wider snapshot of the user's language state. Missing values become fixed markers: -1 for
 * the scene when the setting is unset, -1 for the score when there is no config, and "error" for
 * source and preferred language.
 */
package com.uc.module.iflow.business.littlelang.stat;

import com.uc.ark.annotation.Stat;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.module.iflow.business.littlelang.PrefLangConfig;

import preflang.PrefLangManager;

import ij.StatEventFactory;

import locale.LanguageHelper;

import q30.StringUtils2;

import stat.StatModule.StatEvent;

public class PrefLangStat {

    /**
     * 用户MOD活跃程度上报
     */
    @Stat
    public static void stat(int state) {
        String scene = String.valueOf(ArkSettingFlags.getInt(-1, "FA0D105F0CA1BE045AF8B93C52B0474E"));
        PrefLangConfig cfg = PrefLangManager.InstanceHolder.getInstance().getConfig();
        // With no config the score is SCORE_VALUE_NONE, so -1 means no config, while a config
        // still holding its default reports -100.
        String score = String.valueOf(cfg != null ? cfg.user_act_score : PrefLangConfig.SCORE_VALUE_NONE);


        StatEvent event = StatEventFactory.create("c07081309b8fe6e2dc78b3c25a1c1069");

        event.putInt(state, "state");
        androidx.fragment.app.a_2.c(event, "scene", scene, "score", score);
    }

    @Stat
    public static void statUser() {
        String actLang = ArkSettingFlags.getString("2C0EDD95F6512A049F8307298BCADA9F");
        // 1 when the active-language setting is non-empty, 2 otherwise. The flags below use the
        // same scheme: 1 for true, 2 for false.
        int actLangState = !StringUtils2.isEmpty(actLang) ? 1 : 2;

        String scene = String.valueOf(ArkSettingFlags.getInt(-1, "FA0D105F0CA1BE045AF8B93C52B0474E"));

        PrefLangConfig cfg = PrefLangManager.InstanceHolder.getInstance().getConfig();
        String score = String.valueOf(cfg != null ? cfg.user_act_score : PrefLangConfig.SCORE_VALUE_NONE);

        String prefLang = ArkSettingFlags.getString("4E2ED2D25665BC1BFA64738CB9C9C60C");
        String curLang = LanguageHelper.getCurrentLanguage();

        String sucS = String.valueOf(actLangState);
        int suc = 2;
        if (PrefLangManager.InstanceHolder.getInstance().getConfig() != null) {
            suc = 1;
        }

        int hitExp = 2;
        PrefLangConfig config = PrefLangManager.InstanceHolder.getInstance().getConfig();
        if (config != null && config.hit_exp) {
            hitExp = 1;
        }

        int isMinorityUser = 2;
        config = PrefLangManager.InstanceHolder.getInstance().getConfig();
        if (config != null && config.is_minority_user) {
            isMinorityUser = 1;
        }

        String userActSource = "error";
        config = PrefLangManager.InstanceHolder.getInstance().getConfig();
        // A present config whose source field is null sends null, not "error"; "error" only marks
        // a missing config.
        if (config != null) {
            userActSource = config.user_act_source;
        }

        String preferLang = "error";
        config = PrefLangManager.InstanceHolder.getInstance().getConfig();
        if (config != null) {
            preferLang = config.prefer_lang;
        }


        StatEvent event = StatEventFactory.create("f44e8928ef187ec484930f995fe02ddd");

        event.putString("a_l", actLang);
        event.putString("scene", scene);
        event.putString("score", score);
        event.putString("p_l", prefLang);
        event.putString("c_l", curLang);
        event.putString("suc", sucS);
        event.putInt(suc, "suc_get");
        event.putInt(hitExp, "hit_exp");
        event.putInt(isMinorityUser, "is_minority_user");
        androidx.fragment.app.a_2.c(event, "user_act_source", userActSource, "prefer_lang", preferLang);
    }
}
