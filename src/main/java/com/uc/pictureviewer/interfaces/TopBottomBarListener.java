/*
 * Lets a host react when the viewer's top or bottom bar is shown or hidden, one callback per bar.
 */
package com.uc.pictureviewer.interfaces;

import com.uc.webview.export.annotations.Api;

/**
 * 上下BottomBar可见性监听器
 * */
@Api
public interface TopBottomBarListener {
    void onTopBarVisibilityChanged(boolean isShow); //topbar可见性变化时的回调，isShow:true可见，false不可见
    void onBottomBarVisibilityChanged(boolean isShow); //bottombar可见性变化时的回调，isShow:true可见，false不可见
}
