/*
 * Title-bar tab widget that gives each tab view a fixed width. Each tab is padded, made
 * single-line with an end ellipsis, measured against 90% of the screen width, and then capped at
 * 100dp.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import device.DeviceInfo;

import theme.ColorResolver;

import util.DimenUtils;

/**
 * 下载管理窗口的TabWidget
 */
public class DownloadTitlebarTabWidget extends TitlebarTabWidget {

    public DownloadTitlebarTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadTitlebarTabWidget(Context context) {
        super(context);
    }

    @Override
    public final LinearLayout.LayoutParams createTabLayoutParams(View v) {
        int padding = (int) ColorResolver.getDimension(R.dimen.titlebar_text_view_padding);
        v.setPadding(padding, 0, padding, 0);
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizes[1]);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        v.measure(View.MeasureSpec.makeMeasureSpec(DeviceInfo.screenWidth * 9 / 10, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(mTabsLayout.getHeight(), View.MeasureSpec.AT_MOST));

        // For example, on a 1080px screen the title is measured with at most 972px. If it needs
        // 400px and 100dp is 300px at density 3, the tab gets 300px and the text is ellipsized.
        // Shorter titles keep their measured width.
        int maxWidth = v.getMeasuredWidth();
        int desiredWidth = DimenUtils.dpToPx(100);
        if (maxWidth > desiredWidth) {
            maxWidth = desiredWidth;
        }

        return new LinearLayout.LayoutParams(maxWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    }
}
