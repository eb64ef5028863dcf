/*
 * A FrameLayout that hosts a caller-supplied layout for a native ad, fills it from the ad's assets
 * and registers its views with the ad. bindAdView makes that layout the only child and records
 * this view as the ad container. It then looks up children by fixed resource ids, sets their text,
 * loads the icon through the image loader configured at init, and tags each view with an
 * app-install or content role constant. The media view is started 100 ms later, and finally the
 * views are passed to registerViewForInteractionByNativeAdView. destroy looks up the same ids in
 * the stored custom view to release the media view and clear the logo.
 */
package com.welvotro.sdk.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvotro.sdk.ImageBitmapListener;
import com.welvotro.sdk.R;
import com.welvotro.sdk.SdkApplication;

/**
 * 信息流广告View
 */
public class NativeAdView extends FrameLayout {
    public static final String GOOGLE = "admob";
    private static final String TAG = "NativeAdView";
    private ViewGroup mAdmobAppContainer;
    private ViewGroup mAdmobContentContainer;
    private View      mCustomView;
    private ViewGroup mNativeContainer;
    private String    mlastAdnAndType;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns this view itself, so once an ad is set getAdContainer yields the NativeAdView.
     */
    private ViewGroup getNativeAdContainer(@NonNull NativeAd ad) {
        ad.getNativeAdAssets();
        return this;
    }

    private void handleAd(final NativeAd ad, View view) {
        // A null ad, view or asset set stops the method before any child is filled or the ad is
        // registered.
        if (ad == null || view == null) {
            return;
        }
        NativeAdAssets assets = ad.getNativeAdAssets();
        if (assets == null) {
            return;
        }
        // Each child is optional: an id missing from the layout yields null and its step is
        // skipped, and those nulls are still passed to registration.
        Button btn = view.findViewById(R.id.native_ad_call_to_action);
        TextView tvTitle = view.findViewById(R.id.native_ad_title);
        TextView tvContent = view.findViewById(R.id.native_ad_content);
        final ImageView ivLogo = view.findViewById(R.id.native_ad_logo);
        TextView tvPrice = view.findViewById(R.id.native_ad_price);
        TextView tvClose = view.findViewById(R.id.native_ad_close);
        AdChoicesView adChoicesView = view.findViewById(R.id.native_ad_choices);
        final MediaView mediaView = view.findViewById(R.id.native_ad_media_view);
        if (tvTitle != null) {
            tvTitle.setText(assets.getTitle());
            // The tag marks the view's role: app-install constants when the native type is 1, and
            // content constants otherwise, including when no type is stored.
            tvTitle.setTag(assets.isAppInstallAd() ? NativeAd.APP_AD_HEADLINE_VIEW : NativeAd.CONTENT_AD_HEADLINE_VIEW);
        }
        if (btn != null) {
            btn.setText(assets.getCallToAction());
            btn.setTag(assets.isAppInstallAd() ? NativeAd.APP_AD_CALL_TO_ACTION_VIEW : NativeAd.CONTENT_AD_CALL_TO_ACTION_VIEW);
        }
        if (tvContent != null) {
            tvContent.setText(assets.getDescription());
            if (!assets.isAppInstallAd()) {
                tvContent.setText(assets.getDescription());
            }
        }
        if (tvClose != null) {
            tvClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close label sends a fixed reason string to the ad.
                    ad.closeAd("test close");
                }
            });
        }
        if (ivLogo != null) {
            loadImage(assets.getIcon(), ivLogo);
            ivLogo.setTag(assets.isAppInstallAd() ? NativeAd.APP_AD_ICON_VIEW : NativeAd.CONTENT_AD_LOGO_VIEW);
        }

        // Price is set only for app-install ads; for content ads the view keeps its text.
        if (tvPrice != null && assets.isAppInstallAd()) {
            tvPrice.setText(assets.getPrice());
        }
        if (adChoicesView != null) {
            adChoicesView.setNativeAd(ad);
        }
        if (mediaView != null) {
            mediaView.setTag(assets.isAppInstallAd() ? NativeAd.APP_AD_IMAGE_VIEW : NativeAd.CONTENT_AD_IMAGE_VIEW);
            mediaView.setNativeAd(ad);
            // Playback is posted 100 ms after binding instead of starting at once.
            mediaView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaView.play();
                }
            }, 100);
        }
        // This NativeAdView, not the inflated layout, is passed as the container.
        ad.registerViewForInteractionByNativeAdView(this, btn, tvTitle, ivLogo, mediaView);
    }

    private void loadImage(final NativeAdAssets.Image img, final ImageView imageView) {
        // Nothing is loaded for a missing icon or an empty URL, or when no image loader adapter
        // was set at init.
        if (img == null || TextUtils.isEmpty(img.getUrl())) {
            return;
        }

        if (SdkApplication.getInitParam().getImgLoaderAdapter() == null) {
            return;
        }

        SdkApplication.getInitParam().getImgLoaderAdapter().lodImageBitmap(img.getUrl(), imageView, ImageView.ScaleType.FIT_XY, new ImageBitmapListener() {
            @Override
            public void onImageFinish(String url, boolean loaded, Bitmap bitmap) {
                // The bitmap is applied only when loading succeeded and the bitmap is present and
                // not recycled; otherwise the view keeps its current image.
                if (bitmap != null && !bitmap.isRecycled() && loaded) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * 自定义广告布局
     *
     * @param resId 自定义广告布局的唯一资源文件Id
     */
    public void bindAdView(NativeAd ad, int resId) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and addView in
        // setCustomView gives it FrameLayout's default parameters.
        View layoutView = LayoutInflater.from(getContext()).inflate(resId, null);
        bindAdView(ad, layoutView);
    }

    /**
     * 自定义广告布局
     *
     * @param adView 广告布局
     */
    @SuppressWarnings("ConstantConditions")
    public void bindAdView(NativeAd ad, View adView) {
        // The layout is attached and the container recorded before handleAd, so destroy can later
        // find the layout's children in mCustomView.
        setCustomView(adView);
        setNativeAd(ad);
        handleAd(ad, adView);
    }

    public void destroy() {
        // Only the last custom view is cleaned; with none set this does nothing, and mCustomView
        // is kept, so a second call repeats the work.
        if (null != mCustomView) {
            MediaView mediaView = mCustomView.findViewById(R.id.native_ad_media_view);
            if (null != mediaView) {
                mediaView.destroy();
            }

            ImageView imageView = mCustomView.findViewById(R.id.native_ad_logo);
            if (null != imageView) {
                imageView.setImageBitmap(null);
            }
        }

    }

    public ViewGroup getAdContainer() {
        return mNativeContainer;
    }

    /**
     * Shows childView as the ad's layout in place of any earlier one; null leaves the view empty.
     */
    public void setCustomView(View childView) {
        mCustomView = childView;
        removeAllViews();
        if (childView != null) {
            addView(childView);
        }
    }

    /**
     * The ad whose views are registered on this view's container; null unbinds it.
     */
    public void setNativeAd(NativeAd ad) {
        mNativeContainer = ad != null ? getNativeAdContainer(ad) : null;
    }


}
