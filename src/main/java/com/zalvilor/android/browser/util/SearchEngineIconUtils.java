/*
 * Shows the default search engine's icon in an ImageView by matching the engine's name against a
 * resource list of engine names.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;
import android.widget.ImageView;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ViewPageController;
import com.zalvilor.android.browser.search.SearchEnginePreference;

public class SearchEngineIconUtils {

    public static void setSearchEngineIcon(Context context, ImageView imageView) {
        final String[] engines = context.getResources().getStringArray(R.array.custom_search_engine);
        String defaultEngin = SearchEnginePreference.getInstance(context).getDefaultSearchEngine();
        // Entry i pairs with searchEngineIcons[i], so the two must stay parallel. The first entry
        // contained in the lowercased default name wins, e.g. "Bing Search" matches "bing". No
        // match leaves the view unchanged.
        for (int i = 0; i < engines.length; i++) {
            String engine = engines[i];
            if (defaultEngin.toLowerCase().contains(engine)) {
                imageView.setImageDrawable(context.getResources().getDrawable(ViewPageController.searchEngineIcons[i]));
                return;
            }

        }
    }

}
