/*
 * Shows the usage-stats guide layout with its container on a white panel with 32dp rounded
 * corners, without the base background or a closing animation.
 */
package com.dorrorex.u4_ui.function.clean.view.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import com.mini.browser.R;

import ta.AppInfo;

/**
 * 使用情况统计权限引导activity
 */
public class UsageStatGuideActivity extends BaseJunkCleanActivity {
    /**
     * Left empty so the base class draws no background behind the panel.
     */
    @Override
    public final void applyBackground() {

    }

    @Override
    public final void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_usage_stat_guide);
        View container = findViewById(R.id.container);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffffffff);
        background.setCornerRadius(AppInfo.dpToPx(32f));
        container.setBackgroundDrawable(background);

    }

    @Override
    public final void finish() {
        super.finish();
        // Passing 0, 0 right after finish removes the exit transition.
        overridePendingTransition(0, 0);
    }
}
