package com.zalvilor.android.browser.search;

import android.content.Context;
import android.content.res.Resources;

import com.zalvilor.android.browser.PRChannel;
import com.zalvilor.android.browser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The search engines the build knows (the all_search_engine* arrays) and those it offers: the
 * China list on a China channel, the general list elsewhere.
 */
public class SearchEngines {

    /** The engines offered, in the order of their list. */
    public static List<SearchEngineInfo> getSearchEngineInfos(Context context) {
        List<SearchEngineInfo> infos = new ArrayList<>();
        for (String name : getOfferedNames(context)) {
            SearchEngineInfo info = get(context, name);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    private static String[] getOfferedNames(Context context) {
        return context.getResources().getStringArray(PRChannel.getInstance(context).isChinaChannel()
                ? R.array.search_engines_for_china : R.array.search_engines);
    }

    public static String getDefaultEngineName(Context context) {
        return getOfferedNames(context)[0];
    }

    /** The engine of that name, or null when the build knows none. */
    public static SearchEngineInfo get(Context context, String name) {
        Resources res = context.getResources();
        String[] names = res.getStringArray(R.array.all_search_engines);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return new SearchEngineInfo(name, res.getStringArray(R.array.all_search_engine_labels)[i],
                        res.getStringArray(R.array.all_search_engine_urls)[i]);
            }
        }
        return null;
    }

    /** Where the query goes with the named engine; an unknown name searches with the default one. */
    public static String getSearchUrl(Context context, String engineName, String query) {
        SearchEngineInfo engine = get(context, engineName);
        if (engine == null) {
            engine = get(context, getDefaultEngineName(context));
        }
        return engine.getSearchUriForQuery(query);
    }
}
