/*
 * Draws a histogram of ten bars, with value labels on the left, dashed guide lines, a solid
 * baseline and two captions under the baseline. onMeasure works out the view size and the content
 * edges (contentLeft, contentTop, contentRight), and onDraw lays everything out against those
 * edges, so the view must be measured before it draws. Bar heights are each bin's share of
 * maxValue, stretched over chartHeight, and the last bar uses the highlight paint. When bins is
 * null or empty at draw time, onDraw swaps in ten zero bins and computes maxValue and labelWidth
 * itself. Only that fallback path computes those two fields, so code that sets bins must also keep
 * maxValue and labelWidth in step with it.
 */
package com.uc.browser.business.advfilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.a_2;

import h30.DimenUtils;

import theme.ColorResolver;

public class AdvHistogram extends View {
    /**
     * Theme colour keys; the constructor resolves each one once, so colours are fixed for the life
     * of the view.
     */
    private static final String KEY_BAR_BAR_COLOR = "adv_filter_detail_histogram_bar_color";
    private static final String KEY_BAR_BG_BAR_COLOR = "adv_filter_detail_histogram_bg_bar_color";
    private static final String KEY_BAR_BOTTOM_LINE_COLOR = "adv_filter_detail_histogram_bottom_line_color";
    private static final String KEY_BAR_BOTTOM_TEXT_COLOR = "adv_filter_detail_histogram_bottom_text_color";
    private static final String KEY_BAR_DOT_LINE_COLOR = "adv_filter_detail_histogram_dot_line_color";
    private static final String KEY_BAR_HIGHLIGHT_BAR_COLOR = "adv_filter_detail_histogram_highlight_bar_color";
    private static final String KEY_BAR_LEFT_TEXT_COOLOR = "adv_filter_detail_histogram_left_text_color";

    /**
     * Resolved once when the class loads. The left caption is centred under the fifth bar and the
     * right caption under the last bar.
     */
    public static final String xAxisLeftLabel = ColorResolver.getString(379);
    public static final String xAxisRightLabel = ColorResolver.getString(380);
    /**
     * Top of the value scale. Each bar is drawn as bin / maxValue of chartHeight, and the left
     * labels read maxValue, maxValue / 2 and 0.
     */
    public int maxValue;
    public int[] bins;
    /**
     * Pixel width of the maxValue label text; it sets labelRightX, and through it where the bars
     * begin.
     */
    public float labelWidth;
    public int measuredWidth;
    public int measuredHeight;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    /**
     * Content edges taken from the padding in onMeasure; onDraw reads them for text placement and
     * for the clip.
     */
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    /**
     * Height of the bar area; a bin equal to maxValue fills it completely.
     */
    public final float chartHeight = DimenUtils.dpToPx(110.0f);
    public final float barGap = DimenUtils.dpToPx(16.0f);
    /**
     * Horizontal space between the right edge of the value labels and the first bar.
     */
    public final float labelGap;
    public final float bottomLabelOffset;
    /**
     * Distance the baseline reaches past the outer edges of the first and last bars.
     */
    public final float axisOverhang;
    public final float barWidth;
    /**
     * Half of barWidth (5 dp against 10 dp), so each rounded bar end is a full semicircle.
     */
    public final float cornerRadius;
    public final Paint leftLabelPaint;
    public final Paint bottomLabelPaint;
    public final Paint barPaint;
    public final Paint barBackgroundPaint;
    public final Paint highlightPaint;
    public final Paint gridPaint;
    public final Paint axisPaint;
    /**
     * Size used in onMeasure when the spec is AT_MOST (as an upper bound) or UNSPECIFIED.
     */
    public float preferredWidth;
    public float preferredHeight;

    public AdvHistogram(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvHistogram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float leftTextSize = DimenUtils.dpToPx(7.0f);
        int leftTextColor = ColorResolver.getColor(KEY_BAR_LEFT_TEXT_COOLOR);
        this.labelGap = DimenUtils.dpToPx(7.0f);
        int dotLineColor = ColorResolver.getColor(KEY_BAR_DOT_LINE_COLOR);
        float dotLineStrokeWidth = DimenUtils.dpToPx(1.0f);
        DimenUtils.dpToPx(4.0f);
        int bottomLineColor = ColorResolver.getColor(KEY_BAR_BOTTOM_LINE_COLOR);
        float bottomLineStrokeWidth = DimenUtils.dpToPx(1.0f);
        float bottomTextSize = DimenUtils.dpToPx(7.0f);
        int bottomTextColor = ColorResolver.getColor(KEY_BAR_BOTTOM_TEXT_COLOR);
        this.bottomLabelOffset = DimenUtils.dpToPx(6.0f);
        this.axisOverhang = DimenUtils.dpToPx(3.0f);
        int barBackgroundColor = ColorResolver.getColor(KEY_BAR_BG_BAR_COLOR);
        int barHighlightColor = ColorResolver.getColor(KEY_BAR_HIGHLIGHT_BAR_COLOR);
        int barColor = ColorResolver.getColor(KEY_BAR_BAR_COLOR);
        this.barWidth = DimenUtils.dpToPx(10.0f);
        this.cornerRadius = DimenUtils.dpToPx(5.0f);
        this.leftLabelPaint = new Paint();
        this.leftLabelPaint.setAntiAlias(true);
        this.leftLabelPaint.setColor(leftTextColor);
        this.leftLabelPaint.setTextSize(leftTextSize);
        // Right-aligned, so the x passed to drawText is the right edge of the text and all three
        // value labels line up at labelRightX.
        this.leftLabelPaint.setTextAlign(Paint.Align.RIGHT);
        this.bottomLabelPaint = new Paint();
        this.bottomLabelPaint.setAntiAlias(true);
        this.bottomLabelPaint.setColor(bottomTextColor);
        this.bottomLabelPaint.setTextSize(bottomTextSize);
        // Centred, so each caption's x is the middle of the text.
        this.bottomLabelPaint.setTextAlign(Paint.Align.CENTER);
        this.barPaint = new Paint();
        this.barPaint.setAntiAlias(true);
        this.barPaint.setColor(barColor);
        this.barPaint.setStrokeWidth(0.0f);
        this.barBackgroundPaint = new Paint();
        this.barBackgroundPaint.setAntiAlias(true);
        this.barBackgroundPaint.setColor(barBackgroundColor);
        this.barBackgroundPaint.setStrokeWidth(0.0f);
        this.highlightPaint = new Paint();
        this.highlightPaint.setColor(barHighlightColor);
        this.highlightPaint.setStrokeWidth(0.0f);
        this.gridPaint = new Paint();
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(dotLineColor);
        this.gridPaint.setStrokeWidth(dotLineStrokeWidth);
        // Dash pattern of 1 px drawn and 4 px skipped, with phase 1, which gives the guide lines a
        // dotted look.
        this.gridPaint.setPathEffect(new DashPathEffect(new float[]{1.0f, 4.0f}, 1.0f));
        this.axisPaint = new Paint();
        this.axisPaint.setAntiAlias(true);
        this.axisPaint.setColor(bottomLineColor);
        this.axisPaint.setStrokeWidth(bottomLineStrokeWidth);
        this.preferredWidth = DimenUtils.dpToPx(287.0f);
        this.preferredHeight = DimenUtils.dpToPx(135.0f);
    }

    /**
     * Sets maxValue to the largest bin rounded up to a multiple of ten, for example 37 becomes 40
     * while 40 stays 40. It reads bins[0], so bins needs at least one element.
     */
    public final void computeMaxValue() {
        this.maxValue = this.bins[0];
        int i = 1;
        while (true) {
            int[] iArr = this.bins;
            if (i >= iArr.length) {
                break;
            }
            if (iArr[i] > this.maxValue) {
                this.maxValue = iArr[i];
            }
            i++;
        }
        int i2 = this.maxValue;
        // An all-zero histogram gets a scale of 100, which keeps the bin / maxValue division in
        // onDraw away from zero; the labels then read 100, 50 and 0.
        if (i2 == 0) {
            this.maxValue = 100;
            return;
        }
        // round the maximum up to the next multiple of ten
        int mod10 = i2 % 10;
        if (mod10 != 0) {
            this.maxValue += 10 - mod10;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int[] iArr = this.bins;
        // Fallback for a missing or empty histogram: ten bins, all zero, with the scale and label
        // width computed from them.
        if (iArr == null || iArr.length == 0) {
            this.bins = new int[10];
            for (int i = 0; i < 9; i++) {
                this.bins[i] = 0;
            }
            computeMaxValue();
            this.labelWidth = this.leftLabelPaint.measureText(Integer.toString(this.maxValue));
        }
        float labelRightX = this.contentLeft + this.labelWidth;
        Paint.FontMetricsInt dashLineTop = this.leftLabelPaint.getFontMetricsInt();
        int i2 = this.contentTop;
        // FontMetricsInt.top is negative, so subtracting it puts the top of the first label's text
        // box at contentTop.
        float lableY = i2 - dashLineTop.top;
        // Three labels, top to bottom: maxValue, maxValue / 2 and 0, spaced half of chartHeight
        // apart. maxValue is always a multiple of ten after computeMaxValue, so the integer
        // halving is exact, for example 40 gives 40, 20 and 0.
        for (int i3 = 0; i3 <= 2; i3++) {
            canvas.drawText(Integer.toString(((2 - i3) * this.maxValue) / 2), labelRightX, (i3 * this.chartHeight) / 2.0f + lableY, this.leftLabelPaint);
        }
        canvas.save();
        float barStartX = this.labelGap + labelRightX;
        float chartTop = a_2.a(dashLineTop.bottom, dashLineTop.top, 2, i2);
        float chartBottom = this.chartHeight + chartTop;
        // The background rects reach cornerRadius below chartBottom, and this clip cuts that part
        // off. Bars therefore keep rounded tops and get square bottoms sitting on the baseline.
        canvas.clipRect(this.contentLeft, i2, this.contentRight, chartBottom);
        RectF backgroundRect = new RectF();
        RectF barRect = new RectF();
        // Reads bins[0] to bins[9], so bins must hold at least ten values.
        for (int i4 = 0; i4 <= 9; i4++) {
            // Bar i starts i pitches after barStartX, where one pitch is barGap + barWidth; bar 2
            // starts 2 × 26 dp = 52 dp in.
            float backgroundLeft = (this.barGap + this.barWidth) * i4 + barStartX;
            backgroundRect.set(backgroundLeft, chartTop, this.barWidth + backgroundLeft, chartBottom + this.cornerRadius);
            canvas.drawRoundRect(backgroundRect, this.cornerRadius, this.cornerRadius, this.barBackgroundPaint);
            int barHeight = this.bins[i4];
            // A zero bin draws only its background track.
            if (barHeight != 0) {
                float barLeft = backgroundRect.left;
                // The bar's top sits (1 − bin / maxValue) of chartHeight below chartTop, so bin 20
                // with maxValue 40 starts halfway down and runs to the bottom of the track.
                float barTop = ((1.0f - ((float) barHeight / this.maxValue)) * this.chartHeight) + backgroundRect.top;
                float barRight = backgroundRect.right;
                float barBottom = backgroundRect.bottom;
                barRect.set(barLeft, barTop, barRight, barBottom);
                // The last bin is painted with the highlight colour; the other nine use barPaint.
                if (i4 == 9) {
                    canvas.drawRoundRect(barRect, this.cornerRadius, this.cornerRadius, this.highlightPaint);
                } else {
                    canvas.drawRoundRect(barRect, this.cornerRadius, this.cornerRadius, this.barPaint);
                }
            }
        }
        // Removes the clip so the guide lines, baseline and captions can draw below chartBottom.
        canvas.restore();
        // Width of ten bars plus nine gaps: 10 × 10 dp + 9 × 16 dp = 244 dp.
        float bottomLineWidth = 9.0f * this.barGap + 10.0f * this.barWidth;
        float dashLineGap = this.chartHeight / 4.0f;
        // Draws guide lines at chartTop plus 0, ¼, ½ and ¾ of chartHeight; the solid baseline
        // drawn next covers the bottom edge.
        for (int i5 = 0; i5 <= 3; i5++) {
            Path dashLinePath = new Path();
            float dashLineY = (i5 * dashLineGap) + chartTop;
            dashLinePath.moveTo(barStartX, dashLineY);
            dashLinePath.lineTo(barStartX + bottomLineWidth, dashLineY);
            canvas.drawPath(dashLinePath, this.gridPaint);
        }
        canvas.drawLine(barStartX - this.axisOverhang, chartBottom, (barStartX + bottomLineWidth) + this.axisOverhang, chartBottom, this.axisPaint);
        Paint.FontMetricsInt bottomLabelTop = this.bottomLabelPaint.getFontMetricsInt();
        // Shared y for both captions, placing the top of their text bottomLabelOffset below the
        // baseline.
        float leftLabelY = (chartBottom + this.bottomLabelOffset) - bottomLabelTop.top;
        // (bottomLineWidth − barGap − barWidth) / 2 works out to 4 × barGap + 4.5 × barWidth = 109
        // dp, which is the centre of bar index 4.
        canvas.drawText(xAxisLeftLabel, ((bottomLineWidth - this.barGap) - this.barWidth) / 2.0f + barStartX, leftLabelY, this.bottomLabelPaint);
        // bottomLineWidth − barWidth / 2 is the centre of the last bar.
        canvas.drawText(xAxisRightLabel, (barStartX + bottomLineWidth) - (this.barWidth / 2.0f), leftLabelY, this.bottomLabelPaint);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float desiredWidth = this.preferredWidth;
        int specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int specWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (specWidthMode == View.MeasureSpec.EXACTLY) {
            desiredWidth = specWidthSize;
        } else if (specWidthMode == View.MeasureSpec.AT_MOST) {
            desiredWidth = Math.min(desiredWidth, specWidthSize);
        }
        this.measuredWidth = (int) desiredWidth;
        float desiredHeight = this.preferredHeight;
        int specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int specHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (specHeightMode == View.MeasureSpec.EXACTLY) {
            desiredHeight = specHeightSize;
        } else if (specHeightMode == View.MeasureSpec.AT_MOST) {
            desiredHeight = Math.min(desiredHeight, specHeightSize);
        }
        this.measuredHeight = (int) desiredHeight;
        this.paddingLeft = getPaddingLeft();
        this.paddingRight = getPaddingRight();
        this.paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        this.contentLeft = this.paddingLeft;
        this.contentTop = this.paddingTop;
        // Horizontal padding is taken from inside the resolved width.
        this.contentRight = this.measuredWidth - this.paddingRight;
        // Top and bottom padding are added on top of the resolved height, so the chart area keeps
        // its full height.
        this.measuredHeight = this.contentTop + paddingBottom + this.measuredHeight;
        setMeasuredDimension(this.measuredWidth, this.measuredHeight);
    }
}
