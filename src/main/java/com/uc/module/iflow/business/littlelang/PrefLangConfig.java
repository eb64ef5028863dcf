/*
 * Holds the minority-language preference flags, activity score, source and preferred language, and
 * converts them to and from JSON. Conversion returns null instead of throwing on empty or
 * unparseable input or a null config. The score constants give the scale for user_act_score, and
 * the source strings name where the activity came from.
 */
package com.uc.module.iflow.business.littlelang;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import json.JsonUtils;

import q30.StringUtils2;

/**
 * 小语种配置
 */
@Keep
public class PrefLangConfig {
    /**
     * Initial user_act_score. It is kept apart from SCORE_VALUE_NONE (-1), which the stats report
     * when no config exists at all.
     */
    public static final int DEFAULT_SOURCE = -100;
    public static final int SCORE_VALUE_NONE = -1;
    public static final int SCORE_VALUE_NEW = 1;
    public static final int SCORE_VALUE_DETACH = 2;
    public static final int SCORE_VALUE_MILD = 3;
    public static final int SCORE_VALUE_MEDIUM = 4;
    public static final int SCORE_VALUE_SEVERE = 5;

    public static final String SCOURCE_BROWSER = "browser";
    public static final String SCOURCE_APP = "app";
    public static final String SCOURCE_UNKNOW = "unknow";

    /**
     * 是否命中实验
     */
    @Keep
    public boolean hit_exp;

    /**
     * 当前是否是小众用户
     */
    @Keep
    public boolean is_minority_user;

    /**
     * 用户气泡活跃来源
     */
    @Keep
    public String user_act_source;

    /**
     * 用户气泡活跃得分
     */
    @Keep
    public int user_act_score = DEFAULT_SOURCE;

    /**
     * 偏好语种
     */
    @Keep
    public String prefer_lang;

    public PrefLangConfig() {
    }

    @Nullable
    public static PrefLangConfig fromJson(String json) {
        // Null or empty input returns null without trying to parse.
        if (StringUtils2.isEmpty(json)) {
            return null;
        }
        PrefLangConfig cfg = null;
        // Any parse failure is swallowed, so callers see null both for bad JSON and for no JSON.
        try {
            cfg = JsonUtils.parseObject(PrefLangConfig.class, json);
        } catch (Exception e) {
        }
        return cfg;
    }

    @Nullable
    public static String toJson(PrefLangConfig cfg) {
        // A null config gives null rather than a JSON text.
        if (cfg == null)
            return null;
        return JsonUtils.toJsonString(cfg);
    }

    @Override
    public String toString() {
        return "PrefLangConfig{" +
            "hit_exp=" + hit_exp +
            ", is_minority_user=" + is_minority_user +
            ", user_act_source='" + user_act_source + '\'' +
            ", user_act_score=" + user_act_score +
            ", prefer_lang='" + prefer_lang + '\'' +
            '}';
    }
}
