/*
 * Draws a two-colour linear gradient as the view's background, with the direction taken from the
 * template's JSON. Binding, theme, command and handler calls are accepted but do nothing, so the
 * gradient only changes when onParseValueFinished receives a recognised orientation.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;

import gj.UiEventHandler;
import gj.BindArgs;

import n7.ColorUtils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

import org.json.JSONException;
import org.json.JSONObject;

import wj.EventParams;

public class GradientMaskWidgetVV extends View implements IWidget {
    /**
     * The gradient's two colours, set once in the constructor and used in start-to-end order by
     * every drawable built afterwards.
     */
    int end_color;
    int start_color;

    public GradientMaskWidgetVV(Context context) {
        super(context);
        this.start_color = ColorUtils.parse("");
        this.end_color = ColorUtils.parse("");
    }

    /**
     * Each call replaces the background with a new GradientDrawable instead of changing the
     * existing one.
     */
    private void updateByOrientation(Orientation orientation) {
        this.setBackgroundDrawable(new GradientDrawable(orientation, new int[]{this.start_color, this.end_color}));
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
    }

    @Override
    public void onParseValueFinished(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // Matching ignores case, so "Top_Bottom" works. An empty string, a missing key,
                // any other value or malformed JSON leaves the current background unchanged.
                String orientation = new JSONObject(json).optString("orientation");
                if ("top_bottom".equalsIgnoreCase(orientation)) {
                    this.updateByOrientation(Orientation.TOP_BOTTOM);
                } else if ("bottom_top".equalsIgnoreCase(orientation)) {
                    this.updateByOrientation(Orientation.BOTTOM_TOP);
                } else if ("left_right".equalsIgnoreCase(orientation)) {
                    this.updateByOrientation(Orientation.LEFT_RIGHT);
                } else if ("right_left".equalsIgnoreCase(orientation)) {
                    this.updateByOrientation(Orientation.RIGHT_LEFT);
                }
            }
        } catch (JSONException exception) {
        }
    }

    @Override
    public void onThemeChanged() {
    }

    @Override
    public void onUnbind() {
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public boolean processCommand(int command, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
    }
}
