/*
 * TextView that paints a tab shape behind its text, in one of three modes, using colors taken from
 * SkinManager. In the unselected mode it draws top, left and bottom lines over the background
 * color. In the middle mode it fills a body with a notch cut in at the left and an arrow tip at
 * the right. In the end mode the body spans the full width, and a notch is cut in at the right as
 * well. setSelected switches only between the unselected and middle modes, so the end mode comes
 * only from the layout attribute.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mini.browser.R;

import oa.SkinManager;

import r7.ViewAttrs;

import ta.AppInfo;

public class ArrowTextView extends TextView {

    private static final int MODE_UNSELECTED = 0;
    private static final int MODE_MIDDLE = 1;
    private static final int MODE_END = 2;

    /**
     * Its color is set per mode before drawing: the line color for the outline, or the background
     * color for the notch shapes.
     */
    public Paint outlinePaint;
    public int lineColor;
    public Paint fillPaint;
    public int selectedColor;
    public Paint whitePaint;
    public float strokeWidth;
    /**
     * Width of the body without the arrow tip; onSizeChanged sets it, and drawArrowPath uses it.
     */
    public RectF bounds;
    public Path innerPath;
    public int backgroundColor;
    public Path outerPath;
    /**
     * Whether the left notch is painted over the body; the end mode forces it on.
     */
    public boolean showInnerArrow;
    /**
     * Starts from the layout attribute; setSelected later overwrites it with middle or unselected.
     */
    public int arrowMode;
    public int normalTextColor;
    public int selectedTextColor;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineColor = Color.WHITE;
        selectedColor = Color.WHITE;
        backgroundColor = Color.WHITE;
        showInnerArrow = true;
        arrowMode = MODE_UNSELECTED;
        normalTextColor = Color.WHITE;
        selectedTextColor = Color.WHITE;
        initFromAttributes(attrs);
    }

    /**
     * 绘制格式化箭头
     *
     * @param canvas 画布
     */
    public final void drawArrowPath(Canvas canvas) {
        // The paths are reset here, so each draw starts from empty path objects.
        outerPath.reset();
        innerPath.reset();
        // The body polygon runs from the top-left corner inward to the notch point at half the
        // height, then out to the bottom left and across the body. For a 200 by 40 view in the
        // middle mode, bounds are 180 wide, giving the points (0,0), (20,20), (0,40), (180,40) and
        // (180,0). getHeight() / 2 is integer division, so a height of 41 gives 20.
        outerPath.setFillType(Path.FillType.WINDING);
        outerPath.moveTo(0, 0);
        outerPath.lineTo(getHeight() / 2, getHeight() / 2);
        outerPath.lineTo(0, getHeight());
        outerPath.lineTo(bounds.width(), getHeight());
        outerPath.lineTo(bounds.width(), 0);
        outerPath.close();
        canvas.drawPath(outerPath, fillPaint);

        // The notch triangle is filled with outlinePaint, which both arrow modes set to the
        // background color first, so the notch shows the background.
        if (showInnerArrow) {
            innerPath.setFillType(Path.FillType.WINDING);
            innerPath.moveTo(0, 0);
            innerPath.lineTo(getHeight() / 2, getHeight() / 2);
            innerPath.lineTo(0, getHeight());
            innerPath.close();
            canvas.drawPath(innerPath, outlinePaint);
        }
    }

    /**
     * 从设置中读取属性
     *
     * @param attrs set
     */
    public final void initFromAttributes(AttributeSet attrs) {
        // Without attrs, arrowMode keeps the unselected value set in the constructor; the colors,
        // paints and paths below are still set up.
        if (null != attrs) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, ViewAttrs.ARROW_TEXT);
            arrowMode = a.getInt(0, 0);
            a.recycle();
        }

        // Colors are read once and stored in fields, so they keep the skin values present when the
        // view was built.
        SkinManager skinManager = SkinManager.SkinManagerHolder.instance;

        selectedColor = skinManager.getColor("orange");
        backgroundColor = skinManager.getColor("background_gray");
        lineColor = skinManager.getColor("gray10");

        // 读取文字颜色
        selectedTextColor = skinManager.getColor("title_white");
        normalTextColor = skinManager.getColor("gray");


        // 未选中时使用的paint
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        // This stroke width is used for the outline lines drawn in the unselected mode.
        outlinePaint.setStrokeWidth(getContext().getResources().getDimension(R.dimen.swof_navigation_line_width));


        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(selectedColor);

        strokeWidth = AppInfo.dp(4.0F);
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(strokeWidth);
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bounds = new RectF();

        innerPath = new Path();
        innerPath.setFillType(Path.FillType.EVEN_ODD);
        outerPath = new Path();

    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Shapes are drawn before super.onDraw, so the text appears on top of them.
        canvas.save();

        switch (arrowMode) {
            case MODE_MIDDLE: // 中间状态，显示箭头按钮
                outlinePaint.setColor(backgroundColor);


                drawArrowPath(canvas);
                // The tip triangle is added to outerPath, which still holds the body polygon, so
                // this second draw fills the body again along with the tip. In the 200 by 40
                // example, the tip spans (180,0), (200,20) and (180,40).
                outerPath.moveTo(getWidth() - getHeight() / 2, 0);
                outerPath.lineTo(getWidth(), getHeight() / 2);
                outerPath.lineTo(getWidth() - getHeight() / 2, getHeight());
                outerPath.close();
                canvas.drawPath(outerPath, fillPaint);
                break;
            case MODE_END: // 选择结束，显示穿透的箭头按钮，以及选中
                showInnerArrow = true;
                outlinePaint.setColor(backgroundColor);
                drawArrowPath(canvas);
                // Here bounds reach the full width, so this triangle, painted in the background
                // color, cuts a notch into the right edge instead of adding a tip.
                outerPath.setFillType(Path.FillType.WINDING);
                outerPath.moveTo(getWidth(), 0);
                outerPath.lineTo(getWidth() - getHeight() / 2, getHeight() / 2);
                outerPath.lineTo(getWidth(), getHeight());
                outerPath.close();
                canvas.drawPath(outerPath, outlinePaint);
                break;
            case MODE_UNSELECTED: // 普通状态
                outlinePaint.setColor(lineColor);
                // Only the top, left and bottom edges are drawn, so the right side stays open
                // toward the next tab.
                canvas.drawLine(0, 0, getWidth(), 0, outlinePaint);
                canvas.drawLine(0, 0, 0, getHeight(), outlinePaint);
                canvas.drawLine(0, getHeight(), getWidth(), getHeight(), outlinePaint);
                setBackgroundColor(backgroundColor);
                break;
            default:
                break;
        }

        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // For a 200 by 40 view, the end mode uses all 200 pixels, and every other mode uses 180,
        // leaving 20 for the tip. setSelected switches only between the modes that use the
        // shortened width, so bounds stay correct without being recomputed there.
        if (arrowMode == MODE_END) {
            bounds.set(0, 0, getWidth(), getHeight());
        } else {
            bounds.set(0, 0, getWidth() - getHeight() / 2, getHeight());
        }
    }

    /**
     * This constructor delegates with no attributes, so paints and paths are still created.
     */
    public ArrowTextView(Context context) {
        this(context, null);
    }

    @Override
    public final void setSelected(boolean selected) {
        super.setSelected(selected);
        // Text color changes along with the mode, so a deselected tab goes back to the gray text
        // and the plain outline.
        arrowMode = selected ? MODE_MIDDLE : MODE_UNSELECTED;
        setTextColor(selected ? selectedTextColor : normalTextColor);
    }
}
