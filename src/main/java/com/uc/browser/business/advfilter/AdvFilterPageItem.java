/*
 * Settings card that shows ad and visit results above a histogram of up to ten values.
 * onFinishInflate binds the children, sets the fixed captions and applies theme colors. setValues
 * copies the numbers into the histogram's bins and measures label text to compute the histogram's
 * preferred size, then asks it to lay out and redraw.
 */
package com.uc.browser.business.advfilter;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.browser.core.setting.view.SettingCustomView;

import h30.DimenUtils;

import theme.ColorResolver;

public class AdvFilterPageItem extends SettingCustomView {

    public TextView titleView;
    public TextView adResultView;
    public TextView adDescView;
    public View dividerLine;
    public TextView visitResultView;
    public TextView visitDescView;
    public TextView recentTipView;
    private AdvHistogram histogram;

    public AdvFilterPageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Recolors every bound text view and the divider; since it dereferences them, it works only
     * after onFinishInflate.
     */
    @Override
    public final void onThemeChange() {
        // title color
        titleView.setTextColor(ColorResolver.getColor("adv_filter_item_title_color"));
        // result text color
        adResultView.setTextColor(ColorResolver.getColor("adv_filter_detail_text_effect_color"));
        // description text color
        adDescView.setTextColor(ColorResolver.getColor("adv_filter_detail_textcolor"));
        // line color
        dividerLine.setBackgroundColor(ColorResolver.getColor("adv_filter_item_line_color"));
        // visit result color
        visitResultView.setTextColor(ColorResolver.getColor("adv_filter_detail_text_effect_color"));
        // visit description color
        visitDescView.setTextColor(ColorResolver.getColor("adv_filter_detail_textcolor"));
        // tip color
        recentTipView.setTextColor(ColorResolver.getColor("adv_filter_item_page_recent_textcolor"));
    }

    public final void setValues(int[] values) {
        // Null or empty input returns early and leaves the previous histogram data in place.
        if (values == null || values.length <= 0) {
            return;
        }
        AdvHistogram histogram = this.histogram;
        // The bins array is replaced before the length check, so input longer than ten throws with
        // the histogram's bins already reset to zeros.
        histogram.bins = new int[10];
        if (values.length > 10) {
            throw new RuntimeException("Do not accept more than 10 numbers!");
        }
        // right-align the given values, filling the leading slots with zeros
        int src = values.length - 1;
        int dst = 9;
        // Example: values {5, 7, 9} end up as bins[7]=5, bins[8]=7 and bins[9]=9, with bins[0] to
        // bins[6] set to 0.
        while (dst >= 0) {
            if (src >= 0) {
                histogram.bins[dst] = values[src];
            } else {
                histogram.bins[dst] = 0;
            }
            dst--;
            src--;
        }
        histogram.computeMaxValue();
        // The y-axis label column is made as wide as the text of the largest value.
        histogram.labelWidth = histogram.leftLabelPaint.measureText(Integer.toString(histogram.maxValue));
        // Half the width of the right-hand x-axis label can extend past the plot. 8dp of that
        // overhang is absorbed, and the rest, which is negative when the label is narrow, widens
        // the view.
        float labelOverflow = histogram.bottomLabelPaint.measureText(AdvHistogram.xAxisRightLabel) / 2.0f - DimenUtils.dpToPx(8.0f);
        // 257dp of plot, plus the label column and the overflow, plus 8 raw pixels.
        histogram.preferredWidth = DimenUtils.dpToPx(257.0f) + histogram.labelWidth + labelOverflow + 8.0f;
        Paint.FontMetricsInt valueMetrics = histogram.leftLabelPaint.getFontMetricsInt();
        // Half the value text height, computed with integer division, leaves room for the top
        // label above the 110dp plot.
        float halfValueHeight = (valueMetrics.bottom - valueMetrics.top) / 2;
        Paint.FontMetricsInt labelMetrics = histogram.bottomLabelPaint.getFontMetricsInt();
        float labelHeight = labelMetrics.bottom - labelMetrics.top;
        histogram.preferredHeight = DimenUtils.dpToPx(110.0f) + halfValueHeight + histogram.bottomLabelOffset + labelHeight;
        // requestLayout picks up the new preferred size, and postInvalidate schedules the redraw.
        histogram.requestLayout();
        histogram.postInvalidate();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.adv_filter_page_title);
        titleView.setText(ColorResolver.getString(376));
        adResultView = (TextView) findViewById(R.id.adv_filter_page_ad_result);
        adDescView = (TextView) findViewById(R.id.adv_filter_page_ad_description);
        adDescView.setText(ColorResolver.getString(377));
        dividerLine = findViewById(R.id.adv_filter_page_line);
        visitResultView = (TextView) findViewById(R.id.adv_filter_page_visit_result);
        visitDescView = (TextView) findViewById(R.id.adv_filter_page_visit_description);
        visitDescView.setText(ColorResolver.getString(378));
        recentTipView = (TextView) findViewById(R.id.adv_filter_page_recent_tip);
        recentTipView.setText(ColorResolver.getString(375));
        histogram = (AdvHistogram) findViewById(R.id.adv_filter_page_histogram);
        // Theme colors are applied only after every view has been bound.
        onThemeChange();
    }
}
