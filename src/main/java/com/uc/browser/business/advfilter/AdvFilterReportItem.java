/*
 * Settings card for the ad report and help results. onFinishInflate binds its text views and
 * divider, fills the fixed captions from string resources and then applies theme colors through
 * onThemeChange.
 */
package com.uc.browser.business.advfilter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.browser.core.setting.view.SettingCustomView;

import theme.ColorResolver;

public class AdvFilterReportItem extends SettingCustomView {

    public TextView titleView;
    public TextView adResultView;
    public TextView adDescView;
    public TextView tipView;
    public View dividerLine;
    public TextView helpResultView;
    public TextView helpDescView;


    public AdvFilterReportItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run only after onFinishInflate has bound every view it touches.
     */
    @Override
    public final void onThemeChange() {
        titleView.setTextColor(ColorResolver.getColor("adv_filter_item_title_color"));
        adResultView.setTextColor(ColorResolver.getColor("adv_filter_detail_text_effect_color"));
        adDescView.setTextColor(ColorResolver.getColor("adv_filter_detail_textcolor"));
        dividerLine.setBackgroundColor(ColorResolver.getColor("adv_filter_item_line_color"));
        helpResultView.setTextColor(ColorResolver.getColor("adv_filter_detail_text_effect_color"));
        helpDescView.setTextColor(ColorResolver.getColor("adv_filter_detail_textcolor"));
        tipView.setTextColor(ColorResolver.getColor("adv_filter_item_report_help_textcolor"));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.adv_filter_report_title);
        titleView.setText(ColorResolver.getString(387));
        adResultView = (TextView) findViewById(R.id.adv_filter_report_ad_result);
        adDescView = (TextView) findViewById(R.id.adv_filter_report_ad_description);
        adDescView.setText(ColorResolver.getString(388));
        dividerLine = findViewById(R.id.adv_filter_report_line);
        helpResultView = (TextView) findViewById(R.id.adv_filter_help_result);
        helpDescView = (TextView) findViewById(R.id.adv_filter_help_description);
        helpDescView.setText(ColorResolver.getString(389));
        // tipView gets only a color here; like the two result views, its text is left to callers.
        tipView = (TextView) findViewById(R.id.adv_filter_report_tip);
        // Called last, so every view it recolors is already bound.
        onThemeChange();
    }
}
