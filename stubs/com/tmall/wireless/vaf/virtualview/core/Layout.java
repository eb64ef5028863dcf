/*
 * Stand-in for the vendor's virtual-view library (com.tmall.wireless.vaf), which is not
 * published: a layout node, shown by a LinearLayout holding its children's views.
 */
package com.tmall.wireless.vaf.virtualview.core;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tmall.wireless.vaf.framework.VafContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A node that lays its children out in a row ("orientation": "H") or a column (the default).
 */
public class Layout extends ViewBase {
    private final List<ViewBase> mSubViews = new ArrayList<>();

    public Layout(VafContext context, boolean horizontal) {
        super(context);
        LinearLayout layout = new LinearLayout(context.getContext());
        layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        mNativeView = layout;
    }

    public List<ViewBase> getSubViews() {
        return mSubViews;
    }

    public void addView(ViewBase child) {
        mSubViews.add(child);
        Params p = child.getComLayoutParams();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(p.mLayoutWidth, p.mLayoutHeight);
        lp.setMargins(p.mLayoutMarginLeft, p.mLayoutMarginTop, p.mLayoutMarginRight, p.mLayoutMarginBottom);
        ((ViewGroup) mNativeView).addView(child.getNativeView(), lp);
    }

    @Override
    public void setVData(Object data) {
        super.setVData(data);
        for (ViewBase child : mSubViews) {
            child.setVData(data);
        }
    }

    @Override
    public void onThemeChange() {
        for (ViewBase child : mSubViews) {
            child.onThemeChange();
        }
    }

    /** Size and margins of a node in pixels; width and height may be -1 (match) or -2 (wrap). */
    public static class Params {
        public int mLayoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        public int mLayoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int mLayoutMarginLeft;
        public int mLayoutMarginTop;
        public int mLayoutMarginRight;
        public int mLayoutMarginBottom;
    }
}
