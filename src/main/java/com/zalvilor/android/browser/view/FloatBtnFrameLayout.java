/*
 * Hosts the page WebView together with a FloatButton overlay and keeps the button above the other
 * children. It listens to the UiController for fullscreen changes and shows the button only while
 * fullscreen is on, and the button calls back through setFullScreen to leave or enter it. Each
 * touch first lets FloatButton.toggleFullScreen consume it, then the UI's touch interception, and
 * only then normal dispatch. dispatchTouchEvent and setFullScreen both use the controller, so
 * setUiController has to be called before either runs.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zalvilor.android.browser.BaseUi;
import com.zalvilor.android.browser.BrowserWebView;
import com.zalvilor.android.browser.FullscreenListener;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.UiController;

public class FloatBtnFrameLayout extends FrameLayout implements FullscreenListener{
    private FloatButton floatButton;
    private UiController uiController;
    /**
     * Kept so that a button re-created after a WebView removal gets the same click listener.
     */
    private FloatButton.IFloatViewClickListener floatClickListener;

    public FloatBtnFrameLayout(Context context) {
        super(context);
        initFloatButton();
    }

    public FloatBtnFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFloatButton();
    }

    private void initFloatButton() {
        // The button is created only when absent, but it is always moved to the front so a newly
        // added child cannot cover it.
        if (floatButton == null){
            floatButton = new FloatButton(getContext());
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            floatButton.setImageResource(R.drawable.ic_browser_float_btn);
            if (floatClickListener != null){
                floatButton.setFloatClickListener(floatClickListener);
            }
            addView(floatButton,params);
        }
        floatButton.setClickable(true);
        bringChildToFront(floatButton);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        // While a fullscreen request is pending, the whole touch is spent entering fullscreen and
        // never reaches the page.
        if (floatButton!=null && floatButton.toggleFullScreen()){
            result = true;
        }else if (uiController.getUi().isInterceptingTouch()) {
            BaseUi baseUi = (BaseUi) uiController.getUi();
            baseUi.onInterceptedTouch();
            result = true;
        } else {
            result = super.dispatchTouchEvent(event);
        }
        return result;
    }

    @Override
    public void onFullscreenChanged(boolean isFull) {
        // The button is shown only while fullscreen is on, giving the user a way back out.
        setFloatButtonVisible(isFull);
    }

    /**
     * 设置浮点显示
     *
     * @param isVisible
     */
    public void setFloatButtonVisible(boolean isVisible) {
        if (floatButton != null) {
            if (isVisible) {
                floatButton.setVisibility(VISIBLE);
            } else {
                floatButton.setVisibility(GONE);
            }
            requestLayout();
        }
    }

    public void setUiController(UiController controller){
        uiController = controller;
        if (uiController != null){
            uiController.addFullscreenListener(this);
        }
    }

    public void setFloatClickListener(FloatButton.IFloatViewClickListener listener){
        floatClickListener = listener;
        if (floatButton != null){
            floatButton.setFloatClickListener(listener);
        }
    }

    /**
     * 配置变化
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (floatButton != null) {
            floatButton.onConfigurationChanged(newConfig);
        }
    }

    public void setFullScreen(boolean fullscreen){
        uiController.setFullscreen(fullscreen);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        if (child instanceof WebView){
            // A WebView added after the button would sit on top of it; this re-raises the button,
            // or recreates it after removeView dropped it.
            initFloatButton();
        }
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        // Removing the browser's WebView also removes the float button and nulls the field, so the
        // next added WebView gets a fresh button.
        if (view instanceof BrowserWebView){
            for (int i=0;i<getChildCount();i++){
                if (getChildAt(i) instanceof FloatButton){
                    removeView(floatButton);
                    floatButton = null;
                }
            }
        }
    }
}
