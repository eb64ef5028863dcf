/*
 * Draws a bar chart of byte counts with a baseline, four dashed grid lines, one filled bar per
 * value, five size labels on the left axis, a label under each bar and one value label above a
 * single bar. onSizeChanged does all the layout: it rounds the largest value up to a whole MiB as
 * the axis top and stores paths, bar rectangles and text anchor points in lists. onDraw only
 * paints from those lists, so dataValues, barLabels and topLabels are read at layout time and must
 * be set before the view is sized, or the layout has to run again. When not all bars fit, only the
 * last values are shown, aligned to the right, and the label lists are reversed to match.
 */
package com.uc.browser.business.traffic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import h30.DimenUtils;

import java.util.ArrayList;
import java.util.Collections;

import theme.ColorResolver;

import util.CollectionUtils;
import util.SizeFormatter;

@Deprecated
public class BarChartView extends View {
    /**
     * Byte counts, one per bar, in left-to-right order; only onSizeChanged reads them.
     */
    public long[] dataValues;
    /**
     * True when every value got a bar in the last layout; it decides which bottom label is
     * highlighted and which top label is drawn.
     */
    public boolean fitAllBars;
    public final int topPadding;
    public final int leftPadding;
    /**
     * Added to a bar's width to form the slot that one bar occupies.
     */
    public final int slotPadding;
    public final int maxBarWidth;
    public final int minBarWidth;
    public final int barSpacing;
    public final int bottomLabelOffset;
    public final int topLabelOffset;
    public final Paint axisPaint;
    public final Paint gridPaint;
    public final Paint labelPaint;
    public final Paint barPaint;
    public final Paint valueLabelPaint;
    public final Paint axisLabelPaint;
    /**
     * Text under each bar, matched to bars by index; it is reversed in place when bars are laid
     * out right to left.
     */
    public ArrayList barLabels;
    /**
     * Value texts for the bars, of which only one is drawn.
     */
    public ArrayList topLabels;
    public final Path axisPath;
    public final ArrayList<Path> gridPaths;
    public final ArrayList<Rect> barRects;
    public final ArrayList<Point> bottomLabelPoints;
    public final ArrayList<Point> axisLabelPoints;
    public final ArrayList<Point> topLabelPoints;
    public String[] axisLabels;
    /**
     * Hold the list instances that were last reversed in place; a newly assigned list differs from
     * these and is reversed on the next right-aligned layout.
     */
    private ArrayList reversedBarLabels;
    private ArrayList reversedTopLabels;
    public BarChartView(Context context, AttributeSet attr) {
        super(context, attr);
        axisPaint = new Paint();
        gridPaint = new Paint();
        labelPaint = new Paint();
        barPaint = new Paint();
        valueLabelPaint = new Paint();
        axisLabelPaint = new Paint();
        topPadding = DimenUtils.dpToPx(20.0f);
        leftPadding = DimenUtils.dpToPx(40.0f);
        slotPadding = DimenUtils.dpToPx(21.0f);
        int labelTextSize = DimenUtils.dpToPx(7.0f);
        int valueLabelTextSize = DimenUtils.dpToPx(10.0f);
        maxBarWidth = DimenUtils.dpToPx(41.0f);
        minBarWidth = DimenUtils.dpToPx(20.0f);
        barSpacing = DimenUtils.dpToPx(8.0f);
        bottomLabelOffset = DimenUtils.dpToPx(15.0f);
        topLabelOffset = DimenUtils.dpToPx(3.0f);
        axisPath = new Path();
        gridPaths = new ArrayList<>();
        barRects = new ArrayList<>();
        bottomLabelPoints = new ArrayList<>();
        axisLabelPoints = new ArrayList<>();
        topLabelPoints = new ArrayList<>();
        fitAllBars = true;
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(ColorResolver.getColor("traffic_bar_chart_label_normal_text_color"));
        axisPaint.setStrokeWidth(DimenUtils.dpToPx(1.0f));
        axisPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(ColorResolver.getColor("traffic_bar_chart_label_normal_text_color"));
        gridPaint.setStrokeWidth(DimenUtils.dpToPx(1.0f));
        // Dashes of 5 px with gaps of 10 px, starting at phase 0.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 0.0f));
        gridPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(ColorResolver.getColor("traffic_bar_chart_color"));
        valueLabelPaint.setAntiAlias(true);
        valueLabelPaint.setTextSize(valueLabelTextSize);
        valueLabelPaint.setColor(ColorResolver.getColor("traffic_bar_chart_color"));
        valueLabelPaint.setTextAlign(Paint.Align.CENTER);
        // Style 2 is Typeface.ITALIC.
        valueLabelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 2));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(ColorResolver.getColor("traffic_bar_chart_label_normal_text_color"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        axisLabelPaint.setAntiAlias(true);
        axisLabelPaint.setTextSize(labelTextSize);
        axisLabelPaint.setColor(ColorResolver.getColor("traffic_bar_chart_label_normal_text_color"));
        axisLabelPaint.setTextAlign(Paint.Align.RIGHT);
    }
    @Override
    public final void onDraw(Canvas canvas) {
        // axis line
        canvas.drawPath(axisPath, axisPaint);
        for (Path path : gridPaths) {
            canvas.drawPath(path, gridPaint);
        }
        for (Rect rect : barRects) {
            canvas.drawRect(rect, barPaint);
        }
        if (barLabels != null) {
            int size = barLabels.size();
            // Labels pair with anchor points by index, so no more labels are drawn than there are
            // bars.
            int min = Math.min(size, bottomLabelPoints.size());
            for (int i2 = 0; i2 < min; i2++) {
                boolean condition;
                // Both branches highlight the label under the rightmost drawn bar: the
                // left-to-right layout puts it last, and the right-to-left layout puts it at index
                // 0.
                if (fitAllBars) {
                    condition = i2 == min - 1;
                } else {
                    condition = i2 == 0;
                }
                if (condition) {
                    labelPaint.setColor(ColorResolver.getColor("traffic_bar_chart_label_highlight_text_color"));
                } else {
                    labelPaint.setColor(ColorResolver.getColor("traffic_bar_chart_label_normal_text_color"));
                }
                canvas.drawText((String) barLabels.get(i2), bottomLabelPoints.get(i2).x, bottomLabelPoints.get(i2).y, labelPaint);
            }
        }
        if (topLabels != null && !topLabels.isEmpty() && !topLabelPoints.isEmpty()) {
            // Only one value label is drawn: the last entry of topLabels in the fitted layout, or
            // entry 0 (the rightmost bar) in the right-aligned layout.
            if (fitAllBars) {
                canvas.drawText((String) CollectionUtils.getFromEnd(topLabels, 1), topLabelPoints.get(topLabels.size() - 1).x, topLabelPoints.get(topLabels.size() - 1).y, valueLabelPaint);
            } else {
                canvas.drawText((String) topLabels.get(0), topLabelPoints.get(0).x, topLabelPoints.get(0).y, valueLabelPaint);
            }
        }
        if (axisLabels != null) {
            for (int i3 = 0; i3 < axisLabels.length; i3++) {
                // After layout, axisLabels and axisLabelPoints both hold five entries; index 0
                // sits on the top grid line and index 4 on the baseline.
                canvas.drawText(axisLabels[i3], axisLabelPoints.get(i3).x, axisLabelPoints.get(i3).y, axisLabelPaint);
            }
        }
    }
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // topPadding also serves as the right margin and as the space below the baseline;
        // contentHeight is the baseline's y and axisTotalHeight the height between topPadding and
        // the baseline.
        int contentWidth = getMeasuredWidth() - topPadding;
        int contentHeight = getMeasuredHeight() - topPadding;
        int axisTotalWidth = contentWidth - leftPadding;
        int axisTotalHeight = contentHeight - topPadding;
        // x axis
        Path axisPath = this.axisPath;
        float left = leftPadding;
        axisPath.moveTo(left, contentHeight);
        axisPath.lineTo(contentWidth, contentHeight);
        axisPath.close();
        // Each layout rebuilds these lists from scratch.
        gridPaths.clear();
        barRects.clear();
        bottomLabelPoints.clear();
        topLabelPoints.clear();
        axisLabelPoints.clear();
        // Grid lines sit at topPadding plus 0 to 3 quarters of axisTotalHeight, with the baseline
        // as the fifth level; because of integer division, that fifth level's label anchor can sit
        // up to 3 px above the baseline.
        int gridHeight = axisTotalHeight / 4;
        for (int i = 0; i < 4; i++) {
            Path gridPath = new Path();
            float gridY = i * gridHeight + topPadding;
            gridPath.moveTo(left, gridY);
            gridPath.lineTo(contentWidth, gridY);
            gridPaths.add(gridPath);
        }
        if (dataValues != null) {
            long[] dataValues = this.dataValues;
            // Starts at 0, so an empty or all-zero array gives a maximum of 0.
            long maxValue = 0L;
            for (long dataValue : dataValues) {
                if (dataValue > maxValue) {
                    maxValue = dataValue;
                }
            }
            // round the maximum up to a whole MiB
            long valuePerUnit = 1024 * 1024;
            // E.g. a maximum of 2.5 MiB (2621440) leaves 524288, so 2 rounds up to 3 and the axis
            // top becomes 3 MiB.
            long module = maxValue % valuePerUnit;
            long maxValueRound = maxValue / valuePerUnit;
            if (module != 0) {
                maxValueRound++;
            }
            long maxValueShown = maxValueRound * valuePerUnit;
            // 1 MiB divides by 4, so each quarter is exact: a 3 MiB top gives steps of 786432
            // bytes.
            long valueOfGrid = maxValueShown / 4;
            axisLabels = new String[5];
            // Filled from the end so that index 0, drawn at the top, holds the largest value and
            // index 4 holds 0.
            for (int k = 0; k <= 4; k++) {
                axisLabels[axisLabels.length - 1 - k] = SizeFormatter.formatSize(k * valueOfGrid);
            }
            // Bars narrow by barSpacing for each extra value, down to minBarWidth; in dp, 1 value
            // gives 41, 3 give 25 and 4 or more give 20.
            int barWidth = maxBarWidth - (this.dataValues.length - 1) * barSpacing;
            if (barWidth <= minBarWidth) {
                barWidth = minBarWidth;
            }
            int barsTotalWidth = barWidth + slotPadding;
            // Number of whole slots that fit across the axis width; it decides whether every value
            // gets a bar.
            int splitBarNum = axisTotalWidth / barsTotalWidth;
            fitAllBars = this.dataValues.length <= splitBarNum;
            if (fitAllBars) {
                // Starts the run left of the axis midpoint by half the count in whole slots, plus
                // half a bar when the count is odd; e.g. 3 bars of 25 in 46-wide slots start 58.5
                // left of the midpoint, which puts the middle bar's centre on it.
                int slotAllWidth = (int) (leftPadding + (axisTotalWidth / 2) - (this.dataValues.length / 2 * barsTotalWidth + (this.dataValues.length % 2 == 0 ? 0.0f : barWidth * 0.5f)));
                int m = 0;
                while (m < this.dataValues.length) {
                    Rect rect = new Rect();
                    rect.left = m * barsTotalWidth + slotAllWidth;
                    rect.right = rect.left + barWidth;
                    rect.bottom = contentHeight;
                    // If every value is 0, maxValueShown is 0, so the ratio is taken as 0 and
                    // the bar stays empty.
                    rect.top = (int) (topPadding + axisTotalHeight * (1.0f - (maxValueShown == 0 ? 0.0f : ((float) this.dataValues[m]) / maxValueShown)));
                    barRects.add(rect);
                    m++;
                }
            } else {
                // Only splitBarNum bars are laid out, from the right edge leftwards, taking values
                // from the end of dataValues; barRects index 0 then holds the last value, and
                // earlier values get no bar.
                for (int n = 0; n < splitBarNum; n++) {
                    Rect rect = new Rect();
                    rect.right = contentWidth - n * barsTotalWidth;
                    rect.left = rect.right - barWidth;
                    rect.bottom = contentHeight;
                    rect.top = (int) (topPadding + axisTotalHeight * (1.0f - (maxValueShown == 0 ? 0.0f : ((float) this.dataValues[this.dataValues.length - n - 1]) / maxValueShown)));
                    barRects.add(rect);
                }
                if (barLabels != null && !barLabels.isEmpty() && barLabels != reversedBarLabels) {
                    // The label lists are reversed in place so they follow the right-to-left bar
                    // order. Each list is reversed only once.
                    Collections.reverse(barLabels);
                    reversedBarLabels = barLabels;
                }
                if (topLabels != null && !topLabels.isEmpty() && topLabels != reversedTopLabels) {
                    Collections.reverse(topLabels);
                    reversedTopLabels = topLabels;
                }
            }
        }
        // Each bar gets a label anchor below its bottom and a value anchor above its top, both on
        // its centre line; these y values are text baselines.
        for (Rect rect2 : barRects) {
            Point p = new Point();
            p.x = rect2.centerX();
            p.y = rect2.bottom + bottomLabelOffset;
            bottomLabelPoints.add(p);
            Point p2 = new Point();
            p2.x = rect2.centerX();
            p2.y = rect2.top - topLabelOffset;
            topLabelPoints.add(p2);
        }
        // Five axis label anchors, one per grid level plus one on the baseline, end topLabelOffset
        // left of the axis start because axisLabelPaint aligns text to the right.
        for (int j = 0; j <= 4; j++) {
            Point pL = new Point();
            pL.x = leftPadding - topLabelOffset;
            pL.y = j * gridHeight + topPadding;
            axisLabelPoints.add(pL);
        }
    }

}
