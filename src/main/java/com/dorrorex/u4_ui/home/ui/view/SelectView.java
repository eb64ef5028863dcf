/*
 * An image view that draws a filled circle behind its image, colored by its selected flag.
 * FileSelectPopuWindow rows call updateSelected on each bind to match FileSelectionManager.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mini.browser.R;

import config.ConfigManager;

import oa.ThemeViewUtil;

import r7.ViewAttrs;

/**
 * 文件选择时显示选中状态，多数用于文件列表项中
 */
public class SelectView extends ImageView {
    public final Paint paint;
    public final RectF bounds;
    /**
     * Taken from ConfigManager at construction. The unselected color comes from a color resource
     * and can be overridden by the first attribute in ViewAttrs.styleable.
     */
    public int selectedColor = -1;
    public int unselectedColor = -1;
    public boolean selected = false;

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6);
        bounds = new RectF();

        selectedColor =  ConfigManager.getInstance().getSelectedColor();
        unselectedColor = getContext().getResources().getColor(R.color.swof_select_icon_unselect_color);
        if (attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, ViewAttrs.styleable);
            unselectedColor = arr.getColor(0, unselectedColor);
        }

        paint.setColor(selected ? selectedColor : unselectedColor);
        ThemeViewUtil.applyTheme(this);
    }

    /**
     * Recolors the paint and invalidates, so the circle changes on the next draw.
     */
    public final void updateSelected(boolean selected) {
        this.selected = selected;
        paint.setColor(selected ? selectedColor : unselectedColor);
        invalidate();
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // A full 360° arc with useCenter fills the oval over bounds. It is drawn before super, so
        // the image sits on top.
        canvas.drawArc(bounds, 0, 360, true, paint);
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // bounds covers the whole view; until the first size change it is empty and no circle
        // shows.
        bounds.set(0, 0, getWidth(), getHeight());
    }
}
