/*
 * Bridges the host browser shell and the Infoflow news-feed subsystem. The constructor wires a
 * private window manager and a touch-event delegate and runs a one-time, staged start-up:
 * remote-mode tasks in a fixed order, networking, debug flags and statistics. Most host callbacks
 * are then wrapped as a numbered StringResolver event and dispatched through ServiceLocator.
 * Feature requests become messages sent to the delegate, either as fire-and-forget or as sync
 * calls that return a result. The rest delegates to static helpers for settings, CMS config,
 * statistics and sharing. The one-time block is guarded by the shared InfoflowInitState, so a
 * second instance only re-registers components and advances the initializer stage.
 */
package com.uc.module.iflow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.work.w_2;

import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.proxy.share.entity.ShareDataEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.framework.ActivityEx;
import com.uc.framework.uac.impl.UacTaskFactory;
import com.uc.module.iflow.business.conduct.IflowConductUtils;
import com.uc.module.iflow.main.homepage.stat.HomePageIFlowStatHelper;

import modulecore.ModuleInitializer;
import modulecore.WindowManager;
import modulecore.TouchEventDelegate;

import ij.AppNameHelper;
import ij.StatEventFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import iflowcore.ArkMessageIds;
import iflowcore.InfoflowEvents;
import iflowcore.ModuleStarter;
import iflowcore.ServiceBinder;
import iflowcore.ServiceLocator;

import iflowinit.BootstrapListener;
import iflowinit.PlatformInitializer;
import iflowinit.UrlConfigTask;
import iflowinit.ArkIniterAction;
import iflowinit.ArkWindowTask;
import iflowinit.UnetCallback;
import iflowinit.ModuleInitTask;
import iflowinit.InfoflowInitState;
import iflowinit.ComponentRegistration;

import iflowapi.IDiscoverMovieFeedModule;
import iflowapi.IFaceActStarModule;
import iflowapi.IFaceActTopicFeedModule;
import iflowapi.IFaceActTopicsModule;
import iflowapi.IHomePageWidget;
import iflowapi.IHomeVideo;
import iflowapi.IInfoflowModule;
import iflowapi.IInfoflowModuleCallbacks;
import iflowapi.IMovieDetailModule;
import iflowapi.IUserCenterListData;
import iflowapi.IUserCenterModule;
import iflowapi.IWebViewProvider;

import shortcut.ShortcutStartTask;

import arkinit.ArkIniterFactory;
import articleservice.ArticleOpener;
import config.ConfigUtil;
import navigation.OpenDispatcher;
import channel.ChannelType;
import channel.ChannelWindow;
import channeledit.ChannelEditWindow;
import cms.CmsConfig;
import collection.ListUtils;
import component.ComponentManager;
import country.NumberFormatter;
import debug.ConfigHolder;
import debug.ConfigHolderProvider;
import deeplink.DeeplinkCallback;
import discovery.ITopicDetailFeed;
import discovery.ITopicsList;
import event.MessageDispatcher;
import event.StringResolver;
import wj.EventParams;
import filesize.FileSizeCollector;
import filesize.FileSizeComparator;
import fileutil.FileSizeUtils;
import flagcore.FlagManager;
import flags.FlagContext;
import homepage.HomePageEventBus;
import homepage.HomePageIflowManager;
import homepage.StartupTiming;
import iflowparams.ActivityResultData;
import iflowparams.OpenIFlowParams;
import iflowsetting.InfoflowSettings;
import iflowwindow.IflowWindowHelper;
import intenthandler.IntentHandler;
import json.JsonUtils;
import tj.ContentKeys;
import locale.LanguageHelper;
import locale.UrlConfigExecutor;
import logserver.FlagStore;
import logserver.LogServerUploader;
import logupload.LogServerRequest;
import logupload.LogServerRequestBuilder;
import movie.DiscoverMovieFeedModule;
import moviedetail.MovieDetailModule;
import nation.NationUtils;
import netconfig.NetworkConfig;
import netenv.NetEnvironment;
import netenv.ObserverRegistry;
import player.VideoPlayerController;
import prefs.PrefsProvider;
import recordparams.RecordParams;
import serviceapi.ServiceApi;
import settingapi.ISettingService;
import share.ShareTarget;
import sharecfg.FeatureUtils;
import share.ShareHelper;
import star.FaceActStarModule;
import startup.StartupRecorder;
import stat.StatScheduler;
import tabconfig.TabConfig;
import tabconfig.TabConfigManager;
import q30.StringUtils2;
import dispatch.EventDispatcher;
import toast.ToastHelper;
import toastui.ArticleChecker;
import toolbar.ToolbarBuilder;
import toolbarapi.IToolbar;
import topicdetail.TopicDetailFeed;
import topicfeed.FaceActTopicFeedModule;
import topiclist.TopicsList;
import topics.FaceActTopicsModule;
import unetinit.EventObserver;
import unetinit.UnetInitTask;
import unetinit.UnetManager;
import urlutil.UrlBuilder;
import usercenter.UserCenterModule;
import video.VideoPlayerHolder;
import videoweb.VideoWebWindow;
import widget.CustomWidgetManager;
import widget.CustomWidgetView;
import windowstack.ContentManager;
import windowstack.ContentWindow;
import trace.Tracer;
import theme.ColorResolver;
import stat.StatModule;

/**
 * Implements both the module API the host calls into and the callback interface the host notifies.
 * Every instance owns its own window manager and delegate, and the window manager is also
 * published through InfoflowHolder for global access.
 */
public class InfoflowModule implements IInfoflowModule, IInfoflowModuleCallbacks {

    /**
     * Receives the messages sent by this class, both asynchronous and synchronous, and holds the
     * ModuleInitializer set in the constructor.
     */
    private TouchEventDelegate serviceRegistry;
    /**
     * Private copy built from the host window manager's activity. It is attached to the host's
     * manager and read by the window-inspecting methods.
     */
    private WindowManager windowManager;
    /**
     * Static, so it is shared across instances. It is set to true in onStartupFinished, and
     * nothing in this class resets it.
     */
    public static boolean startupFinished = false;

    /**
     * The order matters here. The delegate is installed on the window manager and registered with
     * ServiceBinder before ModuleStarter runs, and initializer.onStage(2) runs only after
     * components are registered. Any exception thrown while initialising ToastHelper aborts
     * construction as a RuntimeException.
     */
    public InfoflowModule(WindowManager windowManager) {
        // Uses the host manager only for its activity. The new manager is then linked back to it
        // through WindowManager.attach.
        this.windowManager = new WindowManager(windowManager.activity);
        this.serviceRegistry = new TouchEventDelegate();
        WindowManager.attach(windowManager, this.windowManager);
        this.windowManager.setTouchDelegate(serviceRegistry);
        ServiceBinder.register(serviceRegistry);
        // Later code reaches this window manager through the static holder rather than through an
        // instance of this class.
        InfoflowHolder.windowManager = this.windowManager;
        ModuleInitializer initializer = new ModuleInitializer();
        initializer.setWindowManager(this.windowManager);
        this.serviceRegistry.setInitializer(initializer);
        // Starts the initializer before the one-time block, so the initializer runs on every
        // construction, including when global init has already happened.
        new ModuleStarter(initializer).start();
        final ActivityEx activity = windowManager.activity;
        // Writes the activity into a static field only when one exists. A null activity leaves any
        // earlier value in place.
        if (activity != null) {
            w_2.d = activity;
        }

        // Start Infoflow initialization
        final InfoflowInitState state = InfoflowInitState.Holder.get();
        // The flag lives in a shared singleton, so only the first constructed module runs the
        // global initialization below.
        if (!state.initialized) {
            // Set before any work starts, so a failure part-way through still leaves the block
            // marked as done.
            state.initialized = true;
            ArkIniterFactory.register(new BootstrapListener());
            UacTaskFactory.init(activity);
            Tracer.log("ArkIniterRegister init");

            // Each task is scheduled with an id and is immediately followed by a wait on that same
            // id. Stage 100001 therefore finishes before 100002 is scheduled, and 100002 finishes
            // before 100003.
            service.ServiceLocator.get(ServiceApi.class).getRemoteMode().runInRemoteModeOnce(new ArkIniterAction(state), 100001);
            service.ServiceLocator.get(ServiceApi.class).getRemoteMode().waitIfRemoteModeRemoteUnInitialized(100001);
            service.ServiceLocator.get(ServiceApi.class).getRemoteMode().runInRemoteModeOnce(new ArkWindowTask(state, activity), 100002);
            service.ServiceLocator.get(ServiceApi.class).getRemoteMode().waitIfRemoteModeRemoteUnInitialized(100002);
            service.ServiceLocator.get(ServiceApi.class).getRemoteMode().runInRemoteModeOnce(new ModuleInitTask(state), 100003);
            service.ServiceLocator.get(ServiceApi.class).getRemoteMode().waitIfRemoteModeRemoteUnInitialized(100003);
            // The dispatcher must be initialised before the observer registrations further down,
            // which go through MessageDispatcher.getInstance().
            MessageDispatcher.init(ServiceLocator.get().getMessageHandler());
            UrlConfigExecutor.execute(new UrlConfigTask(state));
            PlatformInitializer.Instance.get().init(activity);
            // Any error from ToastHelper.init is caught, saved, then rethrown wrapped in a
            // RuntimeException, so toast initialization is mandatory for start-up.
            Throwable throwable;
            try {
                ToastHelper.init(activity);
                throwable = null;
            } catch (Throwable error) {
                throwable = error;
            }
            if (throwable != null) {
                throw new RuntimeException(throwable);
            }

            // Debug flag storage is set up only when a ConfigHolder exists and reports enabled.
            // Otherwise FlagStore.fileDir and the flag providers stay untouched.
            ConfigHolder configHolder = ConfigHolderProvider.Holder.INSTANCE.get();
            if (configHolder != null && configHolder.isEnabled()) {
                // The path is the app's private data directory followed by "/ucflags/file/". For
                // example, dataDir "/data/data/pkg" gives "/data/data/pkg/ucflags/file/".
                FlagStore.fileDir = activity.getApplicationContext().getApplicationInfo().dataDir + "/ucflags/file/";
                File flagDir = new File(FlagStore.fileDir);
                if (!flagDir.exists()) {
                    // Creates any missing parent directories. The boolean result is ignored, so a
                    // failed mkdirs does not stop start-up.
                    flagDir.mkdirs();
                }
                // A single provider instance is shared between FlagContext and FlagManager.
                UacTaskFactory flagProvider = new UacTaskFactory();
                FlagContext.provider = flagProvider;
                FlagManager.setProvider(flagProvider);
            }
            // One observer is registered for message ids 31 and 39 on the dispatcher, and is also
            // added to the ObserverRegistry.
            EventObserver observer = new EventObserver();
            MessageDispatcher.getInstance().register(observer, 31);
            MessageDispatcher.getInstance().register(observer, 39);
            ObserverRegistry.add(observer);
            NetEnvironment.init(activity);
            // The UNet task is posted only when the configured engine type is exactly "unet". Any
            // other value, including null, skips it.
            if ("unet".equals(NetworkConfig.getInstance().getEngineType())) {
                UnetManager unetManager = UnetManager.Holder.get();
                UnetCallback callback = new UnetCallback();
                EventDispatcher.post(0, new UnetInitTask(unetManager, callback));
            }
            // Calls Holder.get() for its side effect of obtaining the scheduler singleton. The
            // returned object is not otherwise used.
            StatScheduler.Holder.get().getClass();
            Tracer.end();
        }

        // Runs on every construction, outside the one-time guard, so each module instance
        // registers its own components against its own window manager.
        ComponentRegistration componentRegistration = new ComponentRegistration(this.windowManager);
        ComponentManager.getInstance().register(componentRegistration);

        initializer.onStage(2);
        service.ServiceLocator.get(ServiceApi.class).log("InfoFlowModule init success");
    }

    /**
     * Reports the static flag set by onStartupFinished. It is false until the host delivers that
     * callback.
     */
    public static boolean isStartupFinished() {
        return startupFinished;
    }

    /**
     * Only kind 1 can be valid. It returns true when a tab whose name equals the VIDEO channel key
     * exists and is enabled. Any other argument, an empty tab list, or a matching tab that is
     * disabled all give false.
     */
    @Override
    public boolean checkTabConfigValid(int i) {
        TabConfigManager manager = TabConfigManager.getInstance();
        if (i == 1) {
            ChannelType videoType = ChannelType.VIDEO;
            if (videoType != null) {
                ArrayList tabs = manager.getTabs();
                if (!ListUtils.isEmpty(tabs)) {
                    // Stops at the first enabled match. Duplicate tab names do not matter, since
                    // any single enabled entry is enough.
                    for (Object item : tabs) {
                        TabConfig tab = (TabConfig) item;
                        if (videoType.getKey().equals(tab.name) && tab.enabled) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Like most callbacks below, this wraps the host's payload with a fixed numeric event id and
     * dispatches it. Listeners tell events apart by that id, so changing an id breaks whichever
     * listener expects it.
     */
    @Override
    public void onForegroundChange(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(5, o));
    }

    @Override
    public void onThemeChange(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(2, o));
    }

    @Override
    public void onOrientationChange(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(1, o));
    }

    @Override
    public void onWallpaperChange(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(4, o));
    }

    /**
     * Marks startup finished and records it, then dispatches event 6 inside a Tracer log/end pair.
     */
    @Override
    public void onStartupFinished(Object o) {
        // Set before the dispatch, so listeners that call isStartupFinished while handling event 6
        // already see true.
        startupFinished = true;
        SystemClock.uptimeMillis();
        StartupRecorder.records.add("onStartupFinished()");
        Tracer.log("com.uc.module.iflow.InfoflowModule.onStartupFinished");

        ServiceLocator.get().dispatch(StringResolver.create(6, o));

        Tracer.end();
    }

    /**
     * The delayed startup notifications each carry their own id: 7 after one second, 8 after
     * three, and 10 after ten.
     */
    @Override
    public void onStartupFinishedAfter10Seconds(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(10, o));
    }

    @Override
    public void onStartupFinishedAfter1Seconds(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(7, o));
    }

    @Override
    public void onStartupFinishedAfter3Seconds(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(8, o));
    }

    @Override
    public void onNetworkStateChange(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(11, o));
    }

    @Override
    public void onDestroy(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(12, o));
    }

    @Override
    public void onFullScreenModeChange(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(13, o));
    }

    @Override
    public void onLauncherScrollScreenComplete(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(15, o));
    }

    /**
     * Always dispatches event 17 first. It then adds handling for three kinds of request code, and
     * ignores any payload that is not ActivityResultData.
     */
    @Override
    public void onActivityResult(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(17, o));

        if (o instanceof ActivityResultData) {
            final ActivityResultData requestParam = (ActivityResultData) o;
            int requestCode = requestParam.requestCode;
            // For request code 1005 the codes are copied into a Message and sent through
            // MessageDispatcher, wrapped in a StringResolver with id 69, and the method returns
            // without checking the intent.
            if (requestCode == 1005) {
                int resultCode = requestParam.resultCode;
                Message message = Message.obtain();
                message.what = 191;
                message.arg1 = requestCode;
                message.arg2 = resultCode;
                StringResolver retWid = StringResolver.create(69);
                retWid.data = message;
                MessageDispatcher.getInstance().send(retWid, 0);
                return;
            }
            // Request codes 1001, 1002 and 1003 all carry a scan result in the intent extra
            // "SCAN_RESULT".
            if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003) {
                int resultCode = requestParam.resultCode;
                Intent intent = requestParam.intent;
                // A missing intent ends handling silently, with no toast and no message.
                if (intent == null) {
                    return;
                }
                String result = intent.getStringExtra("SCAN_RESULT");
                // An empty result shows a short toast and stops. Only a non-empty result is passed
                // on.
                if (StringUtils2.isEmpty(result)) {
                    ArticleChecker.getInstance().showToast("url can't be empty", 1000);
                    return;
                }

                // Bundles both codes and the scan text under fixed keys and sends them to the
                // delegate as message 73.
                Bundle bundle = new Bundle();
                bundle.putInt("REQUEST_CODE", requestCode);
                bundle.putInt("RESULT_CODE", resultCode);
                bundle.putString("SCAN_RESULT", result);
                Message message = Message.obtain();
                message.what = 73;
                message.obj = bundle;
                serviceRegistry.sendMessage(message);
            }
        }
    }

    @Override
    public void onPause(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(21, o));
    }

    @Override
    public void onActivityStopped(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(19, o));
    }

    @Override
    public void onActivityStarted(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(18, o));
    }

    @Override
    public void onStartupMainWindowAttach(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(77, o));
    }

    @Override
    public void onPanelShow(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(33, o));
    }

    @Override
    public void onPanelHide(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(34, o));
    }

    @Override
    public void onUpdatePrivateModeIflow(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(35, o));
    }

    @Override
    public void onUcParamUpdate(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.UC_PARAM_UPDATE, o));
    }

    @Override
    public void onSaveState(Bundle bundle) {
        service.ServiceLocator.get(OpenDispatcher.class).onSaveState(bundle);
    }

    @Override
    public boolean restoreHomePage() {
        return false;
    }

    @Override
    public void onBackPress(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.BACK_PRESS, o));
    }

    @Override
    public boolean checkInfoFlowModuleNotNull() {
        return true;
    }

    /**
     * Resets the shortcut task and wipes locally cached channel data before broadcasting event 31.
     * Listeners reacting to the language change therefore never read channels cached for the old
     * language.
     */
    @Override
    public void onIFlowLanguageChange(Object o) {
        ShortcutStartTask.reset();
        // The preferences may be unavailable, so a null result simply skips the clearing.
        SharedPreferences sp = PrefsProvider.getPreferences("LocalChannelData");
        if (sp != null) {
            try {
                SharedPreferences.Editor editor = sp.edit();
                if (editor != null) {
                    // Uses commit, which writes synchronously, so the cleared state is persisted
                    // before the dispatch below. Any failure is swallowed so the event is still
                    // sent.
                    editor.clear();
                    editor.commit();
                }
            } catch (Throwable error) {
            }
        }
        ServiceLocator.get().dispatch(StringResolver.create(31, o));
    }

    public void onIflowVideoWebFullscreenChange(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.VIDEO_WEB_FULLSCREEN_CHANGE, o));
    }

    public void openNetDebugWindow() {
        ConfigHolder configHolder = ConfigHolderProvider.Holder.INSTANCE.get();
        if (configHolder != null) {
            configHolder.openNetDebugWindow();
        }
    }

    @Override
    public void openDebugConfigureWindow() {
        ConfigHolder configHolder = ConfigHolderProvider.Holder.INSTANCE.get();
        if (configHolder != null) {
            configHolder.openDebugConfigureWindow();
        }
    }

    @Override
    public void openDebugInfoflowServiceWindow() {
        ConfigHolder configHolder = ConfigHolderProvider.Holder.INSTANCE.get();
        if (configHolder != null) {
            configHolder.openDebugInfoflowServiceWindow();
        }
    }

    /**
     * The String overload does nothing. Only the boolean overload below sends a message.
     */
    public void openDebugFromExt(String s) {
    }

    /**
     * Boxes the flag into the message object and sends it asynchronously to the delegate.
     */
    @Override
    public void openDebugFromExt(boolean fromExt) {
        Message message = Message.obtain();
        message.what = ArkMessageIds.OPEN_DEBUG_FROM_EXT;
        message.obj = fromExt;
        this.serviceRegistry.sendMessage(message);
    }

    public void openDownloadDebugWindow() {
        ConfigHolder configHolder = ConfigHolderProvider.Holder.INSTANCE.get();
        if (configHolder != null) {
            configHolder.openDownloadDebugWindow();
        }
    }

    @Override
    public void debugChangeEnvUrl() {
        ConfigHolder configHolder = ConfigHolderProvider.Holder.INSTANCE.get();
        if (configHolder != null) {
            configHolder.changeEnvUrl();
        }
    }

    @Override
    public void updateHomePageRecentHistory() {
    }

    /**
     * Builds a "wa" statistics event for page "homepage", adds spm "homepage_left" and event "1",
     * then completes it and sends it right away.
     */
    @Override
    public void statHomePageToInfoFlowByScrollUp() {
        StatModule statModule = new StatModule();
        StatModule.Event statEvent = statModule.new EventBuilder("wa").page("homepage").action("19999").build(5);
        statEvent.put("spm", "homepage_left");
        statEvent.put("event", "1");
        statEvent.complete();
        statEvent.send();
    }

    @Override
    public boolean shouldShowSettings() {
        return InfoflowSettings.canChangeLanguage() || shouldShowHomepageSetting();
    }

    /**
     * Null or empty codes are ignored. Otherwise the code is encoded three bytes into four
     * characters and stored as a setting, and the cached country code in NumberFormatter is
     * refreshed afterwards.
     */
    @Override
    public void updateConfigCountryCode(final String countryCode) {
        if (!TextUtils.isEmpty(countryCode)) {
            // Uses the platform default charset.
            byte[] bytes = countryCode.getBytes();
            String encoded;
            if (bytes == null) {
                encoded = "";
            } else {
                // Base64-encode the country code, three bytes into four characters at a time
                StringBuffer buffer = new StringBuffer();
                // For example, "IN" gives bytes 73 and 78, which packs to chunk 73<<16 + 78<<8 =
                // 4804096. Its 6-bit groups 18, 20, 56 and 0 map to 'S', 'U' and '4', and the last
                // slot is overwritten with '=', giving "SU4=".
                for (int offset = 0; offset < bytes.length; offset += 3) {
                    // The number of bytes left after the current one. Values of 2 or more mean a
                    // full three-byte group, 1 means two bytes remain, and 0 means a single byte
                    // remains.
                    int remaining = bytes.length - offset - 1;
                    // Caps the inner loop at three bytes per group, reading indices 0 to last.
                    int last = remaining >= 2 ? 2 : remaining;
                    int chunk = 0;
                    for (int index = 0; index <= last; index++) {
                        int value = bytes[offset + index];
                        // Java bytes are signed, so negative values are shifted into 0 to 255
                        // before packing.
                        if (value < 0) {
                            value += 256;
                        }
                        // Packs byte 0 into bits 16 to 23, byte 1 into bits 8 to 15 and byte 2
                        // into bits 0 to 7 of a 24-bit group.
                        chunk += value << (2 - index) * 8;
                    }
                    char[] chars = new char[4];
                    for (int index = 0; index < 4; index++) {
                        char ch = '?';
                        // Extracts the four 6-bit values from high to low, shifting the chunk by
                        // 18, 12, 6 and then 0 bits.
                        int value = chunk >>> (3 - index) * 6 & 0x3f;
                        // Values 0 to 25 map to 'A' to 'Z' by adding 65. Values 26 to 51 map to
                        // 'a' to 'z' by adding 71.
                        if (value >= 0 && value <= 25) {
                            value += 65;
                            ch = (char) value;
                        } else if (value >= 26 && value <= 51) {
                            value += 71;
                            ch = (char) value;
                        } else if (value < 52 || value > 61) {
                            if (value == 62) {
                                ch = '+';
                            } else if (value == 63) {
                                ch = '/';
                            }
                        } else {
                            // Values 52 to 61 map to '0' to '9' by subtracting 4. For example, 56
                            // becomes 52, which is '4'.
                            value -= 4;
                            ch = (char) value;
                        }
                        chars[index] = ch;
                    }
                    // When the group came from fewer than three bytes, a trailing slot is replaced
                    // with '='. With two bytes that slot is index 3, and with one byte it is index
                    // 2.
                    if (remaining < 1) {
                        chars[2] = '=';
                    } else if (remaining < 2) {
                        chars[3] = '=';
                    }
                    buffer.append(chars);
                }
                encoded = buffer.toString();
            }
            // The encoded string is stored under a fixed key with a false flag argument.
            ArkSettingFlags.setString("4F1C52FFAC2C3ACD2E8B7742F78F05BF", encoded, false);
            // Refreshed only after the write above.
            NumberFormatter.countryCode = NumberFormatter.readCountryCode();
        }
    }

    @Override
    public boolean coldBootShouldChooseInterest() {
        return false;
    }

    @Override
    public boolean coldBootShouldChooseLanguage() {
        return false;
    }

    @Override
    public void onAerieModulective(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.AERIE_MODULE_ACTIVE, o));
    }

    @Override
    public void onInfoFlowModuleLoadFinish() {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.MODULE_LOAD_FINISH));
    }

    @Override
    public void onSettingChange(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.SETTING_CHANGE, o));
    }

    @Override
    public void onLaucherTabChanged(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.LAUNCHER_TAB_CHANGED, o));
    }

    @Override
    public void onAccountStateChanged(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(25, o));
    }

    @Override
    public void onWebPageT0T1T2T3LoadStaterrive(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.WEB_PAGE_LOAD_STAT, o));
    }

    @Override
    public void onIflowWebviewLoadUrl(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.WEBVIEW_LOAD_URL, o));
    }
    @Override
    public void onIflowVideoWebviewLoadUrl(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.VIDEO_WEBVIEW_LOAD_URL, o));
    }

    @Override
    public void onStartLoadUrl(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.START_LOAD_URL, o));
    }

    @Override
    public void onReceiveTitle(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.RECEIVE_TITLE, o));
    }

    @Override
    public void onWebPageFinished(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.WEB_PAGE_FINISHED, o));
    }

    @Override
    public void onSearchEngineChanged(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.SEARCH_ENGINE_CHANGED, o));
    }

    @Override
    public void onResetSetting(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.RESET_SETTING, o));
    }
    @Override
    public void onHomepageFamousSiteFirstFrameFinished(Object o) {
        ServiceLocator.get().dispatch(StringResolver.create(InfoflowEvents.FAMOUS_SITE_FIRST_FRAME, o));
    }

    public void onHomepageReceiveClipboardResult(Object o) {
    }

    public boolean needShowInfoFlowHomePageInSPCountry() {
        return false;
    }

    public boolean isInSpecialNation() {
        return NationUtils.isSpecialNation();
    }

    @Override
    public IHomeVideo getHomeVideo() {
        return (IHomeVideo) this.serviceRegistry.sendMessageSync(ArkMessageIds.GET_HOME_VIDEO);
    }

    @Override
    public Object getVideoInfo() {
        return this.serviceRegistry.sendMessageSync(ArkMessageIds.GET_VIDEO_INFO);
    }

    /**
     * Returns true when the top content window is a news reader window or the Infoflow tab host.
     * In that case the intent is handed to the current web view when it is an IntentHandler. Any
     * other window, or a missing manager or window, returns false.
     */
    @Override
    public boolean interceptStartActivity(Intent intent) {
        boolean intercepted = false;
        ContentManager contentManager = this.windowManager.getContentManager();
        if (contentManager != null) {
            ContentWindow window = contentManager.getCurrentWindow();
            if (window != null) {
                window.toString();
                if (window instanceof com.uc.ark.extend.reader.news.NewsReaderWindow
                        || IflowWindowHelper.isInfoflowTabHost(window)) {
                    Object iWebView = service.ServiceLocator.get(IWebViewProvider.class).getWebView();
                    if (iWebView instanceof IntentHandler) {
                        IntentHandler webView = (IntentHandler) iWebView;
                        webView.handleIntent(intent);
                    }
                    // The intent is reported as intercepted even when the web view is not an
                    // IntentHandler and nothing handled it.
                    return true;
                }
            }
        }
        return intercepted;
    }

    public boolean openColdBoot(Object o) {
        return false;
    }

    /**
     * Copies the caller's fields into pooled EventParams and sends them to the delegate as
     * OPEN_INFOFLOW. A null argument is ignored.
     */
    @Override
    public void openInfoflow(OpenIFlowParams paramsInfoFlow) {
        if (paramsInfoFlow == null) {
            return;
        }
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.URL, paramsInfoFlow.url);
        params.put(ContentKeys.ARTICLE, paramsInfoFlow.article);
        params.put(ContentKeys.TITLE, paramsInfoFlow.title);
        params.put(ContentKeys.ARTICLE_ID, paramsInfoFlow.articleId);
        // The channel id is a string. A value that does not parse, including null, makes parseInt
        // throw, and CHANNEL_ID is then left out. For example, "12" is stored as 12, while "abc"
        // is skipped.
        try {
            params.put(ContentKeys.CHANNEL_ID, Integer.parseInt(paramsInfoFlow.channelId));
        } catch (Exception e) {
        }
        params.put(ContentKeys.STAT_INFO, paramsInfoFlow.statInfo);
        params.put(ContentKeys.EXTRA_INFO, paramsInfoFlow.extraInfo);
        this.serviceRegistry.sendMessage(ArkMessageIds.OPEN_INFOFLOW, 0, 0, params);
    }

    /**
     * Returns null for empty input, for JSON that fails to parse, and for a parse that yields
     * null. Otherwise only url, the article, title and id are filled in.
     */
    public OpenIFlowParams getOpenIFlowParams(String cardData) {
        if (StringUtils2.isEmpty(cardData)) {
            return null;
        }
        Article article = null;
        try {
            article = JsonUtils.parseObject(Article.class, cardData);
        } catch (Throwable error) {
        }
        if (article != null) {
            OpenIFlowParams iFlowParams = new OpenIFlowParams();
            iFlowParams.url = article.url;
            iFlowParams.article = article;
            iFlowParams.title = article.title;
            iFlowParams.articleId = article.id;
            return iFlowParams;
        }
        return null;
    }

    @Override
    public void statEnterInfoflowReason(String logKey, String adsId) {
        HomePageIFlowStatHelper.statUpdateTipsOperation(logKey, adsId);
    }

    /**
     * Opens the feed without an article and tags the open source as 706. The delegate receives the
     * same message type that openInfoflow sends.
     */
    @Override
    public void openInfoflowByThirdParty() {
        EventParams params = EventParams.obtain();
        params.put(ContentKeys.ARTICLE, null);
        params.put(ContentKeys.OPEN_SOURCE, 706);
        this.serviceRegistry.sendMessage(ArkMessageIds.OPEN_INFOFLOW, 0, 0, params);
    }

    @Override
    public void openInfoflowShare(Object object) {
    }

    public void openFloatingWebview(Object object) {
    }

    /**
     * The url argument is not forwarded. The delegate gets only the message id, and the method
     * reports true in every case.
     */
    @Override
    public boolean openVideoFeedback(final String url) {
        serviceRegistry.sendMessage(ArkMessageIds.OPEN_VIDEO_FEEDBACK);
        return true;
    }

    @Override
    public boolean checkHomePageListAutoRefresh(int scrollOffset) {
        return HomePageIflowManager.Holder.INSTANCE.checkAutoRefresh(scrollOffset);
    }

    @Override
    public void onHomePageStyleChange(boolean haveInfoflow) {
        ArkSettingFlags.setBoolean("027FC970ED1DE27EE8AC11257BDCCBAD", haveInfoflow, true);
    }

    @Override
    public void setHasChangeLang(boolean hasChange) {
        ArkSettingFlags.setBoolean("D79DC80D83FE6719930CCAAB449E834F", hasChange, false);
    }

    @Override
    public boolean hasInitData() {
        return HomePageIflowManager.Holder.INSTANCE.hasInitData();
    }

    @Override
    public void setInfoFLowLanguage(final String lang) {
        InfoflowSettings.setLanguage(lang);
    }

    @Override
    public String getLanguage() {
        return InfoflowSettings.getLanguage();
    }

    /**
     * Wraps the options in a request with gzip,wsg encoding, the whitelist name, url and payload,
     * then hands it to the uploader singleton.
     */
    @Override
    public void doLogserverUpload(final String url, final String netWhiteName, final Object paramsOption, final Object params) {
        boolean isRecordParams = paramsOption instanceof RecordParams;
        // The cast is unconditional. A paramsOption of another type throws ClassCastException
        // here, whatever isRecordParams holds.
        RecordParams recordParms = (RecordParams)paramsOption;
        LogServerRequestBuilder builder = new LogServerRequestBuilder(recordParms);
        LogServerRequest logServerParms = new LogServerRequest(builder);
        logServerParms.encoding = "gzip,wsg";
        logServerParms.netWhiteName = netWhiteName;
        logServerParms.url = url;
        logServerParms.params = params;
        LogServerUploader.getInstance().upload(logServerParms);
    }

    @Override
    public void onHomePageScrollUpToIflow() {
        HomePageIflowManager.Holder.INSTANCE.scrollUpToIflow(false);
    }

    @Override
    public void onHomePageScrollUpToIflowSync() {
        HomePageIflowManager.Holder.INSTANCE.scrollUpToIflow(true);
    }

    public String getSearchRectHint() {
        if (service.ServiceLocator.get(ISettingService.class).useAlternativeHint()) {
            return ColorResolver.getString(295);
        }
        return ColorResolver.getString(294);
    }

    @Override
    public void statHomePageVideoTabClick() {
        String source = IflowWindowHelper.isIflowVideo() ? "iflowvideo" : "browservideo";
        IflowWindowHelper.statTab = "video";
        IflowWindowHelper.statSource = source;
    }

    @Override
    public boolean shouldShowHomepageSetting() {
        return FeatureUtils.isHomepageSettingEnabled();
    }

    public boolean isInfoFlowChannelEditWindow(Object o) {
        return o instanceof ChannelEditWindow;
    }

    /**
     * A null argument means the current top window of this module's content manager is checked
     * instead.
     */
    @Override
    public boolean isInfoFlowChannelWindow(Object o) {
        Object window = o;
        if (window == null) {
            window = this.windowManager.getContentManager().getCurrentWindow();
        }
        return window instanceof ChannelWindow;
    }

    public boolean isInfoFlowVideoWebWindow(Object o) {
        return o instanceof VideoWebWindow;
    }

    /**
     * Rotates the widget's item list left by its stored offset and sets it back on the widget.
     * Views that are not CustomWidgetView are ignored.
     */
    public void refreshRandom(View view) {
        CustomWidgetManager.Holder.get().getClass();
        if (view instanceof CustomWidgetView) {
            CustomWidgetView widget = (CustomWidgetView) view;
            ArrayList items = widget.items;
            int count = widget.offset;
            List list;
            if (items != null && !items.isEmpty()) {
                list = ListUtils.copy(items);
                // Only offsets strictly inside the list rotate it. For example, items [a,b,c,d]
                // with offset 1 become [b,c,d,a]. Offset 0 or an offset of 4 or more keeps the
                // copied order.
                if (count > 0 && count < items.size()) {
                    List list2 = new ArrayList();
                    list2.addAll(list.subList(count, list.size()));
                    list2.addAll(list.subList(0, count));
                    list = list2;
                }
            } else {
                // A null or empty list is passed on as null rather than as an empty list.
                list = null;
            }
            widget.setItems(list);
        }
    }

    /**
     * Forwards the host's map unchanged to arkStat under a fixed event name.
     */
    @Override
    public void statImageLoadMonitor(Map<String, String> statMap) {
        arkStat("689b8a0114f285bbb9f3dd78091ed28a", statMap);
    }

    @Override
    public void loadInfoflowCMSData() {
        // Touches the CMS config singleton before the static load call, the same pattern used by
        // the other CmsConfig readers in this class.
        CmsConfig.Holder.get().getClass();
        CmsConfig.load(0);
    }

    public String getAutoFileOrFilesSize(final String path) {
        return FileSizeUtils.getAutoFileOrFilesSize(path);
    }

    /**
     * Builds a text report: the total size of the app data directory, then each entry of at least
     * 100 KB in the order set by FileSizeComparator. It returns "null" when the application info
     * is missing.
     */
    public String getDataDirFileSizeInfo() {
        if (UacTaskFactory.appContext.getApplicationInfo() == null) {
            return "null";
        }
        String dataDirPath = UacTaskFactory.appContext.getApplicationInfo().dataDir;
        File dataDirFile= new File(dataDirPath);
        // FileSizeCollector fills this map with file-to-size entries for everything under the data
        // directory.
        TreeMap tmap = new TreeMap();
        FileSizeCollector.collect(dataDirFile, tmap);
        List<Map.Entry<File, Long>> listFileSize = new ArrayList<Map.Entry<File, Long>>(tmap.entrySet());
        Collections.sort(listFileSize, new FileSizeComparator());

        StringBuffer sbSizeTips = new StringBuffer();
        sbSizeTips.append("totalSize:" + FileSizeUtils.getAutoFileOrFilesSize(dataDirPath));
        for (Map.Entry<File, Long> m : listFileSize) {
            long size = m.getValue();
            // The threshold is 100 * 1024 = 102400 bytes. Smaller entries are left out of the
            // report.
            if (size < 100 * 1024) {
                continue;
            }

            String filePath = null;
            if (m.getKey() == null) {
                continue;
            }

            filePath = m.getKey().getPath();
            // Paths containing the package name are cut to the part after it. For example,
            // "/data/data/pkg/cache" with package "pkg" becomes "/cache". A path ending exactly at
            // the package name is left whole.
            if (filePath != null && filePath.contains(UacTaskFactory.appContext.getPackageName())) {
                int indexOfPackageName = filePath.indexOf(UacTaskFactory.appContext.getPackageName());
                int endSubIndex = UacTaskFactory.appContext.getPackageName().length() + indexOfPackageName;
                if (endSubIndex < filePath.length()) {
                    filePath = filePath.substring(endSubIndex, filePath.length());
                }
            }
            // Each entry is appended as "[path: formatted size]", directly after the total with no
            // separator.
            sbSizeTips.append("[" + filePath + ": " + FileSizeUtils.formatSize(size) + "]");
        }
        return sbSizeTips.toString();
    }

    @Override
    public String getUCString(int id) {
        return ColorResolver.getString(id);
    }

    @Override
    public IToolbar getInfoflowFakeLayerToolbar(Context context) {
        ToolbarBuilder builder = new ToolbarBuilder(context, false);
        if (NationUtils.isSpecialNation()) {
            builder.setStyle(1);
        } else {
            builder.setStyle(2);
        }
        return builder.build();
    }

    @Override
    public void dispatchHomePageEvent(String event, StringResolver param) {
        HomePageIflowManager.Holder.INSTANCE.getClass();
        HomePageEventBus.dispatch(event, param);
    }

    @Override
    public String getIFlowMasterUrl() {
        return ConfigUtil.getString("master_server_url", "");
    }

    @Override
    public String getInfoflowSmartUrlWidnowTag() {
        return ConfigUtil.getString("iflow_address_tag", "");
    }

    @Override
    public IFaceActTopicFeedModule getFaceActTopicFeedModule(Context context) {
        return new FaceActTopicFeedModule(context);
    }

    @Override
    public IDiscoverMovieFeedModule getDiscoverMovieFeedModule(Context context) {
        return new DiscoverMovieFeedModule(context);
    }

    @Override
    public IFaceActTopicsModule getFaceActTopicsModule(Context context) {
        return new FaceActTopicsModule(context);
    }

    @Override
    public IFaceActStarModule getFaceActStarModule(Context context) {
        return new FaceActStarModule(context);
    }

    @Override
    public IMovieDetailModule getMovieDetailModule(Context context) {
        return new MovieDetailModule(context);
    }

    @Override
    public ITopicsList getDiscoverySquareTopicsList(Context context) {
        return new TopicsList(context);
    }

    @Override
    public ITopicDetailFeed getDiscoverySquareTopicDetailFeed(Context context) {
        return new TopicDetailFeed(context);
    }

    @Override
    public boolean isInfoFlowWebWindow(Object o) {
        return o instanceof com.uc.ark.extend.reader.news.NewsWebWindow;
    }

    @Override
    public HashMap<String, String> getInfoflowCommonParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("set_lang", AppNameHelper.getValue("set_lang"));
        params.put("set_cc", AppNameHelper.getValue("set_cc"));
        params.put("env", AppNameHelper.getValue("server_env"));
        return params;
    }

    @Override
    public void statInfoflowHomepageDaily() {
    }

    @Override
    public String getMonitorAcTypeUploadCntCfg() {
        return ConfigUtil.getString("monitor_upload_cnt", "");
    }

    @Override
    public String getInfoFlowShortLinkUrl() {
        return ConfigUtil.getString("short_link_url", "");
    }

    @Override
    public void statIFlowCrashRecovery(Map<String, String> statMap) {
        arkStat("767b529454029c7badba9c0e8713eb52", statMap);
    }

    @Override
    public long getIFlowCrashRecoveryTimePeriod() {
        CmsConfig.Holder.get().getClass();
        return CmsConfig.getLong("crash_recovery_time_period");
    }

    @Override
    public boolean isIflowTabHostShowing(ContentWindow contentWindow) {
        return isInfoflowHomePage() && IflowWindowHelper.isInfoflowTabHost(contentWindow);
    }

    @Override
    public boolean isInfoflowHomePage() {
        return InfoflowSettings.isInfoflowHomePage();
    }

    @Override
    public void showTranslateDialog() {
        ConfigHolder configHolder = ConfigHolderProvider.Holder.INSTANCE.get();
        if (configHolder != null) {
            ActivityEx activity = this.windowManager.activity;
            configHolder.showTranslateDialog();
        }
    }

    /**
     * Compares the current country case-insensitively against the first two entries of
     * VIDEO_COUNTRIES only. A null country returns false.
     */
    @Override
    public boolean isBrowserVideoCountry() {
        String currentCountry = InfoflowSettings.getCountry();
        if (currentCountry != null) {
            String[] countries = NationUtils.VIDEO_COUNTRIES;
            for (int index = 0; index < 2; index++) {
                if (countries[index].equalsIgnoreCase(currentCountry)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The wait time is computed lazily, once. When no value is stored yet (negative) but a preload
     * start was recorded (positive), the elapsed uptime is saved. For example, start 1000 and now
     * 1500 store 500, and later calls return 500.
     */
    @Override
    public long getInfoflowPreLoadWaitTime() {
        if (StartupTiming.preloadWaitTime < 0 &&  StartupTiming.preloadStartTime > 0) {
            StartupTiming.preloadWaitTime = SystemClock.uptimeMillis() - StartupTiming.preloadStartTime;
        }
        return StartupTiming.preloadWaitTime;
    }

    public void loadInfoflowInitData() {
    }

    @Override
    public String[] getSupportLanguage() {
        if (InfoflowSettings.isSupportMultiLanguage()) {
            return LanguageHelper.getSupportedLanguages("IN");
        }
        return null;
    }

    /**
     * Returns display names index-aligned with the codes from getSupportLanguage, using the same
     * "IN" list. It returns null when multiple languages are not supported.
     */
    @Override
    public String[] getSupportLanguageName() {
        if (InfoflowSettings.isSupportMultiLanguage()) {
            String[] langs = LanguageHelper.getSupportedLanguages("IN");
            String[] langNames = new String[langs.length];
            for (int index =0; index < langs.length; index++) {
                langNames[index] = LanguageHelper.getLanguageName(langs[index]);
            }
            return langNames;
        }
        return null;
    }

    /**
     * The URL comes from the CMS key "monitor_log_server_url", or an empty string when that key is
     * absent, and is combined with the command id and parameters.
     */
    @Override
    public String getLogserverMonitorUploadUrl(String cmdId, Map<String, String> paramsMap) {
        CmsConfig.Holder.get().getClass();
        String logUrl = CmsConfig.getString("monitor_log_server_url", "");
        return UrlBuilder.build(logUrl, cmdId, paramsMap);
    }

    @Override
    public String getInfoLogserverUploadUrl(String cmdId, Map<String, String> paramsMap) {
        CmsConfig.Holder.get().getClass();
        String logUrl = CmsConfig.getString("log_server_url", "");
        return UrlBuilder.build(logUrl, cmdId, paramsMap);
    }

    @Override
    public int getMonitorUploadTimeFactor() {
        CmsConfig.Holder.get().getClass();
        return CmsConfig.getInt(-1, "monitor_time_factor");
    }

    /**
     * Each flag is encoded as "1" or "0" under a short key: homepage mode, low memory, and the
     * three StartupTiming booleans.
     */
    @Override
    public Map<String, String> getStartupStatMap() {
        HashMap<String, String> startupStatMap = new HashMap<String, String>();
        boolean isHomePageInfoflowChannel = InfoflowSettings.isInfoflowHomePage();
        startupStatMap.put("if_hp", isHomePageInfoflowChannel ? "1" : "0");
        boolean isLow = StartupTiming.isLowMemory();
        startupStatMap.put("low_mc", isLow ? "1" : "0");
        startupStatMap.put("ud_iv", StartupTiming.udIv ? "1" : "0");
        startupStatMap.put("if_hd", StartupTiming.ifHd ? "1" : "0");
        startupStatMap.put("if_im", StartupTiming.ifIm ? "1" : "0");
        return startupStatMap;
    }

    @Override
    public IUserCenterModule getUserCenterModule(Context context, IUserCenterListData listData) {
        return new UserCenterModule(context, listData);
    }

    public boolean isMultiTab() {
        return !ListUtils.isEmpty(TabConfigManager.getInstance().getTabs());
    }

    @Override
    public boolean shouldShowUCNewsLanguageSetting() {
        return InfoflowSettings.canChangeLanguage();
    }

    public boolean isSupportMultiLanguage() {
        return InfoflowSettings.isSupportMultiLanguage();
    }

    @Override
    public boolean isSupportRunInfoFlowVersion() {
        return InfoflowSettings.isSupportRunInfoFlowVersion();
    }

    @Override
    public IHomePageWidget getIFlowHomePageWidgetInterface() {
        return (IHomePageWidget) this.serviceRegistry.sendMessageSync(ArkMessageIds.GET_HOMEPAGE_WIDGET);
    }

    public View createInfoflowFakeLayer() {
        return null;
    }

    /**
     * Always returns false. The setting is read but not used.
     */
    @Override
    public boolean isNewInfoflowHomePage() {
        boolean newHomePage = InfoflowSettings.newHomePage;
        return false;
    }

    /**
     * Returns false when no player is held. Otherwise the player is cast to VideoPlayerController
     * and its playing state is returned.
     */
    public boolean isVideoPlaying() {
        return VideoPlayerHolder.getPlayer() != null && ((VideoPlayerController) VideoPlayerHolder.getPlayer()).isPlaying();
    }

    public View getCustomWidget(long ruleId, int param) {
        return CustomWidgetManager.Holder.get().createWidget(ruleId, param);
    }

    @Override
    public boolean isArkWebWindowExist(ContentWindow window) {
        return service.ServiceLocator.get(OpenDispatcher.class).isArkWebWindowExist(window);
    }

    public void statConductDownload(String statPage, String ucParams) {
        IflowConductUtils.statConductDownload(statPage, ucParams);
    }

    /**
     * Creates a stat event by name, copies every entry of the given map into it, and commits it.
     */
    public void arkStat(String name, Map<String, String> params) {
        StatModule.StatEvent item = StatEventFactory.create(name);
        item.putAll(params);
        item.commit();
    }

    @Override
    public void setSettingCardLanguage(Object data) {
    }

    @Override
    public void handleBImgClicked(String[] strArr, int index) {
    }

    @Override
    public boolean handleUcNewsDeeplinkUrl(Context context, String url, DeeplinkCallback kyber) {
        if (context != null) {
            if (!StringUtils2.isBlank(url)) {
                if (!StringUtils2.isBlank(url) && url.startsWith("newsintl://")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void handleInfoflowNoImageMode() {
    }

    /**
     * Only a HashMap result is handled. The work is posted to dispatcher queue 2, where an image
     * gallery is opened from the "src" list.
     */
    @Override
    public void handleInfoflowWebviewBimgResult(final Object result) {
        if (result instanceof HashMap) {
            EventDispatcher.post(2, new Runnable() {
                @Override
                public final void run() {
                    final HashMap map = (HashMap)result;
                    List<String> srcList = (ArrayList<String>)map.get("src");
                    // The "webId" value is unboxed from the map but not used afterwards.
                    int webId = (Integer)map.get("webId");
                    String curImgSrc = (String)map.get("curImgSrc");
                    if (!ListUtils.isEmpty(srcList)) {
                        ArrayList<IflowItemImage> imageList = new ArrayList<IflowItemImage>();
                        // Defaults to the first image. When several entries equal curImgSrc, the
                        // loop keeps the index of the last match.
                        int selected = 0;
                        for (int i = 0; i < srcList.size(); i++) {
                            IflowItemImage image = new IflowItemImage();
                            image.url = (String)srcList.get(i);
                            imageList.add(image);
                            if (!TextUtils.isEmpty(curImgSrc) && TextUtils.equals(curImgSrc, srcList.get(i))) {
                                selected = i;
                            }
                        }
                        // Nothing is opened when the source list is null or empty.
                        service.ServiceLocator.get(ArticleOpener.class).openImageGallery(imageList, selected);
                    }
                }
            });
        }
    }

    /**
     * Wraps the url and title in a temporary Article inside a ContentEntity, builds the share data
     * from it, and hands it to ShareHelper.
     */
    public static void shareArticle(String url, String title, String packageName) {
        ShareTarget iFlowShareIfm = null;

        // A target app is looked up only for a non-empty package name. Otherwise the share target
        // stays null.
        if (StringUtils2.isNotEmpty(packageName)) {
            iFlowShareIfm = FeatureUtils.findShareApp(packageName);
        }

        ContentEntity contentEntity = new ContentEntity();
        Article article = new Article();
        article.url = url;
        article.title = title;
        contentEntity.setBizData(article);

        ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
        builder.fillFromContent(contentEntity);
        builder.applyShareTarget(iFlowShareIfm);
        ShareHelper.share(builder.build(), null);
    }

    @Override
    public void startTraceRouteTask(String host, String channelName, boolean useHttps) {
        int port = com.uc.module.iflow.business.debug.netdiagnostic.utils.TraceRouteUtils.port;
        TextUtils.isEmpty(host);
    }

    /**
     * Matches either an affiliate tracking link to an .apk, or an affiliate click link carrying
     * the news APK offer id. Because && binds tighter than ||, each prefix is paired only with its
     * own contains check.
     */
    public boolean isUCNewsAPKDownloadUrl(String url) {
        if (!StringUtils2.isBlank(url)) {
            if (url.startsWith("http://download.affiliate.example/trackv2/NewsIntl") && url.contains(".apk")
                || url.startsWith("http://click.affiliate.example/index.php") && url.contains("offer_id=org.example.newsapk")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A blank or null url returns false before the prefix check.
     */
    @Override
    public boolean isUcNewsDeeplinkUrl(String url) {
        if (StringUtils2.isBlank(url)) {
            return false;
        }
        return url.startsWith("newsintl://");
    }

    /**
     * Uses the same test as the DeeplinkCallback overload. The callback check result is not used,
     * and the third argument does not change the outcome.
     */
    public boolean handleUcNewsDeeplinkUrl(Context context, String url, Object kyber) {
        boolean isCallback = kyber instanceof DeeplinkCallback;
        if (context != null) {
            if (!StringUtils2.isBlank(url)) {
                if (!StringUtils2.isBlank(url) && url.startsWith("newsintl://")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onLikeAnimationCommand(ContentWindow contentWindow, String cmd) {
    }

    @Override
    public boolean haveUCNewsWindowInStack(Object object) {
        return false;
    }

    /**
     * Passes title and text into shareArticle's url and title parameters, in that order, with the
     * package name "Whatsapp".
     */
    @Override
    public void shareWhatsapp(String title, String text) {
        shareArticle(title, text, "Whatsapp");
    }

    @Override
    public void openShareMenu(String title, String text) {
        shareArticle(title, text, null);
    }

    @Override
    public Bitmap getWebviewScreenShot(String url) {
        return null;
    }

    public Bitmap getIconBitmapFromHomePageFamousSites(String iconUrl) {
        return null;
    }

    public Bitmap getIconBitmapFromHomePageFloatingBar(String iconUrl) {
        return null;
    }

    public Rect getIconRectFromHomePageNavigation(String url) {
        return null;
    }

    public Rect getIconRectFromHomePageNavigationByHost(String host) {
        return null;
    }

    public void collapseNavigationFullPage() {
    }

    /**
     * Neither argument is forwarded. The ConfigHolder call takes no parameters, and nothing
     * happens when no holder exists.
     */
    @Override
    public void debugWriteCacheValue(String title, String defaultValue) {
        ConfigHolder configHolder = ConfigHolderProvider.Holder.INSTANCE.get();
        if (configHolder != null) {
            configHolder.writeCacheValue();
        }
    }

    public boolean determineTouchEventPriority(MotionEvent event, int[] touchPoints) {
        return HomePageIflowManager.Holder.INSTANCE.determineTouchEventPriority(event, touchPoints);
    }

    public Object getChannelArticleNotification(int[] channelIds, int[] articleIds) {
        return null;
    }

    public void checkInfoflowChangeLanguage(Context context) {
    }

    public boolean installUCNewsApkIfExistWithoutCheck(String url, String referId) {
        return false;
    }

    @Override
    public void handleInfoflowBarcode(int result, int result2, Object intent) {
    }
}
