package com.uc.browser.bgprocess.bussiness.eventsoperationsnotify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import operate.OperateInfo;

/**
 * The tip notification of an operations campaign: its text, a second line, an icon and the page
 * it opens. A refresh interval makes its page the update address: the text fetched from there
 * replaces the tip.
 */
public class OperateTipItem extends OperateItem {
    public String mTip;
    public String mSummary;
    public Bitmap mImage;
    public String mUrl;

    public void init(OperateInfo info) {
        mId = info.getName();
        mUrl = info.getUrl();
        mTip = info.getContent();
        mSummary = info.getContentComm();
        if (!TextUtils.isEmpty(info.getIcon())) {
            mImage = BitmapFactory.decodeFile(info.getIcon());
        }
        int seconds;
        try {
            seconds = Integer.parseInt(info.getRefreshTime());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        if (seconds > 0) {
            mUpdatedInterval = seconds * 1000;
            mUpdatedUrl = mUrl;
        }
    }

    /** An item needs an id, a text and a page to open. */
    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(mId) && !TextUtils.isEmpty(mTip) && !TextUtils.isEmpty(mUrl);
    }

    @Override
    public void updateData(String data) {
        mTip = data;
    }
}
