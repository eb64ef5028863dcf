package refreshview;

import android.content.Context;

/**
 * A refresh layout whose list loads more when it is scrolled to its end, while loadMoreEnabled.
 * The state tells whether a load runs or nothing more is to come.
 */
public class LoadMoreLayout extends RefreshLayout {
    public boolean loadMoreEnabled = true;
    protected OnLoadMoreListener mLoadMoreListener;
    protected State mLoadMoreState = State.IDLE;

    public LoadMoreLayout(Context context) {
        super(context);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setLoadMoreState(State state) {
        mLoadMoreState = state;
    }

    public State getLoadMoreState() {
        return mLoadMoreState;
    }

    /** Called at the end of the list: starts a load unless one runs or there is no more. */
    protected void onReachEnd() {
        if (loadMoreEnabled && mLoadMoreState == State.IDLE && mLoadMoreListener != null) {
            mLoadMoreState = State.LOADING;
            mLoadMoreListener.onLoadMore();
        }
    }

    /** Ends a load; without more to come, the list stops loading at its end. */
    public void finishLoadMore(boolean success, boolean hasMore) {
        mLoadMoreState = success && !hasMore ? State.NO_MORE : State.IDLE;
    }

    public enum State {
        IDLE, LOADING, NO_MORE
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
