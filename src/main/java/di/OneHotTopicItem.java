package di;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * A hot-topic card with one topic: a wide picture, the title, and its comment and read counts.
 */
public class OneHotTopicItem extends TopicItemHost {
    private final Tile mTile;
    private final TextView mCounts;

    public OneHotTopicItem(Context context, OnTopicClickListener listener) {
        super(context, listener);
        mTile = newTile(0, DimenUtils.dpToPx(160));
        view.addView(mTile, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mCounts = new TextView(context);
        mCounts.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        view.addView(mCounts, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        onThemeChanged();
    }

    public void bind(int commentCount, int readCount, String title, String imageUrl) {
        mTile.bind(title, imageUrl);
        mCounts.setText(String.format(ResUtils.getString("hot_topic_counts"), commentCount, readCount));
    }

    @Override
    public void reset() {
        mTile.reset();
        mCounts.setText("");
    }

    @Override
    public void onThemeChanged() {
        mTile.onThemeChanged();
        mCounts.setTextColor(ResUtils.getColor("iflow_text_grey_color", null));
    }
}
