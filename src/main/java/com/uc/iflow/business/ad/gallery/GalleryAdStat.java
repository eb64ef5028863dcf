/*
 * Static helpers that each emit one gallery-ad stat event. Every helper except statAdRequest reads
 * the country-code parameter, creates an event from its own id and puts the channel int under
 * "ch". statAdAsk then adds the code under "na" and sends the event itself. The others pass the
 * event, one string field and the "na" pair to a_2.c.
 */
package com.uc.iflow.business.ad.gallery;

import com.uc.ark.annotation.Stat;

import ij.AppNameHelper;
import ij.StatEventFactory;

import stat.StatModule;

public class GalleryAdStat {
    @Stat
    public static void statAdAsk(int i) {
        String param = AppNameHelper.getParam("UCPARAM_KEY_COUNTRY_CODE");
        StatModule.StatEvent create = StatEventFactory.create("61ecb7846c4e87abf674ad2a85289110");
        create.putInt(i, "ch");
        create.put("na", param);
        create.send();
    }

    @Stat
    public static void statAdError(int i, String str) {
        String param = AppNameHelper.getParam("UCPARAM_KEY_COUNTRY_CODE");
        StatModule.StatEvent create = StatEventFactory.create("b9c98eea13c1ff6c6b87c0f22eaf1a5f");
        create.putInt(i, "ch");
        androidx.fragment.app.a_2.c(create, "reason", str, "na", param);
    }

    @Stat
    public static void statAdFill(int i, String str) {
        String param = AppNameHelper.getParam("UCPARAM_KEY_COUNTRY_CODE");
        StatModule.StatEvent create = StatEventFactory.create("f93cb1cbbab4dc80d40eb67fd367422b");
        create.putInt(i, "ch");
        androidx.fragment.app.a_2.c(create, "adn", str, "na", param);
    }

    @Stat
    public static void statAdInsert(int i, String str) {
        String param = AppNameHelper.getParam("UCPARAM_KEY_COUNTRY_CODE");
        StatModule.StatEvent create = StatEventFactory.create("f1fec85a935d979031e62ad0836619ba");
        create.putInt(i, "ch");
        androidx.fragment.app.a_2.c(create, "adn", str, "na", param);
    }

    @Stat
    public static void statAdRequest(int i, int i2) {
    }

    @Stat
    public static void statAdShow(int i, String str) {
        String param = AppNameHelper.getParam("UCPARAM_KEY_COUNTRY_CODE");
        StatModule.StatEvent create = StatEventFactory.create("d8b7d851e6a3fb836f6b324d6a8ba9bb");
        create.putInt(i, "ch");
        androidx.fragment.app.a_2.c(create, "adn", str, "na", param);
    }
}
