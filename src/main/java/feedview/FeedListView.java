package feedview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.uc.ark.sdk.components.feed.widget.ArkLinearLayoutManager;

import h30.DimenUtils;
import ij.ResUtils;
import refreshview.LoadMoreLayout;

/**
 * The list of one feed channel: cards in a vertical RecyclerView that can be pulled to refresh
 * and loads more at its end, and a tip bar that tells how a refresh went (the tipTemplate, where
 * "$" is the count of new items, replaces the default text).
 */
public class FeedListView extends LoadMoreLayout {
    public static final long TIP_DURATION_MS = 2000;
    public final RecyclerView recyclerView;
    public String tipTemplate;
    private final TextView mTipView;
    private final Runnable mHideTip = new Runnable() {
        @Override
        public void run() {
            mTipView.setVisibility(GONE);
        }
    };

    public FeedListView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new ArkLinearLayoutManager(context, LinearLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    onReachEnd();
                }
            }
        });
        addView(recyclerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipView = new TextView(context);
        mTipView.setGravity(Gravity.CENTER);
        mTipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        mTipView.setTextColor(ResUtils.getColor("default_white", null));
        mTipView.setBackgroundColor(ResUtils.getColor("infoflow_alphadeepbalck_50", null));
        mTipView.setVisibility(GONE);
        addView(mTipView, new LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(32), Gravity.TOP));
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    public void showTip(String tip) {
        mTipView.setText(tip);
        mTipView.setVisibility(VISIBLE);
        mTipView.bringToFront();
        removeCallbacks(mHideTip);
        postDelayed(mHideTip, TIP_DURATION_MS);
    }

    public String getTip() {
        return mTipView.getVisibility() == VISIBLE ? mTipView.getText().toString() : null;
    }

    /** Back to the state of a new list: no spinner, no tip, loading at the end allowed. */
    public void reset() {
        setRefreshing(false);
        setLoadMoreState(State.IDLE);
        removeCallbacks(mHideTip);
        mTipView.setVisibility(GONE);
    }
}
