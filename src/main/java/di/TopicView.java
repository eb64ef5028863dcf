package di;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * Up to four topics in two rows of two, with a "more topics" line below; a tap on a slot goes to
 * the listener with the slot. Slots without a topic stay empty, a row without topics is hidden,
 * and a card with no items hides the view.
 */
public class TopicView extends LinearLayout {
    public enum TopicSlot {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, MORE_TOPIC
    }

    public interface TouchEventDelegate {
        void onTopicClick(TopicSlot topicSlot);
    }

    private static final TopicSlot[] TOPIC_SLOTS = {TopicSlot.TOP_LEFT, TopicSlot.TOP_RIGHT,
            TopicSlot.BOTTOM_LEFT, TopicSlot.BOTTOM_RIGHT};
    private final TextView[] mSlots = new TextView[TOPIC_SLOTS.length];
    private final LinearLayout[] mRows = new LinearLayout[2];
    private final TextView mMore;
    private TouchEventDelegate mListener;

    public TopicView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DimenUtils.dpToPx(12);
        setPadding(padding, padding / 2, padding, padding / 2);
        for (int row = 0; row < mRows.length; row++) {
            mRows[row] = new LinearLayout(context);
            for (int col = 0; col < 2; col++) {
                int index = row * 2 + col;
                mSlots[index] = newSlot(context, TOPIC_SLOTS[index]);
                mRows[row].addView(mSlots[index], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(mRows[row], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mMore = newSlot(context, TopicSlot.MORE_TOPIC);
        mMore.setText(ResUtils.getString("pure_text_hot_topic_more_topics"));
        mMore.setGravity(Gravity.CENTER);
        addView(mMore, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onThemeChanged();
    }

    private TextView newSlot(Context context, final TopicSlot slot) {
        TextView view = new TextView(context);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        int padding = DimenUtils.dpToPx(6);
        view.setPadding(0, padding, padding, padding);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTopicClick(slot);
                }
            }
        });
        return view;
    }

    public void setTopicClickListener(TouchEventDelegate listener) {
        mListener = listener;
    }

    public void updateUI(List<TopicItem> items, int itemCount) {
        setVisibility(itemCount > 0 ? VISIBLE : GONE);
        for (int i = 0; i < mSlots.length; i++) {
            TopicItem item = i < items.size() ? items.get(i) : null;
            mSlots[i].setText(item == null ? "" : "#" + item.title);
            mSlots[i].setEnabled(item != null);
            mSlots[i].setTag(item != null && item.isHot);
        }
        mRows[0].setVisibility(items.isEmpty() ? GONE : VISIBLE);
        mRows[1].setVisibility(items.size() > 2 ? VISIBLE : GONE);
        onThemeChanged();
    }

    public void onThemeChanged() {
        for (TextView slot : mSlots) {
            slot.setTextColor(ResUtils.getColor(Boolean.TRUE.equals(slot.getTag()) ? "default_orange"
                    : "iflow_text_color", null));
        }
        mMore.setTextColor(ResUtils.getColor("iflow_text_grey_color", null));
    }
}
