package com.zalvilor.android.browser.widget;

import android.content.Context;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;

/**
 * Follow-up tip after the ad-block offer was put off: turn it on now, or be reminded later.
 */
public class NeedAbblockTipDialog extends BrowserDialog {

    private SpeedSafeTipDialog.OnLaterListener laterListener;

    public NeedAbblockTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        setMessageRes(R.string.need_adblock_tip);
        setPositiveButtonRes(R.string.open_filter_ad);
        setNegativeButtonRes(R.string.later);
    }

    public void setOnLaterListener(SpeedSafeTipDialog.OnLaterListener laterListener) {
        this.laterListener = laterListener;
    }

    @Override
    public void onPositiveClick() {
        BrowserSettings.getInstance().setAdBlockEnabled(true);
        super.onPositiveClick();
    }

    @Override
    public void onNegativeClick() {
        super.onNegativeClick();
        if (laterListener != null) {
            laterListener.onLater();
        }
    }
}
