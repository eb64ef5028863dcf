package com.zalvilor.android.browser.search;

import android.content.Context;

import com.zalvilor.android.browser.BrowserSettings;

/**
 * The search engine chosen in the settings and the labels of engines.
 */
public class SearchEnginePreference {

    private static SearchEnginePreference instance;

    private final Context context;

    private SearchEnginePreference(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SearchEnginePreference getInstance(Context context) {
        if (instance == null) {
            instance = new SearchEnginePreference(context);
        }
        return instance;
    }

    public String getDefaultSearchEngine() {
        return BrowserSettings.getInstance().getSearchEngineName();
    }

    public String getCurrentEngineLabel() {
        return getEngineLabel(context, getDefaultSearchEngine());
    }

    /** The label users see for the engine; an engine the build does not know shows its name. */
    public static String getEngineLabel(Context context, String name) {
        SearchEngineInfo info = SearchEngines.get(context, name);
        return info != null ? info.getLabel() : name;
    }
}
