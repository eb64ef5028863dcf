/*
 * Watches the height of the activity's visible window area on each global layout and reports a
 * shown keyboard when the area shrinks by more than 200 px, or a hidden one when it grows by more
 * than 200 px, passing the difference. attach builds an instance for an Activity and sets its
 * listener; other contexts are ignored. The layout listener is added in the constructor and is
 * never removed.
 */
package com.zalvilor.android.browser.siteinput;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {

    private View decorView;

    /**
     * 0 until the first layout pass, which only records a baseline and reports nothing.
     */
    int lastHeight;

    private OnSoftKeyBoardChangeListener listener;

    private void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                //获取当前界面可视部分
                int height = r.height();
                System.out.println(height + "");
                if (lastHeight == 0) {
                    lastHeight = height;
                } else if (lastHeight != height) {//如果两次高度不一致
                    // Example: a drop from 1800 to 1000 reports onKeyboardShown(800). Changes of
                    // 200 px or less leave lastHeight as it was, so later heights are still
                    // compared with the older baseline.
                    if (lastHeight - height > 200) { //变小大于200定义为键盘弹出
                        if (listener != null) {
                            listener.onKeyboardShown(lastHeight - height);
                        }
                        lastHeight = height;
                    } else if (height - lastHeight > 200) {
                        if (listener != null) {
                            listener.onKeyboardHidden(height - lastHeight);
                        }
                        lastHeight = height;
                    }
                }
            }
        });
    }

    public static void attach(Context context, OnSoftKeyBoardChangeListener listener) {
        if (!(context instanceof Activity)) {
            return;
        }
        // The instance is not kept here; the anonymous layout listener keeps a reference to it, so
        // it stays reachable for as long as that listener is registered.
        new SoftKeyBoardListener((Activity) context).setListener(listener);
    }
    public static void reset(){

    }
}
