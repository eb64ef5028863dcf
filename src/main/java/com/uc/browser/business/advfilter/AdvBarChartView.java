/*
 * Draws a horizontal bar chart with one row per ChartItem: a right-aligned label, a full-length
 * background bar, a foreground bar whose length is the item's share of totalValue, and the count
 * printed after the bar. The items, totalValue, label and value widths and maxHeight are set from
 * outside by AdvFilterTypeItem.setCounts before layout. onMeasure then derives the content edges
 * and barMaxWidth from the measured width, and onDraw lays out every row from those values.
 */
package com.uc.browser.business.advfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import h30.DimenUtils;

import java.util.ArrayList;

import jq.ChartItem;

import theme.ColorResolver;

public class AdvBarChartView extends View {

    /**
     * Set externally; each item's count gives both its bar length and its printed number.
     */
    public ArrayList<ChartItem> items;

    /**
     * The space left for a bar after the label column, the value column and both gaps; recomputed
     * in onMeasure.
     */
    public float barMaxWidth;

    public int totalValue;
    /**
     * Row pitch is the bar thickness plus 20dp, e.g. 4dp + 20dp = 24dp, so each bar sits centered
     * in a 24dp row.
     */
    public final float rowHeight;
    public final float barThickness;
    public final float labelGap;
    public final float valueGap;
    public int measuredWidth;
    public float maxHeight;
    public int measuredHeight;
    public final float cornerRadius;
    public int paddingLeft;
    public int paddingRight;

    public int contentLeft;
    public int contentRight;
    public final Paint leftTextPaint;
    public final Paint valueTextPaint;
    /**
     * The widths of the widest label and the widest count text, set externally and subtracted from
     * the available width in onMeasure.
     */
    public float labelWidth;
    public float valueWidth;
    public final Paint barBgPaint;
    public final Paint barPaint;

    public AdvBarChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvBarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.barThickness = DimenUtils.dpToPx(4.0f);
        this.rowHeight = barThickness + DimenUtils.dpToPx(20.0f);

        final float leftTextSize = DimenUtils.dpToPx(11.0f);
        final int leftTextColor = ColorResolver.getColor("adv_filter_detail_barchart_left_text_color");

        final float valueTextSize = DimenUtils.dpToPx(14.0f);
        final int valueTextColor = ColorResolver.getColor("adv_filter_detail_barchart_right_text_color");

        final int barBgColor = ColorResolver.getColor("adv_filter_detail_barchart_bg_bar_color");
        final int barColor = ColorResolver.getColor("adv_filter_detail_barchart_bar_color");

        this.labelGap = DimenUtils.dpToPx(20.0f);
        this.valueGap = DimenUtils.dpToPx(24f);

        this.cornerRadius = DimenUtils.dpToPx(2.0f);

        // label paint
        this.leftTextPaint = new Paint();
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setColor(leftTextColor);
        leftTextPaint.setTextSize(leftTextSize);
        leftTextPaint.setTextAlign(Paint.Align.RIGHT);

        // value paint
        this.valueTextPaint = new Paint();
        valueTextPaint.setAntiAlias(true);
        valueTextPaint.setColor(valueTextColor);
        valueTextPaint.setTextSize(valueTextSize);
        valueTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
        valueTextPaint.setTextAlign(Paint.Align.LEFT);

        // bar background paint
        this.barBgPaint = new Paint();
        barBgPaint.setAntiAlias(true);
        barBgPaint.setColor(barBgColor);
        barBgPaint.setStrokeWidth(0);

        // bar paint
        this.barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With no items, nothing is drawn beyond what super draws.
        if (items == null || items.size() == 0) {
            super.onDraw(canvas);
            return;
        }

        // draw label text
        float labelX = contentLeft + labelWidth;
        Paint.FontMetricsInt metrics = leftTextPaint.getFontMetricsInt(); // make text v-center vertically
        // Baseline that centers the text vertically in the first row. Example: rowHeight 48, top
        // -22, bottom 6 gives 24 - 14 + 22 = 32. The halving of the metric height uses integer
        // division.
        float labelY = (rowHeight / 2) - (metrics.bottom - metrics.top) / 2 - metrics.top;

        // draw bar
        float barX = (contentLeft + labelWidth + labelGap);
        float barY = (rowHeight / 2) - (barThickness / 2);
        // The rectangle's coordinates are truncated to whole pixels, and the rectangle is shifted
        // down one row for each item.
        RectF barRectF = new RectF((int) barX, (int) barY, (int) (barX + barMaxWidth), (int) (barY + barThickness));

        // draw value
        RectF valueRectF = new RectF();
        float valueWidth;

        // The value column starts a fixed gap after the full bar length, so all counts line up
        // however full each bar is.
        float valueX = barRectF.right + valueGap;
        metrics = valueTextPaint.getFontMetricsInt();
        float valueY = (rowHeight / 2) - (metrics.bottom - metrics.top) / 2 - metrics.top;

        for (ChartItem item : items) {
            // label
            canvas.drawText(item.label, labelX, labelY, leftTextPaint);
            labelY += rowHeight;

            // bar
            canvas.drawRoundRect(barRectF, cornerRadius, cornerRadius, barBgPaint);

            // Casting to float first avoids integer division. Example: count 3, totalValue 12 and
            // barMaxWidth 200 give a 50 px bar. When items come from setCounts, every count is
            // positive, so totalValue is at least 1.
            valueWidth = (float) item.count / totalValue * barMaxWidth;
            valueRectF.set(barRectF.left, barRectF.top, (int) (barRectF.left + valueWidth), barRectF.bottom);
            canvas.drawRoundRect(valueRectF, cornerRadius, cornerRadius, barPaint);

            // move
            barRectF.offset(0, rowHeight);

            // value
            canvas.drawText(Integer.toString(item.count), valueX, valueY, valueTextPaint);
            valueY += rowHeight;
        }

        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int measureW;
        // An exact width is taken as given, an at-most width is capped at 480 px, and an
        // unspecified width uses 480 px.
        if (widthMode == MeasureSpec.EXACTLY) {
            measureW = width;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measureW = Math.min(480, width);
        } else {
            measureW = 480;
        }
        this.measuredWidth = measureW;

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Height defaults to maxHeight (rows × rowHeight); an exact height overrides it, and an
        // at-most height only caps it.
        float measureH = maxHeight;
        if (heightMode == MeasureSpec.EXACTLY) {
            measureH = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measureH = Math.min(measureH, height);
        }
        this.measuredHeight = (int) measureH;

        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        getPaddingTop();
        getPaddingBottom();

        contentLeft = paddingLeft;
        contentRight = measuredWidth - paddingRight;

        // Example: width 480, no padding, labelWidth 60, valueWidth 30 and gaps of 40 and 48 give
        // 480 - 178 = 302 px for the bars.
        barMaxWidth = measuredWidth - paddingLeft - paddingRight
                - (labelWidth + valueWidth + labelGap + valueGap);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
