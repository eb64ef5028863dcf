package refreshview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import h30.DimenUtils;

/**
 * A frame whose content can be pulled down to refresh, while pullEnabled: pulling further than
 * PULL_DISTANCE_DP when the content is at its top calls the refresh listener, and a spinner shows
 * until the refresh is over.
 */
public class RefreshLayout extends FrameLayout {
    public static final int PULL_DISTANCE_DP = 64;
    public boolean pullEnabled = true;
    protected final ProgressBar mSpinner;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mPulling;
    private final int mTouchSlop;

    public RefreshLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mSpinner = new ProgressBar(context);
        mSpinner.setVisibility(GONE);
        int size = DimenUtils.dpToPx(32);
        addView(mSpinner, new LayoutParams(size, size, android.view.Gravity.TOP | android.view.Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** The view whose scroll decides whether a pull starts at the top. */
    protected View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mSpinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mSpinner.setVisibility(refreshing ? VISIBLE : GONE);
        mSpinner.bringToFront();
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Ends the refresh spinner; success tells whether new content came. */
    public void onRefreshComplete(boolean success) {
        setRefreshing(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullEnabled || mRefreshing) {
            return false;
        }
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atTop = content == null || !content.canScrollVertically(-1);
                if (atTop && ev.getY() - mDownY > mTouchSlop) {
                    mPulling = true;
                }
                break;
            default:
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mPulling = false;
            if (action == MotionEvent.ACTION_UP && ev.getY() - mDownY >= DimenUtils.dpToPx(PULL_DISTANCE_DP)) {
                setRefreshing(true);
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
