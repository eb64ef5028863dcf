package sd;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.uc.ark.sdk.components.card.ui.widget.TextLabel;

/**
 * A text view that shows a label inside its text, at the position given with the label; the
 * label stays in place for every later text.
 */
public class LabelTextView extends TextView {
    private TextLabel mLabel;
    private int mLabelPosition;

    public LabelTextView(Context context) {
        super(context);
    }

    public void setLabel(TextLabel label, int position) {
        mLabel = label;
        mLabelPosition = position;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mLabel == null || text == null) {
            super.setText(text, type);
            return;
        }
        SpannableStringBuilder labelled = new SpannableStringBuilder(text);
        int at = Math.max(0, Math.min(mLabelPosition, labelled.length()));
        labelled.insert(at, " ");
        labelled.setSpan(mLabel, at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(labelled, BufferType.SPANNABLE);
    }
}
