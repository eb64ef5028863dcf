/*
 * Hosts a native ad inside a web page's embed slot. The constructor builds a NativeAdContainer at
 * the page-supplied width and, when the config carries object parameters, asks AdService to load
 * an ad, passing the results to an AdLoadCallback. It also subscribes to theme changes and
 * installs a StateListener on the container. The static accessors expose the container and let
 * outside code attach a card, which refreshTheme and destroyCard then act on. getSnapShot renders
 * the container into a bitmap for the web view.
 */
package com.uc.ark.extend.reader.news.nativeclient.plugins.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.ark.sdk.components.card.ui.BaseCommonCard;
import com.uc.ark.sdk.core.ICardView;
import com.uc.webview.export.extension.EmbedViewConfig;
import com.uc.webview.export.extension.IEmbedView;
import com.uc.webview.export.extension.IEmbedViewContainer;

import adservice.AdService;

import embedview.ViewFactory;

import embedad.AdLoadCallback;
import embedad.NativeAdContainer;
import embedad.StateListener;

import embedplugin.EmbedViewPlugin.EmbedCallback;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;

/**
 * 内嵌的native广告
 */
public class NativeAdEmbedView implements IEmbedView {

    /**
     * Read from the config's object parameters; it stays null when the config has none.
     */
    public final String paramKey;
    private IEmbedViewContainer container;
    /**
     * Registered in the constructor; it re-themes the attached card only for THEME_CHANGED
     * notifications and ignores every other id.
     */
    private NotificationListener notificationListener = new NotificationListener() {
        @Override
        public final void onNotification(Notification2 notification) {
            if (notification.id == NotificationType.THEME_CHANGED) {
                refreshTheme();
            }
        }
    };
    public final Context context;

    private NativeAdContainer contentView;
    private ICardView cardView;
    public boolean isReady;

    public NativeAdEmbedView(Context context, EmbedViewConfig config, IEmbedViewContainer container,
                             EmbedCallback embedCallback) {
        this.context = context;
        this.container = container;

        paramKey = config.mObjectParam != null ? (String) config.mObjectParam.get("") : null;

        // Width is fixed to the embed width the page requested, while height wraps content so the
        // loaded card decides it; the ad request below still gets both mWidth and mHeight.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(config.mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = new NativeAdContainer(context);
        contentView.setLayoutParams(layoutParams);

        // Without object parameters no ad is requested, and the container stays empty.
        if (config.mObjectParam != null) {
            // If the service lookup yields null, loading is skipped silently, but theme and state
            // listeners are still installed below.
            AdService adService = (AdService) androidx.fragment.app.a_2.a(AdService.class);
            if (adService != null) {
                AdService.Params params = new AdService.Params();
                params.context = context;
                params.slotId = (String) config.mObjectParam.get("slotid");
                params.channel = (String) config.mObjectParam.get("channel");
                params.articleId = (String) config.mObjectParam.get("articleid");
                params.cpId = (String) config.mObjectParam.get("cpid");
                String use_cache = (String) config.mObjectParam.get("is_use_cache");
                // Boolean.valueOf accepts only "true" in any case, so "TRUE" gives true while
                // "yes", "1" or a missing key give false.
                params.useCache = use_cache != null ? Boolean.valueOf(use_cache).booleanValue() : false;
                params.width = config.mWidth;
                params.height = config.mHeight;
                adService.loadAd(params, new AdLoadCallback(this, embedCallback, params, context));
            }
        }
        // Registration happens whether or not an ad load was started.
        NotificationCenter.getInstance().register(NotificationType.THEME_CHANGED, notificationListener);
        this.container.setOnStateChangedListener(new StateListener(this));
    }

    /**
     * Static accessors let collaborators such as the load callback reach the private container and
     * card fields.
     */
    public static NativeAdContainer getContentView(NativeAdEmbedView view) {
        return view.contentView;
    }

    public static void setCardView(NativeAdEmbedView view, ICardView cardView) {
        view.cardView = cardView;
    }

    /**
     * The card view is detached from the container before onDestroy, and the reference is cleared
     * so a second call does nothing.
     */
    public final void destroyCard() {
        if (cardView != null) {
            if (contentView != null) {
                contentView.removeView(cardView.getView());
            }
            cardView.onDestroy();
            cardView = null;
        }
    }

    public final void refreshTheme() {
        // Only BaseCommonCard instances receive the theme callback; other ICardView types are left
        // unchanged.
        if (cardView != null && cardView instanceof BaseCommonCard) {
            ((BaseCommonCard) cardView).onThemeChanged();
        }
    }

    @Override
    public Bitmap getSnapShot() {
        // Returns null while the container is missing or not yet laid out, e.g. 320x0 gives no
        // bitmap.
        Bitmap bitmap = null;
        if (contentView != null && contentView.getWidth() > 0 && contentView.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the negative scroll draws the visible region at the bitmap origin; with
            // scrollY 40 the content is drawn 40 px higher.
            canvas.translate(-contentView.getScrollX(), -contentView.getScrollY());
            contentView.draw(canvas);
        }
        return bitmap;
    }

    @Override
    public View getView() {
        return contentView;
    }

    /**
     * Factory through which the embed plugin creates one view per embed config.
     */
    public static ViewFactory CREATOR = new ViewFactory() {
        @Override
        public final NativeAdEmbedView create(Context context, EmbedViewConfig config, IEmbedViewContainer container,
                                              EmbedCallback callback) {
            return new NativeAdEmbedView(context, config, container, callback);
        }
    };
}
