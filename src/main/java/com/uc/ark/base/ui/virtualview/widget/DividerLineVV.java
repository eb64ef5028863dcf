package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;

import gj.UiEventHandler;
import gj.BindArgs;

import ij.ResUtils;

import wj.EventParams;

import q30.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Divider whose color may be overridden by a hex string from the template.
 */
public class DividerLineVV extends View implements IWidget {
    private Integer mColor;

    public DividerLineVV(Context context) {
        super(context);
        // The template color is not applied here; it is applied once the template value is parsed.
        setBackgroundColor(ResUtils.getColor(getContext(), "iflow_divider_line"));
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {

    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase from) {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onThemeChanged() {
        // A parsed template color takes priority over the theme color on every theme change.
        setBackgroundColor(mColor != null ? mColor : ResUtils.getColor(getContext(), "iflow_divider_line"));
    }

    @Override
    public boolean processCommand(int commandId, EventParams params, EventParams result) {
        return false;
    }

    @Override
    public void onParseValueFinished(String pValue) {
        if (StringUtils2.isNotBlank(pValue)) {
            try {
                JSONObject json = new JSONObject(pValue);
                String colorStr = json.optString("color");
                if (!TextUtils.isEmpty(colorStr)) {
                    // The value is a hex string without the leading hash, e.g. "FF0000" becomes
                    // #FF0000. A malformed value makes parseColor throw IllegalArgumentException,
                    // which is caught and leaves the theme color in place.
                    mColor = Color.parseColor("#" + colorStr);
                    setBackgroundColor(mColor);
                }
            } catch (JSONException e) {
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }
}
