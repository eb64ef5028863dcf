package feedapi;

import android.view.View;

import com.uc.ark.data.biz.ContentEntity;

import java.util.List;

import adapter.RecyclerAdapter;
import feedview.FeedListView;
import gj.UiEventHandler;
import request.RequestService;

/**
 * The controller of one channel's list, as the feed pager drives it.
 */
public interface FeedListController {
    View getView();

    String getChannelId();

    String getChannelType();

    String getSubChannelId();

    void bindView(FeedListView view);

    void scrollToTop();

    RequestService getDataManager();

    RecyclerAdapter getAdapter();

    List<ContentEntity> getItems();

    void insertItem(ContentEntity contentEntity, int position);

    void onRefresh();

    void refreshData();

    void requestNewContent();

    void onPullRefresh();

    void loadMore();

    boolean canLoadMore();

    void setRefreshing(boolean refreshing);

    void onPause();

    void release();

    void destroyView();

    UiEventHandler getEventDispatcher();

    void reportCardEvent(long channel, String itemId, String extra);
}
