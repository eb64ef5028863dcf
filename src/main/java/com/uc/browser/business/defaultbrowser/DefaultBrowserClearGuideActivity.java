/*
 * Shows a full-screen clear-guide whose animation runs only while the window has focus. onCreate
 * builds a ClearGuideController once, gives it an AnimatorSet with a listener that refers back to
 * the controller, and shows it. When focus is gained, the animation starts after 200 ms; when
 * focus is lost, it stops on the next turn of the handler. onDestroy stops the animation, drops
 * the controller and logs how many whole seconds the screen was open.
 */
package com.uc.browser.business.defaultbrowser;

import android.animation.AnimatorSet;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.uc.framework.ActivityEx;

import am.ActionLogger;

import handler.NamedHandler;

import oq.ClearGuideAnimatorListener;
import oq.ClearGuideController;
import oq.GuideController;
import oq.GuideManager;

public class DefaultBrowserClearGuideActivity extends ActivityEx {
    /**
     * Handler for the posted focus runnables. They read guideController when they run rather than
     * when they are posted.
     */
    public final NamedHandler handler = new NamedHandler(getClass().getSimpleName());
    private GuideController guideController;
    public long startTime;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uptime at creation. onDestroy logs the time elapsed in whole seconds, so 7450 ms logs as
        // 7.
        this.startTime = SystemClock.uptimeMillis();
        getWindow().setFlags(1024, 1024);
        // Portrait orientation is requested on every SDK level except 26.
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        // Builds the controller only if none exists yet and ties it to this activity.
        if (this.guideController == null) {
            GuideManager.getInstance().getClass();
            ClearGuideController controller = new ClearGuideController();
            controller.activity = this;
            AnimatorSet animatorSet = new AnimatorSet();
            controller.animatorSet = animatorSet;
            animatorSet.addListener(new ClearGuideAnimatorListener(controller));
            this.guideController = controller;
        }
        this.guideController.show();
        ActionLogger.log("cgs");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActionLogger.log("cgd", String.valueOf((SystemClock.uptimeMillis() - this.startTime) / 1000));
        GuideController controller = this.guideController;
        if (controller != null) {
            controller.stopAnimation();
        }
        // Clearing the field turns any focus runnable still pending into a no-op, because each one
        // checks for null first.
        this.guideController = null;
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        if (z) {
            // A 200 ms delay after focus is gained before the animation starts.
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (DefaultBrowserClearGuideActivity.getGuideController(DefaultBrowserClearGuideActivity.this) != null) {
                        DefaultBrowserClearGuideActivity.getGuideController(DefaultBrowserClearGuideActivity.this).startAnimation();
                    }
                }
            }, 200L);
        } else {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (DefaultBrowserClearGuideActivity.getGuideController(DefaultBrowserClearGuideActivity.this) != null) {
                        DefaultBrowserClearGuideActivity.getGuideController(DefaultBrowserClearGuideActivity.this).stopAnimation();
                    }
                }
            });
        }
    }

    /**
     * Static accessor that the anonymous runnables use to read the current controller.
     */
    public static GuideController getGuideController(DefaultBrowserClearGuideActivity defaultBrowserClearGuideActivity) {
        return defaultBrowserClearGuideActivity.guideController;
    }
}
