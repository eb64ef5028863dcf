/*
 * Shows a prompt offering to add a web app to the home screen and reports the user's accept or
 * dismiss to a native object. The constructor first offers the prompt to the hook reached through
 * contentViewCore.i. Only if that call is unavailable or returns false does it build its own
 * BannerView. The static factory then wraps that view in a BannerFrameLayout under the nearest
 * FrameLayout ancestor and slides it in from the bottom. BannerHandler turns message 1000 into an
 * accept and 1001 into a dismiss, and each one hides the banner. The inner classes reach the
 * delegate's private state through the public static accessors.
 */
package org.chromium.android_webview.webapp;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.LightingColorFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import java.net.MalformedURLException;
import java.net.URL;

import com.MelvaLor.Apollo.BundleUtils;

import org.chromium.base.ContextUtils;
import org.chromium.base.ResourceProvider;
import org.chromium.base.ThreadUtils;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.content.browser.ContentViewCore;
import org.chromium.ui.base.WindowAndroid;

@JNINamespace("android_webview::uc")
public class AwBannerInfoBarDelegate {
    /**
     * Passed back on every native accept or dismiss. It is used only while nativeDestroyed is
     * false.
     */
    private final long nativePointer;
    private String appName;
    private String appUrl;
    /**
     * When true, BannerFrameLayout checks each touch for whether it landed outside the banner; it
     * changes only through setActive.
     */
    private boolean active = false;
    /**
     * Set true only when the hook accepted the prompt and fullscreen was allowed. It gates the
     * shortcut permission query on accept and is cleared again on accept or dismiss.
     */
    private boolean permitted = false;
    private boolean nativeDestroyed = false;
    /**
     * Created in the factory; isShowing and hide treat it as on screen only while it has a parent.
     */
    private FrameLayout bannerContainer;
    /**
     * Stays null when the hook took over the prompt, and most of the UI paths below then do
     * nothing.
     */
    private BannerView bannerView;
    private final Handler handler;

    @CalledByNative
    public static AwBannerInfoBarDelegate createAwBannerInfoBarDelegate(long nativePointer, ContentViewCore core, String title, String promptMessage, Bitmap icon, String requestId, String url) {
        // If either lookup yields null, no delegate is created and null is returned.
        if (core.a() == null) {
            return null;
        } else {
            Context activity = (Context)core.a().d().get();
            if (WindowAndroid.a(activity) == null) {
                return null;
            } else {
                AwBannerInfoBarDelegate bannerDelegate = new AwBannerInfoBarDelegate(core, nativePointer, activity, title, promptMessage, icon, url, requestId);
                ViewGroup parentView = core.e;
                // A null bannerView means the hook is handling the prompt; the delegate is still
                // returned but nothing is attached here.
                if (bannerDelegate.bannerView != null) {
                    BannerUtils.onBannerCreated();

                    // Walk up to the nearest FrameLayout ancestor.
                    for(; parentView != null && !(parentView instanceof FrameLayout); parentView = (ViewGroup) parentView.getParent()) {
                    }

                    // Without a FrameLayout ancestor the banner is never attached, and the
                    // shown-count record below is skipped as well.
                    if (parentView != null) {
                        if (bannerDelegate.bannerContainer == null) {
                            bannerDelegate.bannerContainer = bannerDelegate.new BannerFrameLayout(parentView.getContext());
                        }

                        if (GlobalSettings.getInstance().getBoolValue("IsNightMode")) {
                            BannerView nightView = bannerDelegate.bannerView;
                            nightView.contentView.setBackgroundColor(-12303292);
                            BannerButton acceptButton = nightView.acceptButton;
                            // updateColors runs only when the accept button actually switches into
                            // night mode, not on every banner.
                            if (!acceptButton.nightMode) {
                                acceptButton.nightMode = true;
                                acceptButton.updateColors();
                            }
                            nightView.iconView.setColorFilter(new LightingColorFilter(-7829368, 0));
                            nightView.urlText.setTextColor(-7829368);
                        }

                        bannerDelegate.bannerContainer.removeAllViews();
                        // Full width, wrap-content height, gravity 81 (Gravity.BOTTOM |
                        // Gravity.CENTER_HORIZONTAL), so the banner sits at the bottom centre with
                        // a 15 dp top margin.
                        FrameLayout.LayoutParams bannerLayoutParam = new FrameLayout.LayoutParams(-1, -2, 81);
                        bannerLayoutParam.topMargin = DimensionUtils.dpToPx(parentView.getContext(), 15.0F);
                        bannerDelegate.bannerContainer.addView(bannerDelegate.bannerView, bannerLayoutParam);
                        // The container fills the whole parent, so its dispatchTouchEvent sees
                        // touches anywhere over the parent, not only on the banner.
                        parentView.addView(bannerDelegate.bannerContainer, new FrameLayout.LayoutParams(-1, -1));
                        // Type 1 is Animation.RELATIVE_TO_SELF. Moving Y from 1.0 to 0.0 slides
                        // the banner up from one full banner height below its resting place,
                        // decelerating over 800 ms.
                        TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
                        animation.setInterpolator(new DecelerateInterpolator());
                        animation.setDuration(800L);
                        animation.setAnimationListener(new ShowAnimationListener(bannerDelegate));
                        bannerDelegate.bannerView.startAnimation(animation);
                        // The hook path records its showing in the constructor instead, so either
                        // path records once per delegate.
                        AwShortcutInfoStorage.recordBannerShown(bannerDelegate.appName, bannerDelegate.appUrl);
                    }
                }
                return bannerDelegate;
            }
        }
    }

    private native void nativeOnAccept(long nativePtr);

    private native void nativeOnDismiss(long nativePtr);

    private AwBannerInfoBarDelegate(ContentViewCore contentViewCore, long nativePointer, Context context, String title, String promptMessage, Bitmap icon, String appUrl, String appName) {
        this.nativePointer = nativePointer;
        this.appName = appName;
        this.appUrl = appUrl;
        Bundle extra = null;
        // promptMessage must be non-null here. An empty message leaves extra null, so the hook
        // gets no extras.
        if (!promptMessage.isEmpty()) {
            extra = BundleUtils.create("promptMessage", promptMessage);
        }

        // A Handler needs a Looper, so a thread without one falls back to the main looper and
        // handler messages then run on the main thread.
        Looper looper = Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper();
        this.handler = new BannerHandler(looper);
        // Fullscreen is attempted only when the global setting is above zero and storage reports
        // banner support.
        boolean allowToTryFullscreen = GlobalSettings.getInstance().getIntValue("crwc_webapp_banner_permission") > 0 && AwShortcutInfoStorage.isBannerSupported();
        BannerPermissionCallback permissionCallback = new BannerPermissionCallback(this, allowToTryFullscreen, appUrl);
        // If the hook returns true, no BannerView is built, and permitted copies
        // allowToTryFullscreen for the later visibility-driven accept.
        if (contentViewCore.i != null && contentViewCore.i.a(appName, title, appUrl, icon, extra, allowToTryFullscreen, permissionCallback)) {
            this.permitted = allowToTryFullscreen;
            AwShortcutInfoStorage.recordBannerShown(appName, appUrl);
        } else {
            this.bannerView = new BannerView(context);
            if (icon != null) {
                this.bannerView.iconView.setImageBitmap(icon);
            }

            if (!TextUtils.isEmpty(appUrl)) {
                try {
                    // Only the URL's host is shown, with scheme, port, path and query dropped.
                    URL url = new URL(appUrl);
                    this.bannerView.urlText.setText(url.getHost());
                } catch (MalformedURLException e) {
                    // An unparsable URL leaves the host line empty.
                }
            }

            // An empty title falls back to a localized default string.
            if (TextUtils.isEmpty(title)) {
                this.bannerView.setTitle(ResourceProvider.getInstance().getLocalizedString(33047));
            } else {
                this.bannerView.setTitle(title);
            }

            String acceptText = ResourceProvider.getInstance().getLocalizedString(33048);
            // The button keeps its own default text unless the resource lookup returns something
            // non-empty.
            if (!TextUtils.isEmpty(acceptText)) {
                this.bannerView.acceptButton.setText(acceptText);
            }
            AcceptClickListener acceptListener = new AcceptClickListener(this, allowToTryFullscreen);
            DismissClickListener dismissListener = new DismissClickListener(this);
            this.bannerView.acceptButton.setOnClickListener(acceptListener);
            this.bannerView.dismissButton.setOnClickListener(dismissListener);
        }
    }

    @CalledByNative
    public void hide(boolean alpha) {
        // This is a no-op unless the banner exists and its container is attached, so on the hook
        // path it never does anything.
        if (this.bannerView != null && this.bannerContainer != null && this.bannerContainer.getParent() != null) {
            if (alpha) {
                Animation animation = new AlphaAnimation(1.0F, 0.0F);
                animation.setDuration(700L);
                animation.setAnimationListener(new HideAnimationListener(this));
                this.bannerView.startAnimation(animation);
            } else {
                // Without the fade, the dismissal is posted to the UI thread at once.
                this.postDismiss();
            }

        }
    }

    @CalledByNative
    public void onNativeDestroyed() {
        // BannerHandler checks this flag before each native call, so once it is set, accept and
        // dismiss only update Java state.
        this.nativeDestroyed = true;
    }

    private void postDismiss() {
        // Posting rather than dismissing inline lets callers on any thread use it.
        ThreadUtils.postOnUiThread(new DismissRunnable(this));
    }

    public static void callNativeOnAccept(AwBannerInfoBarDelegate delegate, long nativePtr) {
        delegate.nativeOnAccept(nativePtr);
    }

    public static boolean isPermitted(AwBannerInfoBarDelegate delegate) {
        return delegate.permitted;
    }

    /**
     * Returns the stored value so a caller can set it and test it in one expression.
     */
    public static boolean setPermitted(AwBannerInfoBarDelegate delegate, boolean permitted) {
        delegate.permitted = permitted;
        return permitted;
    }

    public static void callNativeOnDismiss(AwBannerInfoBarDelegate delegate, long nativePtr) {
        delegate.nativeOnDismiss(nativePtr);
    }

    public static boolean isNativeDestroyed(AwBannerInfoBarDelegate delegate) {
        return delegate.nativeDestroyed;
    }

    public static long getNativePointer(AwBannerInfoBarDelegate delegate) {
        return delegate.nativePointer;
    }

    public static String getAppName(AwBannerInfoBarDelegate delegate) {
        return delegate.appName;
    }

    public static String getAppUrl(AwBannerInfoBarDelegate delegate) {
        return delegate.appUrl;
    }

    public static Handler getHandler(AwBannerInfoBarDelegate delegate) {
        return delegate.handler;
    }

    /**
     * Runs only for a self-built banner with a context. The dialog cannot be cancelled, so it
     * closes only through one of its two buttons.
     */
    public static void showConfirmDialog(AwBannerInfoBarDelegate delegate) {
        View view = delegate.bannerView;
        if (view != null && view.getContext() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(delegate.bannerView.getContext(),
                    ResourceProvider.getInstance().getDefaultDialogTheme());
            builder.setCustomTitle(null);
            builder.setMessage(ResourceProvider.getInstance().getLocalizedString(33050));
            builder.setNegativeButton(ResourceProvider.getInstance().getLocalizedString(33052), new ConfirmDialogNegativeListener(delegate));
            builder.setPositiveButton(ResourceProvider.getInstance().getLocalizedString(33051), new ConfirmDialogPositiveListener(delegate));
            builder.setCancelable(false);
            builder.show();
        }
    }

    public static boolean isActive(AwBannerInfoBarDelegate delegate) {
        return delegate.active;
    }

    public static boolean setActive(AwBannerInfoBarDelegate delegate, boolean active) {
        delegate.active = active;
        return active;
    }

    public static BannerView getBannerView(AwBannerInfoBarDelegate delegate) {
        return delegate.bannerView;
    }

    /**
     * Showing means the container is attached to a parent, regardless of its visibility.
     */
    public static boolean isShowing(AwBannerInfoBarDelegate delegate) {
        View container = delegate.bannerContainer;
        return container != null && container.getParent() != null;
    }

    public static void requestDismiss(AwBannerInfoBarDelegate delegate) {
        delegate.postDismiss();
    }

    public static FrameLayout getBannerContainer(AwBannerInfoBarDelegate delegate) {
        return delegate.bannerContainer;
    }

    public final class BannerHandler extends Handler {
        public BannerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            switch(message.what) {
                // Accept hides the banner at once. Native is told only if no permission query ran,
                // the query says no permission is needed, or permission is granted. For example,
                // with permitted true, requiresPermission true and granted false, permitted stays
                // true and native hears nothing.
                case 1000:
                    AwBannerInfoBarDelegate.this.hide(false);
                    ShortcutPermissions.PermissionResult result = null;
                    if (AwBannerInfoBarDelegate.isPermitted(AwBannerInfoBarDelegate.this)) {
                        result = ShortcutPermissions.getInstance().queryPermission(ContextUtils.getApplicationContext());
                    }

                    if (result == null || !result.requiresPermission || result.granted) {
                        AwBannerInfoBarDelegate.setPermitted(AwBannerInfoBarDelegate.this, false);
                        if (!AwBannerInfoBarDelegate.isNativeDestroyed(AwBannerInfoBarDelegate.this)) {
                            AwBannerInfoBarDelegate.callNativeOnAccept(AwBannerInfoBarDelegate.this, AwBannerInfoBarDelegate.getNativePointer(AwBannerInfoBarDelegate.this));
                        }
                    }
                    break;
                case 1001:
                    // Dismiss clears permitted so a later visibility change cannot trigger an
                    // accept. The rejection is recorded even after native is gone.
                    AwBannerInfoBarDelegate.this.hide(false);
                    AwBannerInfoBarDelegate.setPermitted(AwBannerInfoBarDelegate.this, false);
                    if (!AwBannerInfoBarDelegate.isNativeDestroyed(AwBannerInfoBarDelegate.this)) {
                        AwBannerInfoBarDelegate.callNativeOnDismiss(AwBannerInfoBarDelegate.this, AwBannerInfoBarDelegate.getNativePointer(AwBannerInfoBarDelegate.this));
                    }

                    AwShortcutInfoStorage.recordBannerRejected(AwBannerInfoBarDelegate.getAppName(AwBannerInfoBarDelegate.this), AwBannerInfoBarDelegate.getAppUrl(AwBannerInfoBarDelegate.this));
            }

        }
    }

    public final class BannerFrameLayout extends FrameLayout {
        public BannerFrameLayout(Context context) {
            super(context);
        }

        @Override
        public final void onVisibilityChanged(View changedView, int visibility) {
            // Visibility 0 is View.VISIBLE. Each time the container turns visible while permitted
            // is true, an accept is queued, and this repeats until message 1000 clears permitted.
            if (AwBannerInfoBarDelegate.getHandler(AwBannerInfoBarDelegate.this) != null && AwBannerInfoBarDelegate.isPermitted(AwBannerInfoBarDelegate.this) && visibility == 0) {
                AwBannerInfoBarDelegate.getHandler(AwBannerInfoBarDelegate.this).sendMessage(AwBannerInfoBarDelegate.getHandler(AwBannerInfoBarDelegate.this).obtainMessage(1000));
            }

            super.onVisibilityChanged(changedView, visibility);
        }

        @Override
        public final boolean dispatchTouchEvent(MotionEvent event) {
            // Touches pass straight through unless active is set.
            if (!AwBannerInfoBarDelegate.isActive(AwBannerInfoBarDelegate.this)) {
                return super.dispatchTouchEvent(event);
            } else {
                Rect bannerRect = new Rect();
                Point containerOffset = new Point();
                // The point receives the container's screen offset. Event coordinates are relative
                // to this view, so the offset turns them into screen coordinates: offset (0, 200)
                // and a touch at (50, 100) give (50, 300) to test against the banner's screen
                // rect.
                getGlobalVisibleRect(new Rect(), containerOffset);
                boolean tappedOutside = false;
                // If no part of the banner is visible, getGlobalVisibleRect returns false and the
                // touch is never treated as outside.
                if (AwBannerInfoBarDelegate.getBannerView(AwBannerInfoBarDelegate.this).getGlobalVisibleRect(bannerRect)
                        && !bannerRect.contains((int)event.getX() + containerOffset.x, (int)event.getY() + containerOffset.y)) {
                    tappedOutside = true;
                }

                if (tappedOutside) {
                    // The outside-touch action is posted, and the event is still dispatched
                    // normally, so the touch also reaches the views beneath.
                    ThreadUtils.postOnUiThread(new OutsideTouchRunnable(this));
                }

                return super.dispatchTouchEvent(event);
            }
        }
    }

}
