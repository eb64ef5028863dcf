/*
 * Builds a comma-separated language-tag string from a LocaleList, first mapping each locale's
 * language through the Chromium language map.
 */
package org.chromium.base;

import android.annotation.TargetApi;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.ArrayList;

public class LocaleUtilsLevel24 {
    private LocaleUtilsLevel24() {
    }

    public static String getDefaultLocaleListString() {
        return toLanguageTags(LocaleList.getDefault());
    }

    @TargetApi(24)
    public static String toLanguageTags(LocaleList localeList) {
        ArrayList<String> tags = new ArrayList<>();
        // List order is kept, so the preferred locale comes first, and an empty list gives an
        // empty string.
        for (int i = 0; i < localeList.size(); i++) {
            tags.add(LocaleUtils.toLanguageTag(
                    LocaleUtilsLevel21.getUpdatedLocaleForChromium(localeList.get(i))));
        }
        return TextUtils.join(",", tags);
    }
}
