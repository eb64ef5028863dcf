package com.zalvilor.android.browser.view;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the search view shows while nothing is typed: the searches typed before, newest first,
 * and under them the browsing records (most visited, bookmarks, history). A tap on a search runs
 * it again; its arrow puts it into the search field to edit.
 */
public class SearchHistoryPage implements AdapterView.OnItemClickListener {

    public interface OnItemButtonClickListener {
        void onItemButtonClick(String keyword);
    }

    public interface OnItemClickListener {
        void onItemClick(String url);
    }

    private static final int MAX_KEYWORDS = 5;

    private final Context context;
    private final LinearLayout view;
    private final ListView keywordList;
    private final FrameLayout recordsContainer;
    private final List<String> keywords = new ArrayList<>();
    private final KeywordAdapter adapter = new KeywordAdapter();
    private OnItemButtonClickListener buttonClickListener;
    private OnItemClickListener itemClickListener;
    private UrlSearchView.OnSearchUrl searchListener;
    private BrowserInfoPage records;

    public SearchHistoryPage(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        keywordList = new ListView(context);
        keywordList.setAdapter(adapter);
        keywordList.setOnItemClickListener(this);
        view.addView(keywordList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recordsContainer = new FrameLayout(context);
        view.addView(recordsContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        refresh(-1);
    }

    public View getView() {
        return view;
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        buttonClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Records tapped in the lower part open through this listener. */
    public void setSearchListener(UrlSearchView.OnSearchUrl listener) {
        searchListener = listener;
        records.onSearchUrl(listener);
    }

    /**
     * Reads the searches and the records again; a position of 0 or more scrolls the searches to
     * that row.
     */
    public void refresh(int position) {
        keywords.clear();
        Cursor cursor = DatabaseManager.getInstance().rawQuery(
                "SELECT keyword FROM search_history ORDER BY date DESC LIMIT " + MAX_KEYWORDS, null);
        try {
            while (cursor.moveToNext()) {
                keywords.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        adapter.notifyDataSetChanged();
        if (position >= 0 && position < keywords.size()) {
            keywordList.setSelection(position);
        }
        records = new BrowserInfoPage(context);
        records.onSearchUrl(searchListener);
        recordsContainer.removeAllViews();
        recordsContainer.addView(records.getView());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(keywords.get(position));
        }
    }

    private class KeywordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return keywords.size();
        }

        @Override
        public Object getItem(int position) {
            return keywords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : View.inflate(context, R.layout.search_history_item, null);
            final String keyword = keywords.get(position);
            ((TextView) row.findViewById(R.id.search_history_keyword)).setText(keyword);
            row.findViewById(R.id.search_history_fill).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonClickListener != null) {
                        buttonClickListener.onItemButtonClick(keyword);
                    }
                }
            });
            return row;
        }
    }
}
