package com.uc.iflow.business.ad.iflow.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.iflow.business.ad.iflow.AdItem;
import com.welvotro.sdk.ads.NativeAd;
import com.welvotro.sdk.ads.NativeAdAssets;
import com.welvotro.sdk.ads.NativeAdView;

import ij.ResUtils;

/**
 * The content of an ad card: title, description, icon, media and call-to-action, filled from the
 * AdItem's native ad. Subclasses arrange these views; clicks on them go to clickListener.
 */
public abstract class AbstractAdCardView extends LinearLayout implements View.OnClickListener {
    public AdItem adItem;
    public boolean useSingleImageLayout = true;
    public View.OnClickListener clickListener;

    protected final TextView titleView;
    protected final TextView descriptionView;
    protected final Button ctaButton;
    protected final ThemeAdIconView iconView;
    protected final ThemeMediaView mediaView;

    public AbstractAdCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descriptionView.setMaxLines(2);
        ctaButton = new Button(context);
        iconView = new ThemeAdIconView(context);
        mediaView = new ThemeMediaView(context);
        for (View view : new View[]{titleView, descriptionView, ctaButton, iconView, mediaView}) {
            view.setOnClickListener(this);
        }
        onThemeChanged();
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    /** Fills the texts from the ad's assets; the media view takes the ad itself. */
    public void bindAdData(AdItem adItem) {
        NativeAd nativeAd = adItem.getNativeAd();
        NativeAdAssets assets = nativeAd != null ? nativeAd.getNativeAdAssets() : null;
        if (assets == null) {
            return;
        }
        titleView.setText(assets.getTitle());
        descriptionView.setText(assets.getDescription());
        ctaButton.setText(assets.getCallToAction());
        ctaButton.setVisibility(TextUtils.isEmpty(assets.getCallToAction()) ? GONE : VISIBLE);
        mediaView.setNativeAd(nativeAd);
    }

    /** Hands the card's views to the ad, which counts the impression and takes their clicks. */
    public void registerAdView(NativeAdView nativeAdView, AdItem adItem) {
        NativeAd nativeAd = adItem.getNativeAd();
        if (nativeAd != null) {
            nativeAd.registerViewForInteractionByNativeAdView(nativeAdView, mediaView, iconView, titleView, ctaButton);
        }
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public void unbind() {
        adItem = null;
        clickListener = null;
        titleView.setText(null);
        descriptionView.setText(null);
        ctaButton.setText(null);
    }

    public void destroy() {
        unbind();
        mediaView.destroy();
    }

    public void onThemeChanged() {
        titleView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        descriptionView.setTextColor(ResUtils.getColor("iflow_text_grey_color", null));
        iconView.refreshMaskColor();
    }
}
