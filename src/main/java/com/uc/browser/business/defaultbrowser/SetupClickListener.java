package com.uc.browser.business.defaultbrowser;

import android.view.View;

import am.ActionLogger;
import oq.GuideManager;

/**
 * The set-up button of the two-step guide: closes the guide and opens the system's default-apps
 * page.
 */
final class SetupClickListener implements View.OnClickListener {
    private final GuideMaskXiaoMiLinearLayout layout;

    SetupClickListener(GuideMaskXiaoMiLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.callback != null) {
            ((DefaultBrowserSetMaskGuideActivity) layout.callback).finish();
            GuideManager.getInstance().onSetUpClicked();
            ActionLogger.log("sgms");
        }
    }
}
