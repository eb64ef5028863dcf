package com.zalvilor.android.browser;

import android.content.Context;

import com.zalvilor.android.browser.util.ChannelUtil;
import com.zalvilor.android.browser.util.PlfUtils;

/**
 * What the build's distribution channel allows: the search engine can be fixed or hidden by the
 * product flags of the build, and a channel other than the default one is a partner's (custom)
 * build. Flags the build does not define are off.
 */
public class PRChannel {

    private static PRChannel instance;

    private final Context context;

    private PRChannel(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PRChannel getInstance(Context context) {
        if (instance == null) {
            instance = new PRChannel(context);
        }
        return instance;
    }

    /** The build fixes the search engine: no picker. */
    public boolean isSearchEngineLocked() {
        return PlfUtils.getBoolean(context, "def_browser_searchEngine_locked");
    }

    public boolean isSearchEngineHidden() {
        return PlfUtils.getBoolean(context, "def_browser_searchEngine_hidden");
    }

    /** Builds for China offer the engines of that market. */
    public boolean isChinaChannel() {
        return PlfUtils.getBoolean(context, "def_browser_china_channel");
    }

    public boolean isRestrictedChannel() {
        return PlfUtils.getBoolean(context, "def_browser_restricted_channel");
    }

    public boolean isCustomChannel() {
        return !ChannelUtil.isDefaultChannel();
    }
}
