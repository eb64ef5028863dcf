/*
 * Chooses a guide mask view from the intent's key_set_default_mask_type extra and shows it as the
 * whole screen; with no intent it closes. Both mask types call back into this activity through the
 * interfaces it implements. The activity logs when it opens, and when it is destroyed it logs how
 * many whole seconds it was visible.
 */
package com.uc.browser.business.defaultbrowser;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ShellFlags;

import com.mini.browser.R;
import com.uc.framework.ActivityEx;

import am.ActionLogger;

public class DefaultBrowserSetMaskGuideActivity extends ActivityEx implements GuideMaskXiaoMiLinearLayout.GuideCallback, GuideMaskLinearLayout.MaskDismissListener {
    public long startTime;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key code 4 is consumed here and never goes on to default handling; all other keys pass
        // through.
        if (4 == keyEvent.getKeyCode()) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        LinearLayout linearLayout = null;
        boolean booleanExtra;
        super.onCreate(bundle);
        // Closes unless both shell flags are set.
        if (!ShellFlags.mainActivityResumed || !ShellFlags.mainFrameStarted) {
            finish();
        }
        this.startTime = SystemClock.uptimeMillis();
        if (Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(1);
        }
        ActionLogger.log("sgmo");
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("key_set_default_mask_type");
            // The Xiaomi mask is inflated from its layout and reports back through callback.
            if ("xiaomi_mask_type".equals(stringExtra)) {
                GuideMaskXiaoMiLinearLayout guideMaskXiaoMiLinearLayout = (GuideMaskXiaoMiLinearLayout) LayoutInflater.from(this).inflate(R.layout.default_browser_guide_xiaomi_mask, null);
                guideMaskXiaoMiLinearLayout.callback = this;
                linearLayout = guideMaskXiaoMiLinearLayout;
            } else if ("below_l_mask_type".equals(stringExtra)) {
                // reversed is the inverse of key_brand_list, so a missing or false extra gives
                // reversed = true.
                booleanExtra = !intent.getBooleanExtra("key_brand_list", false);
                // The one-argument constructor does no setup. reversed has to be set before
                // bindContent and buildLayout, because both read it, and the three calls must run
                // in this order.
                GuideMaskLinearLayout guideMaskLinearLayout = new GuideMaskLinearLayout(this);
                guideMaskLinearLayout.context = this;
                guideMaskLinearLayout.reversed = booleanExtra;
                guideMaskLinearLayout.findViews();
                guideMaskLinearLayout.bindContent();
                guideMaskLinearLayout.buildLayout();
                guideMaskLinearLayout.listener = this;
                linearLayout = guideMaskLinearLayout;
            } else {
                // Any other or missing type uses the two-argument constructor, which does its own
                // setup with reversed = false.
                GuideMaskLinearLayout guideMaskLinearLayout = new GuideMaskLinearLayout(this, null);
                guideMaskLinearLayout.listener = this;
                linearLayout = guideMaskLinearLayout;
            }
        }
        // linearLayout stays null only when there is no intent.
        if (linearLayout == null) {
            finish();
        } else {
            setContentView(linearLayout);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActionLogger.log("sgmd", String.valueOf((SystemClock.uptimeMillis() - this.startTime) / 1000));
    }
}
