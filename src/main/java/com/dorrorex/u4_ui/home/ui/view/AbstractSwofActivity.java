/*
 * Base activity for the transfer screens that ties each screen's lifecycle to a session shared
 * through the ServiceHolder singleton and to a shared ActivityStack. attachBaseContext runs first
 * and applies the session's language. The final onCreate then takes one of two paths. With no
 * session, it starts the app's launch activity and finishes. Otherwise it pushes itself onto the
 * stack, registers with the shared HomeKeyReceiver and the session's listeners, and then calls
 * initContent. onDestroy undoes those registrations. finish removes the activity from the stack
 * and may start the activity now on top, or the session's home class after a home key press.
 * onStart tints the status bar once per instance.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ao.FeatureFlags;

import bz.AppContext;

import cc.ActivityCallbacks;
import cc.AppSession;

import com.mini.browser.R;
import com.dorrorex.receiver.HomeKeyReceiver;
import com.dorrorex.u4_ui.function.clean.view.activity.UsageStatGuideActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Stack;

import o9.ServiceHolder;

import oa.SkinManager;

import qa.LocaleCache;

import ta.AppInfo;
import ta.DateFormats;
import ta.StatusBarHelper;

import y9.ActivityStack;

public class AbstractSwofActivity extends FragmentActivity implements View.OnClickListener, HomeKeyReceiver.HomeKeyListener, ServiceHolder.Listener {
    /**
     * Points at the instance that resumed most recently; onDestroy clears it only while it still
     * points at the destroyed instance.
     */
    public static AbstractSwofActivity currentActivity;
    /**
     * Bound to the main looper and shared by every instance.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Run after super.onResume whenever it is set; onDestroy drops it.
     */
    public ActivityCallbacks.OnResume callback;

    /**
     * Read from the "extra_from_u4" intent extra, defaulting to false; when true, finish starts no
     * other activity.
     */
    public boolean fromU4;
    /**
     * Set by the home key listener; finish consumes it to start the session's home class when
     * there is no stacked activity to go back to.
     */
    public boolean pendingRedirect = false;
    /**
     * Makes the status bar setup in onStart run once per instance, across later onStart calls.
     */
    public boolean initialized = false;
    /**
     * Set by onSessionLost, so the next onRestart calls onReturn once and clears it; onDestroy
     * also clears it.
     */
    public boolean needsResume = false;
    /** Set when the screens are to go back to the main transfer screen; SwofActivity clears it. */
    public static boolean redirectToHome;

    /**
     * Whether the host's window animations are off (the system's transition scale is 0), in which
     * case the screens end without their own exit transition too.
     */
    public static boolean shouldAnimate() {
        // A missing setting defaults to 1, which counts as animations on, so the method returns
        // false.
        return android.provider.Settings.Global.getFloat(AppContext.context.getContentResolver(),
                android.provider.Settings.Global.TRANSITION_ANIMATION_SCALE, 1f) == 0f;
    }

    /**
     * Indicates whether a valid session exists.
     */
    public static boolean hasSession() {
        // Most lifecycle methods below branch on this check, so a screen reacts to the session
        // disappearing at whichever step it is in.
        return ServiceHolder.getInstance().session != null;
    }

    /**
     * Determines if finishing may bring the activity below this one back to the front.
     */
    public boolean isHomeRedirectAllowed() {
        // Because this is an instanceof test, UsageStatGuideActivity and all of its subclasses are
        // excluded.
        return !(this instanceof UsageStatGuideActivity);
    }

    /**
     * Invoked at the end of activity creation once the activity is registered.
     */
    public void initContent(Bundle savedState) {
    }

    /**
     * Called from onDestroy while a session exists.
     */
    public void onRelease() {
    }

    /**
     * Called on restart after onSessionLost was received.
     */
    public void onReturn() {
    }

    /**
     * Applies the skin background color when the session is in night mode.
     */
    public void applyBackground() {
        // Called from onCreate before super.onCreate and before any content is set; with no
        // session, or outside night mode, the window keeps its default background.
        AppSession session = ServiceHolder.getInstance().session;
        if (session == null) return;
        if (session.isNightMode()) {
            int bg = SkinManager.SkinManagerHolder.instance.getColor("background_white");
            getWindow().getDecorView().setBackgroundColor(bg);
        }
    }

    /**
     * Throws if no view has that id (findViewById returns null) or if the view is not a TextView.
     */
    public final void setTextColorById(int viewId, int color) {
        ((TextView) findViewById(viewId)).setTextColor(color);
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Runs before onCreate, so the session's language decides which resources this activity
        // loads; without a session the base context is used unchanged.
        if (hasSession()) {
            HashMap languages = LocaleCache.languages;
            String lang = ServiceHolder.getInstance().session.getLanguage();
            // An empty language code falls back to English.
            if ("".equals(lang)) {
                lang = "en";
            }
            Resources resources = base.getResources();
            // A tag with exactly one hyphen becomes language plus country, for example "pt-BR"
            // gives Locale("pt", "BR"); any other form, such as "zh-Hans-CN" with three parts, is
            // passed whole as the language.
            String[] parts = lang.split("-");
            Locale locale;
            if (parts.length == 2) {
                locale = new Locale(parts[0], parts[1]);
            } else {
                locale = new Locale(lang);
            }
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            configuration.setLocales(new LocaleList(locale));
            // The activity is attached to a context built from the modified configuration, so its
            // getResources resolves strings for that locale.
            super.attachBaseContext(base.createConfigurationContext(configuration));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    public final void onSessionLost() {
        // Only records the event; onRestart acts on it when the screen comes back.
        needsResume = true;
    }

    @Override
    public final void onHomeKeyAction() {
        // Only records the press; the redirect happens in finish.
        pendingRedirect = true;
    }

    @Override
    public void finish() {
        // With no session the stack is left untouched and the activity ends without the custom
        // exit animation.
        if (!hasSession()) {
            super.finish();
            return;
        }

        // While ActivityStack's paused flag is set, finishing changes nothing in the stack and
        // starts no other activity.
        if (!ActivityStack.getInstance().paused) {
            // The top entry is popped; otherwise the first occurrence of this instance is removed
            // from wherever it sits.
            if (ActivityStack.getInstance().top() == this) {
                Stack<Activity> stack = ActivityStack.getInstance().activities;
                if (!stack.isEmpty()) stack.pop();
            } else {
                ActivityStack.getInstance().activities.remove(this);
            }

            if (!fromU4) {
                // After the removal, top() is the entry that was below this one; its class is
                // started through the overridden startActivity, so it slides in.
                Activity top = ActivityStack.getInstance().top();
                if (top != null && isHomeRedirectAllowed()) {
                    startActivity(new Intent(this, top.getClass()));
                } else if (pendingRedirect && ServiceHolder.getInstance().session != null) {
                    ServiceHolder.getInstance().session.getHomeClass();
                    pendingRedirect = false;
                    startActivity(new Intent(this, ServiceHolder.getInstance().session.getHomeClass()));
                }
            }
        }

        if (ServiceHolder.getInstance().session != null) {
            ActivityStack.getInstance().activities.isEmpty();
        }

        // The exit animation is overridden after super.finish, sliding this screen out to the
        // right.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.u4_slide_out_to_right);
    }

    @Override
    public void onClick(View view) {
        // Clicks on the view with id title_text act as the back key; a subclass that overrides
        // onClick loses this unless it calls super.
        if (view.getId() == R.id.title_text) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppSession session = ServiceHolder.getInstance().session;
        // Hardware acceleration and the background color are set on the window before
        // super.onCreate, so they apply before any content view exists.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );
        applyBackground();
        super.onCreate(savedInstanceState);
        Intent startIntent = getIntent();
        // Read before the session check, so the flag is set even when the activity finishes
        // straight away.
        fromU4 = startIntent.getBooleanExtra("extra_from_u4", false);
        // Filled when still null because static helpers such as shouldAnimate read
        // AppContext.context.
        if (AppContext.context == null) {
            AppContext.context = getApplicationContext();
        }

        // With no session, nothing is pushed or registered and initContent is never reached. The
        // app's launch activity is started if the package has one. A failed start is ignored, so
        // finish still runs.
        if (!hasSession()) {
            PackageManager manager = getApplication().getPackageManager();
            if (manager != null) {
                Intent launch = manager.getLaunchIntentForPackage(getPackageName());
                if (launch != null) {
                    try {
                        startActivity(launch);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            }
            finish();
            return;
        }

        ActivityStack activityStack = ActivityStack.getInstance();
        // Clears the stack's cleared flag and pushes this activity on top; finish later pops or
        // removes it.
        activityStack.cleared = false;
        activityStack.activities.push(this);
        // Creation, listener set and registration run under the same lock that onDestroy takes, so
        // one activity cannot null the shared receiver while another is registering it.
        synchronized (HomeKeyReceiver.class) {
            if (HomeKeyReceiver.instance == null) {
                HomeKeyReceiver.instance = new HomeKeyReceiver();
            }
            HomeKeyReceiver.listeners.add(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            // Each activity registers the same receiver instance with its own context for
            // CLOSE_SYSTEM_DIALOGS broadcasts; from API 33 the exported flag is passed explicitly.
            registerReceiver(HomeKeyReceiver.instance, filter,
                    Build.VERSION.SDK_INT >= 33 ? Context.RECEIVER_EXPORTED : 0);
        }
        // Joining the session's listeners is what lets onSessionLost reach this activity.
        ServiceHolder.getInstance().listeners.add(this);

        // Called last, so subclasses build their content only after the activity is on the stack
        // and registered.
        initContent(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Another screen may already have resumed and taken the slot, so it is cleared only while
        // it still holds this instance.
        if (currentActivity == this) currentActivity = null;
        if (callback != null) callback = null;

        synchronized (HomeKeyReceiver.class) {
            HomeKeyReceiver receiver = HomeKeyReceiver.instance;
            if (receiver != null) {
                // Unregistering throws if this context never registered the receiver, for example
                // after the no-session path in onCreate; the exception is swallowed.
                try {
                    unregisterReceiver(receiver);
                } catch (Exception ignored) {
                }
            }
            HashSet<HomeKeyReceiver.HomeKeyListener> receiverListeners = HomeKeyReceiver.listeners;
            receiverListeners.remove(this);
            // When the last listener leaves, the shared receiver is dropped, so the next onCreate
            // creates a fresh one.
            if (receiverListeners.isEmpty()) {
                HomeKeyReceiver.instance = null;
            }
        }
        HashSet<ServiceHolder.Listener> sessionListeners = ServiceHolder.getInstance().listeners;
        if (sessionListeners.contains(this)) {
            sessionListeners.remove(this);
        }
        needsResume = false;

        // The subclass hook and the message to the session run only while a session still exists;
        // the unregistering above always runs.
        if (!hasSession()) return;
        onRelease();

        // Sent after onRelease, so the session is told only once the subclass has released its
        // resources.
        Message msg = Message.obtain();
        msg.what = 5;
        msg.arg1 = 1;
        ServiceHolder.getInstance().session.sendMessage(msg);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onReturn runs at most once for each onSessionLost received.
        if (needsResume) {
            onReturn();
            needsResume = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume takes the currentActivity slot; the callback runs after super.onResume.
        currentActivity = this;
        if (callback != null) callback.onResume();
    }

    /**
     * Final and empty, so this two-argument overload saves nothing; the single-argument overload
     * is not overridden here.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs once per instance; every exit path below sets initialized.
        if (initialized) return;

        AppSession session = ServiceHolder.getInstance().session;
        if (session != null) {
            FeatureFlags.isTintEnabled();
        }
        // Without a session, or with the tint flag off, the status bar is left as the theme made
        // it.
        if (session == null || !FeatureFlags.isTintEnabled()) {
            initialized = true;
            return;
        }

        // The status bar takes the skin's background color, and its brightness decides the icon
        // color below.
        int bgColor = SkinManager.SkinManagerHolder.instance.getColor("background_white");
        if (StatusBarHelper.isLightColor(bgColor)) {
            StatusBarHelper.checkSupport(6);
        }

        boolean isLight = StatusBarHelper.isLightColor(bgColor);
        if (isLight) {
            StatusBarHelper.checkSupport(6);
        }

        // Clears translucency and lets content lay out under the bar, so the bar shows the solid
        // color set next.
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(bgColor);

        if (StatusBarHelper.checkSupport(6)) {
            // Recent ROM builds (or support type 9) fall through to the standard light status bar flag
            boolean useSystemUiFlag = false;
            if (StatusBarHelper.checkSupport(6)) {
                try {
                    boolean versionKnown = true;
                    // The ROM version is read only once and cached in StatusBarHelper. It comes
                    // from the hidden SystemProperties.get through reflection, with an empty
                    // default. An empty result leaves versionKnown false, and a reflection failure
                    // is swallowed. Either way the standard flag stays off unless support type 9
                    // applies.
                    if ("".equals(StatusBarHelper.romVersion)) {
                        String incremental = (String) Class.forName("android.os.SystemProperties")
                                .getDeclaredMethod("get", String.class, String.class)
                                .invoke(null, "ro.build.version.incremental", "");
                        if (DateFormats.isEmpty(incremental)) {
                            versionKnown = false;
                        } else {
                            StatusBarHelper.romVersion = incremental.trim();
                        }
                    }
                    // Only a non-negative result from AppInfo.compareVersion selects the standard
                    // flag.
                    if (versionKnown && AppInfo.compareVersion(StatusBarHelper.romVersion) >= 0) {
                        useSystemUiFlag = true;
                    }
                } catch (Exception ignored) {
                }
                if (!useSystemUiFlag && StatusBarHelper.checkSupport(9)) {
                    useSystemUiFlag = true;
                }
            }

            if (!useSystemUiFlag) {
                // Older builds set the dark status bar mode through the vendor window extra flags
                Class<?> clazz = getWindow().getClass();
                try {
                    // The flag value is read by reflection and passed to setExtraFlags as both a
                    // value and a mask. A light background sets that bit and a dark one clears it,
                    // and the mask leaves other bits unchanged. Failures are swallowed, and this
                    // path returns without touching the standard flag.
                    Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                    Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                    int darkFlag = field.getInt(layoutParams);
                    Method m = clazz.getMethod("setExtraFlags", int.class, int.class);
                    m.invoke(getWindow(), isLight ? darkFlag : 0, darkFlag);
                } catch (Exception ignored) {
                }
                initialized = true;
                return;
            }
        }

        Window window = getWindow();
        // A light background adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons, and a dark one
        // clears only that bit, keeping the other visibility bits read from the decor view.
        if (isLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int ui = getWindow().getDecorView().getSystemUiVisibility();
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(ui);
        } else {
            int ui = getWindow().getDecorView().getSystemUiVisibility();
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(ui);
        }

        initialized = true;
    }

    /**
     * Final, so every start made through this one-argument overload, including the redirects in
     * finish, uses the slide-in-from-right and zoom-out transition.
     */
    @Override
    public final void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.u4_slide_in_from_right, R.anim.u4_window_zoom_out);
    }

}
