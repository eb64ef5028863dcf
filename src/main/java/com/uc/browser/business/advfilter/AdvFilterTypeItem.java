/*
 * Settings card that shows ad counts by type in an AdvBarChartView. setCounts turns the five
 * counts into chart rows, computes the total and the widest label and value texts on the chart,
 * and then asks the chart to lay out and redraw. onFinishInflate binds the title and the chart and
 * applies the title color.
 */
package com.uc.browser.business.advfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.browser.core.setting.view.SettingCustomView;

import java.util.ArrayList;

import jq.ChartItem;

import theme.ColorResolver;

public class AdvFilterTypeItem extends SettingCustomView {

    public TextView titleView;
    private AdvBarChartView chart;

    public AdvFilterTypeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onThemeChange() {
        titleView.setTextColor(ColorResolver.getColor("adv_filter_item_title_color"));
    }

    /**
     * Only positive counts become rows, always in the order banner, image, video, button, html. If
     * all counts are zero, the result is an empty list, a zero height and a chart that draws
     * nothing.
     */
    public final void setCounts(final int bannerCount, final int imageCount, final int videoCount, final int buttonCount, final int htmlCount) {
        ArrayList<ChartItem> items = new ArrayList<>();
        if (bannerCount > 0) {
            items.add(new ChartItem(ColorResolver.getString(382), bannerCount));
        }
        if (imageCount > 0) {
            items.add(new ChartItem(ColorResolver.getString(383), imageCount));
        }
        if (videoCount > 0) {
            items.add(new ChartItem(ColorResolver.getString(384), videoCount));
        }
        if (buttonCount > 0) {
            items.add(new ChartItem(ColorResolver.getString(385), buttonCount));
        }
        if (htmlCount > 0) {
            items.add(new ChartItem(ColorResolver.getString(386), htmlCount));
        }
        AdvBarChartView chart = this.chart;
        chart.items = items;
        // Example: three rows at a 24dp row pitch give a 72dp preferred height.
        chart.maxHeight = items.size() * chart.rowHeight;
        chart.totalValue = 0;
        for (ChartItem item : chart.items) {
            // totalValue is reset first, so each call sums only the current counts.
            chart.totalValue += item.count;
        }
        float maxValueWidth = 0.0f;
        float maxLabelWidth = 0.0f;
        for (ChartItem item : chart.items) {
            float measureText = chart.leftTextPaint.measureText(item.label);
            if (measureText > maxLabelWidth) {
                maxLabelWidth = measureText;
            }
        }
        chart.labelWidth = maxLabelWidth;
        for (ChartItem item : chart.items) {
            float measureText = chart.valueTextPaint.measureText(Integer.toString(item.count));
            if (measureText > maxValueWidth) {
                maxValueWidth = measureText;
            }
        }
        chart.valueWidth = maxValueWidth;
        // Uses the content edges from the last onMeasure. Before the first measure both edges are
        // 0 and the result is negative, but requestLayout makes onMeasure recompute barMaxWidth
        // from the new widths.
        chart.barMaxWidth = chart.contentRight - chart.contentLeft
                - (chart.labelWidth + maxValueWidth + chart.labelGap + chart.valueGap);
        chart.requestLayout();
        chart.postInvalidate();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.adv_filter_type_title);
        titleView.setText(ColorResolver.getString(381));
        // The chart must be bound before setCounts is called, since setCounts writes to it
        // directly.
        chart = (AdvBarChartView) findViewById(R.id.adv_filter_barchar);
        onThemeChange();
    }
}
