/*
 * Reports share statistics through StatEventFactory events, each of which is filled and then
 * committed. statShare first splits the deprecated "card-pos-way" entry string into its separate
 * fields, then sends the whole stat record together with a cleaned content type. statShareMenuFrom
 * sends a separate event that carries a single position string.
 */
package com.uc.ark.proxy.share.stat;

import com.uc.ark.annotation.Stat;
import com.uc.ark.proxy.share.entity.ShareDataEntity;

import ij.StatEventFactory;

import q30.StringUtils2;

import stat.StatModule;

public class ShareStatHelper {

    public static String sanitizeContentType(ShareDataEntity entity) {
        if (entity == null || StringUtils2.isBlank(entity.shareContentType)) {
            return "";
        }
        String contentType = entity.shareContentType;
        if (contentType.contains("/")) {
            contentType = contentType.replace("/", "_");
        }
        if (contentType.contains("*")) {
            contentType = contentType.replace("*", "");
        }
        return contentType;
    }

    @Stat
    public static void statShare(ShareDataEntity entity) {
        // Neither entity nor entity.statData is checked for null, so callers must supply both.
        String entryCardWayStr = entity.statData.entry;
        if (!StringUtils2.isEmpty(entryCardWayStr)) {
            // For example, "hot-3-2" gives card "hot", pos "3" and way "2". Parts beyond the third
            // are ignored, and missing parts leave the existing field values untouched.
            String[] split = entryCardWayStr.split("-");
            if (split.length > 0) {
                entity.statData.card = split[0];
            }
            if (split.length > 1) {
                entity.statData.pos = split[1];
            }
            if (split.length > 2) {
                entity.statData.way = split[2];
            }
        }
        entity.statData.toString();

        StatModule.StatEvent event = StatEventFactory.create("2c4e8e0f7030f6dbae9fd4a67e29f369");
        event.put("bizData", entity.statData);
        event.putString("share_content_type", sanitizeContentType(entity));
        event.commit();
    }

    @Stat
    public static void statShareMenuFrom(String shareStatData) {
        // Null or empty input sends no event.
        if (StringUtils2.isEmpty(shareStatData)) {
            return;
        }
        StatModule.StatEvent event = StatEventFactory.create("fcc13e3f7e5ddcc78e86021dcb09f273");
        event.putString("fm_pos", shareStatData);
        event.commit();
    }
}
