/*
 * Shows text either collapsed, ending in an ellipsis and a clickable expand label, or expanded
 * with an optional collapse label, and switches between the two when the label is tapped. The
 * setText(CharSequence, BufferType) override stores the incoming text and measures it with a
 * cached Layout to find where the allowed lines end. The no-argument setText() then builds the
 * displayed form from that stored text, the readMore flag and the trim mode. Trimming works either
 * by line count or by character count. Seven of the eight setters only change a field, so their
 * effect shows at the next setText call.
 */
package com.uc.ark.base.ui.richtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.mini.browser.R;

import attrs.ReadMoreAttrs;

/**
 * A TextView that expand and collapse.
 */
public class ReadMoreTextView extends TextView
{

    public static final  int   TRIM_MODE_LINES           = 0;
    public static final  int   TRIM_MODE_LENGTH          = 1;
    private static final int   DEFAULT_TRIM_LENGTH       = 240;
    private static final int   DEFAULT_TRIM_LINES        = 2;
    private static final boolean DEFAULT_SHOW_TRIM_EXPANDED_TEXT = true;
    private static final String ELLIPSIZE = "... ";
    /**
     * Marks text with fewer lines than trimLines. Like the starting value -2 of lineEndIndex, it
     * fails the lineEndIndex > 0 test, so lines mode then shows the text untrimmed.
     */
    private static final int INVALID_END_INDEX      = -1;
    /**
     * Full, untrimmed text from the last setText(CharSequence, BufferType). Every collapsed or
     * expanded form is rebuilt from it.
     */
    private CharSequence text;
    private TextView.BufferType bufferType;
    //默认收起状态
    private boolean            readMore       = true;
    private int                 trimLength     ;
    private int                 trimLines      ;
    private CharSequence trimCollapsedText;
    private CharSequence trimExpandedText;
    private int                 trimMode       ;
    private int                 colorClickableText ;
    private ViewMoreSpan viewMoreSpan     ;
    private boolean            showTrimExpandedText ;
    /**
     * Layout measured by TextLayoutCache at mWidth. Lines mode collapses only while this layout
     * has more than trimLines lines.
     */
    private Layout mLayout;
    /**
     * Character offset just past the last allowed line, taken from that line's getLineEnd. It is
     * recomputed only when new text is set or refreshLineEndIndex runs.
     */
    private int lineEndIndex    = -2;
    /**
     * Width handed to TextLayoutCache for measuring. The constructor sets it to 0 and no method
     * here changes it.
     */
    protected int mWidth;

    public ReadMoreTextView(Context context)
    {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mWidth = 0;
        // Values are read by position in ReadMoreAttrs.ATTRS, so each index below must match that
        // array's order. The TypedArray is recycled once every value has been read.
        final TypedArray a = context.obtainStyledAttributes(attrs, ReadMoreAttrs.ATTRS);

        trimLength = a.getInt(4, DEFAULT_TRIM_LENGTH);
        int trimCollapsedTextId = a.getResourceId(2, R.string.read_more);
        int trimExpandedTextId = a.getResourceId(3, R.string.read_less);

        trimCollapsedText = getResources().getString(trimCollapsedTextId);
        trimExpandedText = getResources().getString(trimExpandedTextId);
        trimLines = a.getInt(5, DEFAULT_TRIM_LINES);
        colorClickableText = a.getColor(0, Color.parseColor("#FFFF9C38"));
        showTrimExpandedText = a.getBoolean(1, DEFAULT_SHOW_TRIM_EXPANDED_TEXT);
        trimMode = a.getInt(6, TRIM_MODE_LINES);
        a.recycle();
        viewMoreSpan = new ViewMoreSpan();
        // Re-renders the stored text now that the labels, colour and span exist.
        setText();
    }

    private CharSequence addClickableSpan(SpannableStringBuilder s, CharSequence readMoreStr){
        // Covers only the last readMoreStr.length() characters, which are the appended label, so
        // taps on the body text do nothing. Exclusive bounds keep the span from growing onto text
        // inserted at its edges.
        s.setSpan(viewMoreSpan, s.length() - readMoreStr.length(), s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private CharSequence getDisplayableText(){
        return getTrimmedText(text);
    }

    /**
     * Length mode needs the text to be longer than trimLength. Lines mode needs a positive
     * lineEndIndex, and collapsing also needs more than trimLines measured lines. So text of
     * exactly trimLines lines stays whole while collapsed but still gets the collapse label when
     * expanded.
     */
    private CharSequence getTrimmedText(CharSequence text){
        if (trimMode == TRIM_MODE_LENGTH) {
            if (text != null && text.length() > trimLength) {
                if (readMore) {
                    return updateCollapsedText();
                } else {
                    return updateExpandedText();
                }
            } else {
                return text;
            }
        } else if (trimMode == TRIM_MODE_LINES) {
            if (text != null && lineEndIndex > 0) {
                if (readMore) {
                    if (mLayout != null && mLayout.getLineCount() > trimLines) {
                        return updateCollapsedText();
                    } else {
                        return text;
                    }
                }else{
                    return updateExpandedText();
                }
            } else {
                return text;
            }
        }
        return text;
    }

    /**
     * Registers a listener that removes itself on the first global layout, then recomputes
     * lineEndIndex from the view's real layout and re-renders. Length mode registers nothing.
     */
    private void onGlobalLayoutLineEndIndex(){
        if (trimMode == TRIM_MODE_LINES) {
            getViewTreeObserver().addOnGlobalLayoutListener
                    (new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public final void onGlobalLayout() {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            refreshLineEndIndex();
                            setText();
                        }
                    });
        }
    }

    /**
     * Uses the same line-end rule as setText(CharSequence, BufferType), but reads getLayout(),
     * which is null before the view is laid out. The resulting exception is swallowed and
     * lineEndIndex keeps its old value; a negative trimLines gives INVALID_END_INDEX.
     */
    private void refreshLineEndIndex() {
        try {
            if (trimLines == 0) {
                lineEndIndex = getLayout().getLineEnd(0);
            } else if (trimLines > 0 && getLineCount() >= trimLines) {
                lineEndIndex = getLayout().getLineEnd(trimLines - 1);
            } else {
                lineEndIndex = INVALID_END_INDEX;
            }
        } catch (Exception ignored) {
        }
    }

    private CharSequence updateCollapsedText(){
        int end;
        switch (trimMode){
            case TRIM_MODE_LENGTH:
                // Example: trimLength 240 and a 300-character text keep 241 characters before the
                // ellipsis, while a 241-character text comes back unchanged.
                if (trimLength + 1 >= text.length()){
                    return text;
                }
                end = trimLength + 1;
                break;
            case TRIM_MODE_LINES:
                // Leaves room on the last allowed line for the four-character ellipsis, the label
                // and one spare character. Example: lineEndIndex 80 with a 9-character label gives
                // end 66, and 66 + 4 + 9 = 79 characters.
                end = lineEndIndex - (trimCollapsedText.length() + 5);
                // When the label cannot fit, keeps all the allowed text but its last character.
                // Example: lineEndIndex 10 with that 9-character label gives 10 - 14 = -4, so end
                // becomes 9.
                if (end <= 0) {
                    end = lineEndIndex;
                    if (end > 1) {
                        end -= 1;
                    }
                }
                break;
            default:
                return text;
        }
        SpannableStringBuilder s = new SpannableStringBuilder(text, 0, end).
                append(ELLIPSIZE).append(trimCollapsedText);
        return addClickableSpan(s, trimCollapsedText);
    }

    private CharSequence updateExpandedText(){
        if (showTrimExpandedText) {
            // The collapse label follows the full text directly with no separator, and the span
            // then covers just that label.
            SpannableStringBuilder ssb = new SpannableStringBuilder(text, 0, text.length()).
                    append(trimExpandedText);
            return addClickableSpan(ssb, trimExpandedText);
        }
        return text;
    }

    public static int getColorClickableText(ReadMoreTextView readMoreTextView){
        return readMoreTextView.colorClickableText;
    }

    public static boolean isReadMore(ReadMoreTextView readMoreTextView){
        return readMoreTextView.readMore;
    }

    public static void setReadMoreFlag(ReadMoreTextView readMoreTextView, boolean isReadMore){
        readMoreTextView.readMore = isReadMore;
    }

    public static void refreshLineEnd(ReadMoreTextView readMoreTextView){
        readMoreTextView.refreshLineEndIndex();
    }

    public final class ViewMoreSpan extends ClickableSpan{

        @Override
        public final void updateDrawState(TextPaint ds) {
            // Replaces the default link styling without calling super, so the label gets
            // colorClickableText and no underline.
            ds.setColor(getColorClickableText(ReadMoreTextView.this));
        }

        @Override
        public void onClick(View widget) {
            //切换收起展开状态
            setReadMoreFlag(ReadMoreTextView.this, !isReadMore(ReadMoreTextView.this));
            // Rebuilds the display from the stored text with the new flag. lineEndIndex is reused,
            // not remeasured.
            ReadMoreTextView.this.setText();
        }
    }

    public void setColorClickableText(int colorClickableText) {
        this.colorClickableText = colorClickableText;
    }

    public void setReadMore(boolean flag) {
        this.readMore = flag;
    }

    public void setShowTrimExpandedText(boolean showTrimExpandedText) {
        this.showTrimExpandedText = showTrimExpandedText;
    }

    public void setText() {
        super.setText(getDisplayableText(), bufferType);
        // LinkMovementMethod routes touches on the label to ViewMoreSpan.onClick. The transparent
        // highlight hides the pressed-link background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            // The new text is measured at mWidth before it is stored. If anything in this block
            // throws, lineEndIndex keeps its earlier value.
            mLayout = TextLayoutCache.getInstance().obtainLayout(this, mWidth, text);
            // Example: with trimLines 2 and a three-line layout, lineEndIndex becomes the end
            // offset of the second line.
            if (trimLines == 0) {
                lineEndIndex = mLayout.getLineEnd(0);
            } else if (trimLines > 0 && mLayout.getLineCount() >= trimLines) {
                lineEndIndex = mLayout.getLineEnd(trimLines - 1);
            } else {
                lineEndIndex = INVALID_END_INDEX;
            }
        } catch (Exception ignored) {
        }
        this.text = text;
        this.bufferType = type;
        setText();
    }

    public void setTrimCollapsedText(CharSequence trimCollapsedText) {
        this.trimCollapsedText = trimCollapsedText;
    }

    public void setTrimExpandedText(CharSequence trimExpandedText) {
        this.trimExpandedText = trimExpandedText;
    }

    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        setText();
    }

    public void setTrimLines(int trimLines) {
        // lineEndIndex is not recomputed here. A new limit takes effect only when text is next set
        // or refreshLineEnd runs.
        this.trimLines = trimLines;
    }

    public void setTrimMode(int trimMode) {
        this.trimMode = trimMode;
    }
}
