package resolver;

import android.net.Uri;

import entry.ContentEntry;
import entry.ContentEntryFactory;
import ids.IdParser;

/**
 * Reads a feed deeplink: the query values "id", "ch_id", "page" and "scene", and every other
 * query value as an extra.
 */
public class EntryResolver {
    private static final EntryResolver INSTANCE = new EntryResolver();

    public static EntryResolver getInstance() {
        return INSTANCE;
    }

    public ContentEntry resolve(ContentEntryFactory factory) {
        ContentEntry entry = new ContentEntry();
        String url = factory.params.getString("url");
        if (url == null) {
            return entry;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return entry;
        }
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if ("ch_id".equals(name)) {
                entry.channelId = value;
            } else if ("page".equals(name)) {
                entry.pageType = value;
            } else {
                entry.extras.putString(name, value);
            }
        }
        String id = uri.getQueryParameter("id");
        if (id != null && IdParser.normalize(id) != 0L) {
            entry.setId(IdParser.normalize(id));
        }
        return entry;
    }
}
