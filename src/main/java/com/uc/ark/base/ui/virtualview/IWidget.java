package com.uc.ark.base.ui.virtualview;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.data.biz.ContentEntity;

import gj.BindArgs;
import gj.UiEventHandler;

import wj.EventParams;

/**
 * Contract between a virtual-view node and the native Android view that renders it.
 */
public interface IWidget {

    /**
     * bind widget data
     * @param contentEntity bizData
     * @param bindArgs
     * @param root
     */
    void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase root);

    /**
     * unbind widget data
     */
    void onUnbind();

    /**
     * Command function
     */
    boolean processCommand(int cmdId, EventParams eParams, EventParams ret);

    /**
     * set event handler
     *
     * @param handler
     */
    void setUIHandler(UiEventHandler handler);

    /**
     * Called with the widget's parsed attribute value.
     *
     * @param result attribute value
     */
    void onParseValueFinished(String result);

    /**
     * Called when the theme changes so the widget can re-read theme colours.
     */
    void onThemeChanged();

    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();
}
