/*
 * Builds the edit button shown at the right end of the channel bar: a vector icon that is
 * right-aligned and vertically centred, plus a small dot view in the top-right corner that starts
 * invisible. A click on the icon or on the widget itself forwards one event to the handler given
 * to setCallback, then hides the dot if it is showing. onThemeChanged reloads the icon and the dot
 * colour, resolving them against the current ThemeManager config when mUseRecommend is true and
 * against a null config otherwise.
 */
package com.uc.ark.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;

import gj.UiEventHandler;
import ij.ResUtils;
import theme.ThemeConfig;

import exposure.ExposureAware;
import layout.LayoutUtils;

import drawable.DotDrawable;

import skin.ThemeManager;

public class ChannelEditWidget extends RelativeLayout implements View.OnClickListener, ExposureAware {
    public boolean mUseRecommend;
    public ImageView channelPlusIcon;
    private UiEventHandler mCallback;
    public TextView redDotView;
    private ThemeConfig mThemeConfig;

    /**
     * Builds no children, so a caller must call initViews itself; FeedChannelTitle does this after
     * setting mUseRecommend, because initViews ends in onThemeChanged, which reads that flag.
     */
    public ChannelEditWidget(Context context) {
        super(context);
    }

    public ChannelEditWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        //图标
        this.channelPlusIcon = new ImageView(getContext());
        this.channelPlusIcon.setId(R.id.channel_plus_icon);
        // Both the icon and the container listen, so a tap on the icon or on the surrounding area
        // reaches onClick.
        this.channelPlusIcon.setOnClickListener(this);
        setOnClickListener(this);

        // -2 is WRAP_CONTENT, so the icon keeps the drawable's own size.
        RelativeLayout.LayoutParams params = new LayoutParams(-2, -2);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(channelPlusIcon, params);

        //红点
        TextView redDotView = new TextView(getContext());
        this.redDotView = redDotView;
        int dotSize = ResUtils.getDimensionPixelSize(R.dimen.iflow_channeledit_mark_reddot_size);
        int margin = ResUtils.getDimensionPixelSize(R.dimen.iflow_channeledit_mark_reddot_margin);
        // The dot is a dotSize square pinned to the right edge, and the two margins inset it from
        // the top-right corner.
        RelativeLayout.LayoutParams params2 = LayoutUtils.createRelativeParams(dotSize, dotSize, RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.rightMargin = margin;
        params2.topMargin = margin;
        this.redDotView.setVisibility(View.INVISIBLE);
        addView(this.redDotView, params2);
        // Runs after redDotView is assigned, so the dot gets its coloured drawable on the first
        // pass.
        onThemeChanged();
    }

    public final void setCallback(UiEventHandler uiEventHandler) {
        this.mCallback = uiEventHandler;
    }

    @Override
    public void onClick(View view) {
        // Sends event 100116 with no extra arguments, and only after that clears the dot.
        this.mCallback.handleEvent(100116, null, null);
        if (this.redDotView.getVisibility() == View.VISIBLE) {
            this.redDotView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onThemeChanged() {
        // A colour of 0 is fully transparent, which leaves only the drawable visible.
        this.channelPlusIcon.setBackgroundColor(0);
        if (mUseRecommend) {
            this.mThemeConfig = ThemeManager.getThemeConfig();
        } else {
            this.mThemeConfig = null;
        }
        this.channelPlusIcon.setImageDrawable(ResUtils.getDrawable("iflow_channel_edit.svg", this.mThemeConfig));
        // The icon is always set here, but the dot is recoloured only once it exists.
        if (this.redDotView != null) {
            DotDrawable dotDrawable = new DotDrawable();
            dotDrawable.setColor(ResUtils.getColor("iflow_channel_edit_reddot_color", this.mThemeConfig));
            this.redDotView.setBackgroundDrawable(dotDrawable);
        }
    }


}
