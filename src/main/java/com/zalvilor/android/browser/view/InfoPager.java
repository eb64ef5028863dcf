/*
 * Shows browser entries read from the local database (most visited, bookmarks or history, chosen
 * by pageType) in a RecyclerView, or an empty-state view for that type when no rows come back.
 * refresh calls loadData, which runs one query and copies each cursor row into beans; then refresh
 * sets view visibility and attaches a new MostVisitedAdapter over that list. A tap on a row
 * reaches the adapter's onClick, which reads the row's URL from the view tag and calls the
 * OnRecyclerViewItemClickListener set in refresh, which passes it to searchUrlListener.
 * setPageType swaps the type and runs the same reload.
 */
package com.zalvilor.android.browser.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvilor.android.browser.BasePager;
import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.bean.BrowserInfoBean;
import com.zalvilor.android.browser.database.SqlBuild;
import com.zalvilor.android.browser.util.ImageBackgroundGenerator;
import com.zalvilor.android.browser.util.InputMethodUtils;

import java.util.ArrayList;
import java.util.List;

public class InfoPager extends BasePager {

    /**
     * Integer codes that the page-type constants below reuse as pageType values.
     */
    public interface HistoryQuery {
        int ALL = 0;
        int BOOKMARK = 1;
        int HISTORY = 2;
        int MOST_VISITED = 3;
    }

    public static final int ITEM_SIZE = 72;
    /**
     * The mapping is shifted: TYPE_MOST_VISITED is 0 (ALL) and TYPE_EMPTY_INFO is 3
     * (MOST_VISITED), so a pageType of 3 loads most-visited rows but shows the plain text empty
     * view.
     */
    private static final int TYPE_MOST_VISITED = HistoryQuery.ALL;
    private static final int TYPE_BOOKMARK = HistoryQuery.BOOKMARK;
    private static final int TYPE_HISTORY = HistoryQuery.HISTORY;
    private static final int TYPE_EMPTY_INFO = HistoryQuery.MOST_VISITED;

    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayout emptyMostVisitedView;
    private LinearLayout emptyBookmarkView;
    private LinearLayout emptyHistoryView;
    private TextView emptyInfoView;
    private MostVisitedAdapter adapter;
    private List<BrowserInfoBean> beans;
    private int pageType;
    /**
     * Stays null until setOnSearchUrl is called; row clicks before that are ignored.
     */
    private UrlSearchView.OnSearchUrl searchUrlListener;

    @Override
    public void setOnSearchUrl(UrlSearchView.OnSearchUrl searchUrlListener) {
        this.searchUrlListener = searchUrlListener;
    }

    /**
     * refresh runs at once and dereferences recyclerView and the empty views, which only
     * createView assigns, so those fields must already be set when this constructor reaches
     * refresh.
     */
    public InfoPager(Context activity, int pageType) {
        super(activity);
        this.pageType = pageType;
        refresh();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View createView() {
        // Inflated without a parent, so the caller attaches the returned root itself.
        rootView = View.inflate(context, R.layout.info_page, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.most_visited_recyclerview);
        emptyMostVisitedView = (LinearLayout) rootView.findViewById(R.id.empty_info_most_visited);
        emptyBookmarkView = (LinearLayout) rootView.findViewById(R.id.empty_info_bookmark);
        emptyHistoryView = (LinearLayout) rootView.findViewById(R.id.empty_info_history);
        emptyInfoView = (TextView) rootView.findViewById(R.id.empty_info);
        return rootView;
    }

    @Override
    public void refresh() {
        loadData();
        // Hides every view first, then shows just the empty view for the current type; a pageType
        // matching none of the four codes leaves the page blank.
        if (beans.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyBookmarkView.setVisibility(View.GONE);
            emptyHistoryView.setVisibility(View.GONE);
            emptyMostVisitedView.setVisibility(View.GONE);
            emptyInfoView.setVisibility(View.GONE);
            if (pageType == TYPE_MOST_VISITED) {
                emptyMostVisitedView.setVisibility(View.VISIBLE);
            } else if (pageType == TYPE_BOOKMARK) {
                emptyBookmarkView.setVisibility(View.VISIBLE);
            } else if (pageType == TYPE_HISTORY) {
                emptyHistoryView.setVisibility(View.VISIBLE);
            } else if (pageType == TYPE_EMPTY_INFO) {
                emptyInfoView.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyBookmarkView.setVisibility(View.GONE);
            emptyHistoryView.setVisibility(View.GONE);
            emptyMostVisitedView.setVisibility(View.GONE);
            emptyInfoView.setVisibility(View.GONE);
        }
        // A new layout manager and adapter are built on every refresh, so the adapter always wraps
        // the list loadData has just replaced.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MostVisitedAdapter(context, beans);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String url) {
                if (searchUrlListener != null) {
                    searchUrlListener.openSuggestion(url, false);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * beans is replaced with a new list before the query, so if the query fails or pageType
     * matches no branch, refresh still sees an empty list and never a null one.
     */
    private void loadData() {
        Cursor cursor = null;
        beans = new ArrayList<>();
        try {
            // Types 0 and 3 share the most-visited query; any other unmatched type leaves cursor
            // null and beans empty.
            if (pageType == TYPE_MOST_VISITED || pageType == TYPE_EMPTY_INFO) {
                cursor = DatabaseManager.getInstance().rawQuery(SqlBuild.QUERY_MOST_VISITED, null);
            } else if (pageType == TYPE_BOOKMARK) {
                cursor = DatabaseManager.getInstance().rawQuery(SqlBuild.QUERY_BOOKMARK, null);
            } else if (pageType == TYPE_HISTORY) {
                cursor = DatabaseManager.getInstance().rawQuery(SqlBuild.QUERY_HISTORY, null);
            }
            // Each query is read by column position: 0 id, 1 title, 2 URL, 3 touch-icon blob, so
            // its select list must keep that order.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    BrowserInfoBean infoBean = new BrowserInfoBean();
                    infoBean.setId(cursor.getInt(0));
                    infoBean.setTitle(cursor.getString(1));
                    infoBean.setUrl(cursor.getString(2));
                    infoBean.setTouchIcon(cursor.getBlob(3));

                    beans.add(infoBean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // Runs on success and after a caught exception, so the cursor is closed either way;
            // rows read before a failure stay in beans.
            if (cursor != null)
                cursor.close();
        }
    }

    @Override
    public void setPageType(int pageType) {
        this.pageType = pageType;
        refresh();
    }

    /**
     * Holds the caller's list directly, and this same adapter instance is the click listener for
     * every row.
     */
    public class MostVisitedAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private Context context;
        private List<BrowserInfoBean> items;
        // item单击事件回调
        private OnRecyclerViewItemClickListener itemClickListener = null;

        public MostVisitedAdapter(Context context, List<BrowserInfoBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public MostVisitedItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.most_visited_item, parent, false);

            return new MostVisitedItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder parent, final int position) {
            bindItem((MostVisitedItemViewHolder) parent, position);
        }

        public void bindItem(MostVisitedItemViewHolder parent, final int position) {
            // Holders are recycled, so the background and image are reset first; otherwise a row
            // whose icon fails to decode would keep the previous row's picture.
            parent.thumbView.setBackgroundBg(context.getResources().getColor(R.color.snap_item_backgroud));
            parent.thumbView.setImageBitmap(null);
            byte[] b = items.get(position).getTouchIcon();
            if (b != null) {
                // decodeByteArray returns null for bytes it cannot decode, which falls back to the
                // URL-based default icon, the same as having no icon.
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                if (bitmap != null) {
                    parent.thumbView.setRoundBg(ImageBackgroundGenerator.getDominantColor(bitmap));
                    parent.thumbView.setImageBitmap(bitmap);
                } else {
                    parent.thumbView.setDefaultIconByUrl(items.get(position).getUrl());
                }
            } else {
                parent.thumbView.setDefaultIconByUrl(items.get(position).getUrl());
            }

            parent.titleView.setText(items.get(position).getTitle());
            // Returning false lets the touch carry on to the click listener; the cast means the
            // adapter's context must be an Activity.
            parent.itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodUtils.hideSoftInput((Activity) context);
                    return false;
                }
            });
            parent.urlView.setText(items.get(position).getUrl());
            // The URL is stored in the row's tag so the shared onClick can tell rows apart without
            // keeping a position.
            ContentValues values = new ContentValues();
            values.put("url", items.get(position).getUrl());
            parent.itemView.setOnClickListener(this);
            parent.itemView.setTag(values);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MostVisitedItemViewHolder extends RecyclerView.ViewHolder {
            private RoundImageView thumbView;
            private TextView urlView;
            private TextView titleView;

            public MostVisitedItemViewHolder(View view) {
                super(view);
                thumbView = (RoundImageView) view.findViewById(R.id.most_visited_item_thumb);
                urlView = (TextView) view.findViewById(R.id.most_visited_item_url);
                titleView = (TextView) view.findViewById(R.id.most_visited_item_title);
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the ContentValues that bindItem put on the clicked row view.
            ContentValues values = ((ContentValues) v.getTag());
            if (itemClickListener != null) {
                itemClickListener.onItemClick((String) values.get("url"));
            }
        }

        /**
         * 添加事件监听回调方法
         */
        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.itemClickListener = listener;
        }


    }


    /**
     * Callback from the adapter, given the URL of the tapped row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(String url);
    }
}
