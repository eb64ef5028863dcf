/*
 * Header of the ad-filter detail screen. After inflation it binds its image and text children by
 * id and fills the fixed captions from string resources, leaving the count and result text views
 * for outside code to set. buildHighlightedText produces italic text in which a chosen part is set
 * at a fixed size and raised as superscript, for use in those result views.
 */
package com.uc.browser.business.advfilter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import theme.ColorResolver;

import q30.StringUtils2;

import text.StringUtil;

public class AdvFilterDetailHeadView extends LinearLayout {

    /**
     * Each view field is bound in onFinishInflate and stays null until inflation completes.
     */
    public ImageView headImage;

    public TextView blockCount;
    public TextView blockCountDescription;
    public TextView overPercent;

    public ImageView savedDataIcon;
    public TextView savedDataLabel;

    public TextView savedTimeLabel;
    public TextView savedTimeResult;

    public TextView savedDataResult;

    public ImageView savedTimeIcon;

    public ImageView preventIcon;
    public TextView percentLabel;
    public TextView percentResult;

    public AdvFilterDetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the string with StringUtil.format and returns an empty spannable if the result is
     * empty. Otherwise the whole string is made italic, and the first occurrence of text gets an
     * absolute pixel size from resources plus a superscript span. If text is empty or not found,
     * only the italic span is applied.
     */
    public final SpannableString buildHighlightedText(String prepend, String text) {
        final String combinedText = StringUtil.format(" ", prepend, text, " ");
        if (StringUtils2.isEmpty(combinedText)) {
            return new SpannableString("");
        }
        SpannableString ss = new SpannableString(combinedText);
        ss.setSpan(new StyleSpan(Typeface.ITALIC), 0, combinedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!StringUtils2.isEmpty(text)) {
            // indexOf finds the first match, so if prepend itself contains text, the styled range
            // falls inside prepend.
            int preIdx = combinedText.indexOf(text);
            if (preIdx != -1) {
                ss.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.adv_filter_head_detail_function_result_super_char_text_size)),
                        preIdx, preIdx + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The parcel goes back to the pool as soon as the span has been built from it.
                Parcel p = Parcel.obtain();
                p.writeString(text);
                // INCLUSIVE_INCLUSIVE lets the superscript extend over characters inserted later
                // at either edge of the range.
                ss.setSpan(new SuperscriptSpan(p), preIdx, preIdx + text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                p.recycle();
            }
        }
        return ss;
    }

    @Override
    public final void onFinishInflate() {
        // super runs first so that the children exist before findViewById looks them up.
        super.onFinishInflate();

        // head image
        headImage = (ImageView) findViewById(R.id.adv_filter_head_img);
        // blocked count
        blockCount = (TextView) findViewById(R.id.adv_filter_head_block_count);
        // description
        blockCountDescription = (TextView) findViewById(R.id.adv_filter_head_block_count_description);
        // Captions come from numbered string resources; the count, percent and result views are
        // left empty for callers to fill.
        blockCountDescription.setText(ColorResolver.getString(366));
        overPercent = (TextView) findViewById(R.id.adv_filter_head_tv_over_percent);

        // saved data part
        savedDataIcon = (ImageView) findViewById(R.id.adv_filter_head_saved_data);
        savedDataLabel = (TextView) findViewById(R.id.adv_filter_head_saved_data_text);
        savedDataLabel.setText(ColorResolver.getString(368));

        // saved time part
        savedTimeLabel = (TextView) findViewById(R.id.adv_filter_head_saved_time_text);
        savedTimeLabel.setText(ColorResolver.getString(369));

        // saved data result
        savedDataResult = (TextView) findViewById(R.id.adv_filter_head_saved_data_result_text);

        // saved time result
        savedTimeResult = (TextView) findViewById(R.id.adv_filter_head_saved_time_result_text);
        savedTimeIcon = (ImageView) findViewById(R.id.adv_filter_head_saved_time);

        // prevent ad part
        preventIcon = (ImageView) findViewById(R.id.adv_filter_head_prevent);
        percentLabel = (TextView) findViewById(R.id.adv_filter_head_percent);
        percentLabel.setText(ColorResolver.getString(370));
        percentResult = (TextView) findViewById(R.id.adv_filter_head_percent_result);
    }
}
