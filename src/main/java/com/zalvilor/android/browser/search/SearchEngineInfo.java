package com.zalvilor.android.browser.search;

import android.net.Uri;

/**
 * One search engine: its name (the key the settings store), the label users see and the address
 * a query goes to, with %s where the query stands.
 */
public class SearchEngineInfo {

    private final String name;
    private final String label;
    private final String searchUrl;

    public SearchEngineInfo(String name, String label, String searchUrl) {
        this.name = name;
        this.label = label;
        this.searchUrl = searchUrl;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getSearchUriForQuery(String query) {
        return searchUrl.replace("%s", Uri.encode(query.trim()));
    }
}
