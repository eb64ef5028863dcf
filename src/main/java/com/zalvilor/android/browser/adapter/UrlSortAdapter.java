package com.zalvilor.android.browser.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.view.UrlSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for what is typed in the search view: first the typed text itself (a search), then
 * under a label the visited pages and bookmarks whose address or title holds it. A row's arrow
 * puts its address into the search field to edit.
 */
public class UrlSortAdapter extends BaseAdapter {

    private static final int MAX_MATCHES = 10;

    /** One suggestion: the typed text (the header row) or a page, by its address. */
    public static class UrlItem {
        private final String displayname;
        private final String title;
        private final boolean header;

        public UrlItem(String displayname, String title, boolean header) {
            this.displayname = displayname;
            this.title = title;
            this.header = header;
        }

        public String getDisplayname() {
            return displayname;
        }

        public boolean isHeader() {
            return header;
        }
    }

    public static class ViewHolder {
        public UrlItem item;
        /** A label row; it opens nothing. */
        public boolean disabled;
        TextView title;
        TextView url;
        View fill;
    }

    private final Context context;
    private final UrlSearchView searchView;
    private final List<UrlItem> items = new ArrayList<>();
    /** Index of the label row, -1 when there is none. */
    private int labelPosition = -1;

    public UrlSortAdapter(Context context, List<UrlItem> items, UrlSearchView searchView) {
        this.context = context;
        this.searchView = searchView;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** Suggests for the text; empty text clears the list. */
    public void filter(String text) {
        items.clear();
        labelPosition = -1;
        String query = text == null ? "" : text.trim();
        if (!TextUtils.isEmpty(query)) {
            items.add(new UrlItem(query, null, true));
            String like = "%" + query + "%";
            Cursor cursor = DatabaseManager.getInstance().rawQuery(
                    "SELECT url, title FROM history WHERE url LIKE ? OR title LIKE ?"
                            + " UNION SELECT url, title FROM bookmarks WHERE url LIKE ? OR title LIKE ?"
                            + " LIMIT " + MAX_MATCHES, new String[]{like, like, like, like});
            try {
                while (cursor.moveToNext()) {
                    if (labelPosition < 0) {
                        labelPosition = items.size();
                        items.add(new UrlItem(context.getString(R.string.url_suggestions_label), null, false));
                    }
                    items.add(new UrlItem(cursor.getString(0), cursor.getString(1), false));
                }
            } finally {
                cursor.close();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            row = View.inflate(context, R.layout.url_sort_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) row.findViewById(R.id.url_sort_title);
            holder.url = (TextView) row.findViewById(R.id.url_sort_url);
            holder.fill = row.findViewById(R.id.url_sort_fill);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        final UrlItem item = items.get(position);
        holder.item = item;
        holder.disabled = position == labelPosition;
        if (item.isHeader()) {
            holder.title.setText(context.getString(R.string.url_search_for, item.getDisplayname()));
        } else {
            holder.title.setText(TextUtils.isEmpty(item.title) ? item.getDisplayname() : item.title);
        }
        boolean page = !item.isHeader() && !holder.disabled;
        holder.url.setText(page ? item.getDisplayname() : "");
        holder.url.setVisibility(page ? View.VISIBLE : View.GONE);
        holder.fill.setVisibility(page ? View.VISIBLE : View.GONE);
        holder.fill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText field = searchView.getSearchEditText();
                field.setText(item.getDisplayname());
                field.setSelection(field.getText().length());
            }
        });
        return row;
    }
}
