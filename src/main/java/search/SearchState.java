package search;

import android.content.Context;
import android.content.res.Configuration;

import com.mini.browser.R;

import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The texts of the home-screen search widget in its language: the languages it has (display name
 * to language tag, e.g. "en-us"), the default one, and the address and search texts of the
 * language set last.
 */
public class SearchState {
    public final Context context;
    public final LinkedHashMap<String, String> languages = new LinkedHashMap<>();
    public String defaultLanguage = "en-us";
    private final SearchItem item = new SearchItem();

    /** The widget's two texts. */
    public static class SearchItem {
        public String urlText;
        public String searchText;
    }

    public SearchState(Context context) {
        this.context = context;
        String[] tags = context.getResources().getStringArray(R.array.widget_language_tags);
        String[] names = context.getResources().getStringArray(R.array.widget_language_names);
        for (int i = 0; i < tags.length; i++) {
            languages.put(names[i], tags[i]);
        }
        setLanguage(defaultLanguage);
    }

    /** Takes the texts of the language (a tag such as "en-us"). */
    public void setLanguage(String language) {
        String[] parts = (language == null ? defaultLanguage : language).split("-");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        Context localized = context.createConfigurationContext(configuration);
        item.urlText = localized.getString(R.string.widget_url_text);
        item.searchText = localized.getString(R.string.widget_search_text);
    }

    public SearchItem getSearchItem() {
        return item;
    }
}
