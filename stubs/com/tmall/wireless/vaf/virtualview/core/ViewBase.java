/*
 * Stand-in for the vendor's virtual-view library (com.tmall.wireless.vaf), which is not
 * published: a node of a card's view tree, shown by a plain Android view.
 */
package com.tmall.wireless.vaf.virtualview.core;

import android.view.View;
import android.view.ViewGroup;

import com.tmall.wireless.vaf.framework.VafContext;

import java.util.HashMap;

/**
 * One node of a virtual view tree, built from a template node by the builder registered for its
 * type. Its native view shows it; its layout params are those of the template node.
 */
public class ViewBase {
    protected final VafContext mContext;
    protected Layout.Params mParams = new Layout.Params();
    protected View mNativeView;
    protected Object mVData;
    private final HashMap<String, Object> mTags = new HashMap<>();

    public ViewBase(VafContext context) {
        mContext = context;
    }

    public View getNativeView() {
        return mNativeView;
    }

    public Layout.Params getComLayoutParams() {
        return mParams;
    }

    /** Takes the params and applies them to the native view. */
    public void setComLayoutParams(Layout.Params params) {
        mParams = params;
        if (mNativeView != null) {
            ViewGroup.LayoutParams lp = mNativeView.getLayoutParams();
            ViewGroup.MarginLayoutParams margins = lp instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) lp
                    : new ViewGroup.MarginLayoutParams(params.mLayoutWidth, params.mLayoutHeight);
            margins.width = params.mLayoutWidth;
            margins.height = params.mLayoutHeight;
            margins.setMargins(params.mLayoutMarginLeft, params.mLayoutMarginTop,
                    params.mLayoutMarginRight, params.mLayoutMarginBottom);
            mNativeView.setLayoutParams(margins);
        }
    }

    public void setTag(String key, Object value) {
        mTags.put(key, value);
    }

    public Object getTag(String key) {
        return mTags.get(key);
    }

    /** Binds the data the node shows. */
    public void setVData(Object data) {
        mVData = data;
    }

    public Object getVData() {
        return mVData;
    }

    /** Called when the theme changes. */
    public void onThemeChange() {
    }

    /** Builds the node of a template type. */
    public interface IBuilder {
        ViewBase build(VafContext context, org.json.JSONObject attrs);
    }
}
