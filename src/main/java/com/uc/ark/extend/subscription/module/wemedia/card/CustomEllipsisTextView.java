/*
 * A text view that restyles its own text after each outside text change and turns taps into one of
 * three comment actions on its listener. When new text arrives, onTextChanged posts work to run
 * after layout. That work colours the prefix and, if the last line was ellipsized, cuts the text
 * and appends the highlighted ellipsis marker. The suppressRelayout flag lets the view's own
 * setText calls pass through without restyling again. onTouchEvent uses the pixel widths measured
 * during that pass to decide which region was tapped, and setTextColor re-applies the same
 * highlight spans.
 */
package com.uc.ark.extend.subscription.module.wemedia.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.uc.ark.extend.topic.card.TopicCommentCard;

import h30.DimenUtils;

import ij.ResUtils;

public class CustomEllipsisTextView extends TextView {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Set through setClickListener; when it is null, taps are still consumed by the view but no
     * action is sent.
     */
    private EllipsisClickListener clickListener;
    /**
     * True only after the posted reformat found an ellipsis on the last line; setTextColor reads
     * it to decide whether to re-highlight the marker.
     */
    public boolean ellipsized;
    public float ellipsisWidth;
    /**
     * Characters skipped at the start of the ellipsis marker before the highlight begins, so with
     * offset 1 and "..." only the last two dots are coloured.
     */
    public int ellipsisOffset;
    public String ellipsisText;
    public int highlightColor;
    public String prefix;
    public float prefixWidth;
    public boolean suppressRelayout;
    public boolean relyMultiType;
    public int ellipsisClickRadius;

    public CustomEllipsisTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.prefix = "";
        this.ellipsisText = "...";
        // True means the next onTextChanged counts as an outside change and schedules the
        // reformat; false means the change came from this view's own setText and only re-arms the
        // flag.
        this.suppressRelayout = true;
        // Opaque blue as an ARGB int, the same value as Color.BLUE.
        this.highlightColor = -16776961;
        this.ellipsisOffset = 0;
        setEllipsize(TextUtils.TruncateAt.END);
        setClickable(true);
    }

    public final void setClickListener(TopicCommentCard card) {
        this.clickListener = card;
    }

    public interface EllipsisClickListener {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        super.onTextChanged(charSequence, i, i2, i3);
        if (this.suppressRelayout) {
            // Posted rather than run inline because getLayout() is only filled in after the new
            // text has been laid out; if it is still null when the runnable runs, nothing is
            // restyled.
            post(new Runnable() {
                @Override
                public final void run() {
                    Layout layout = CustomEllipsisTextView.this.getLayout();
                    if (layout != null) {
                        int lineCount = layout.getLineCount() - 1;
                        int ellipsisCount = layout.getEllipsisCount(lineCount);
                        String charSequence2 = CustomEllipsisTextView.this.getText().toString();
                        LightingColorFilter colorFilter = ResUtils.nightColorFilter;
                        DimenUtils.dpToPx(28);
                        SpannableString spannable = null;
                        if (ellipsisCount != 0) {
                            // Absolute character index where the ellipsis begins: start of the
                            // last line plus the ellipsis start within it. Example: the line
                            // starts at 40 and the ellipsis starts 12 chars in, giving 52. With
                            // "..." the text keeps chars 0 to 48, appends "...", ends at length
                            // 52, and the highlight runs from 49 plus ellipsisOffset to 52.
                            int lineStart = layout.getLineStart(lineCount) + layout.getEllipsisStart(lineCount);
                            String str = charSequence2.substring(0, lineStart - CustomEllipsisTextView.this.ellipsisText.length()) + CustomEllipsisTextView.this.ellipsisText;
                            SpannableString spannableString = new SpannableString(str);
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so the colour also
                            // extends over text inserted at the span's end.
                            spannableString.setSpan(new ForegroundColorSpan(CustomEllipsisTextView.this.highlightColor), (lineStart - CustomEllipsisTextView.this.ellipsisText.length()) + CustomEllipsisTextView.this.ellipsisOffset, str.length(), 33);
                            CustomEllipsisTextView.this.ellipsized = true;
                            spannable = spannableString;
                        } else {
                            CustomEllipsisTextView.this.ellipsized = false;
                        }
                        if (spannable == null) {
                            spannable = new SpannableString(charSequence2);
                        }
                        int length = CustomEllipsisTextView.this.prefix.length();
                        // The prefix is coloured only when the text is at least as long as the
                        // prefix; an empty prefix gives an empty span.
                        if (length <= spannable.length()) {
                            spannable.setSpan(new ForegroundColorSpan(CustomEllipsisTextView.this.highlightColor), 0, length, 33);
                        }
                        // Both widths are cached for hit-testing in onTouchEvent, in the paint's
                        // current text size.
                        CustomEllipsisTextView.this.prefixWidth = CustomEllipsisTextView.this.getPaint().measureText(CustomEllipsisTextView.this.prefix);
                        CustomEllipsisTextView.this.ellipsisWidth = CustomEllipsisTextView.this.getPaint().measureText(CustomEllipsisTextView.this.ellipsisText);
                        // Must be cleared before setText so the onTextChanged it triggers takes
                        // the else branch and does not post another reformat in an endless loop.
                        CustomEllipsisTextView.this.suppressRelayout = false;
                        CustomEllipsisTextView.this.setText(spannable);
                    }
                }
            });
        } else {
            this.suppressRelayout = true;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 1 is ACTION_UP, so a tap is judged only when the finger lifts.
        if (motionEvent.getAction() == 1) {
            // Ellipsis region: within ellipsisWidth of the right edge and below the top of the
            // last line. Example: width 600, ellipsisWidth 30, 3 lines of 40px means x > 570 and y
            // > 80; this fires action 3 whether or not the text was ellipsized.
            if (motionEvent.getX() > getWidth() - this.ellipsisWidth && motionEvent.getY() > ((float) ((getLineCount() - 1) * getLineHeight()))) {
                if (this.clickListener != null) {
                    ((TopicCommentCard) this.clickListener).sendCommentAction(3);
                }
            } else if (motionEvent.getX() >= this.prefixWidth || motionEvent.getY() > ((float) getLineHeight())) {
                // Any tap outside the ellipsis region sends action 2, except one inside the prefix
                // width on the first line, which falls through to action 1.
                if (this.clickListener != null) {
                    ((TopicCommentCard) this.clickListener).sendCommentAction(2);
                }
            } else if (this.clickListener != null) {
                ((TopicCommentCard) this.clickListener).sendCommentAction(1);
            }
        }
        // Action 2 is ACTION_MOVE; these return false without reaching the superclass, so TextView
        // never sees the moves.
        if (motionEvent.getAction() == 2) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void setTextColor(int i) {
        super.setTextColor(i);
        // Rebuilds the spans from the plain text, so any earlier spans are dropped and only the
        // prefix and ellipsis highlights are restored.
        String charSequence = getText().toString();
        SpannableString spannableString = new SpannableString(charSequence);
        if (this.prefix != null && this.prefix.length() <= charSequence.length()) {
            spannableString.setSpan(new ForegroundColorSpan(this.highlightColor), 0, this.prefix.length(), 33);
        }
        if (this.ellipsized) {
            // Finds the marker by its last occurrence in the text, which matches the splice the
            // reformat made at the end of the text.
            int lastIndexOf = charSequence.lastIndexOf(this.ellipsisText);
            if (lastIndexOf != -1) {
                spannableString.setSpan(new ForegroundColorSpan(this.highlightColor), this.ellipsisOffset + lastIndexOf, lastIndexOf + this.ellipsisText.length(), 33);
            }
        }
        // Cleared so the setText below does not start the posted reformat again.
        this.suppressRelayout = false;
        setText(spannableString);
    }

    /**
     * This constructor leaves suppressRelayout false, highlightColor 0 and no END ellipsizing, so
     * the first text change only arms the flag and later changes reformat.
     */
    public CustomEllipsisTextView(Context context) {
        super(context);
        this.prefix = "";
        this.ellipsisText = "...";
    }

}
