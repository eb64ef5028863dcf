package mainframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ShellFlags;

import com.mini.browser.R;
import com.uc.ark.extend.reader.news.ReaderController;
import com.uc.framework.ActivityEx;
import com.uc.framework.ui.widget.toolbar2.ToolBar;
import com.uc.framework.ui.widget.toolbar2.ToolBarLayoutHelper;
import com.uc.module.iflow.InfoflowModule;

import java.util.ArrayList;
import java.util.Collections;

import account.AccountInfo;
import account.AccountManager;
import account.AccountService;
import adapters.AnimatorHost;
import animators.AnimatorFactory;

import articleservice.ArticleOpener;
import controller.MessageWhat;
import dispatch.IntentRegistry;
import entry.ContentEntryFactory;
import feedapi.UiEventDispatcher;
import iflowcore.ServiceBinder;
import input.KeyTracker;
import itemdata.IdentityData;
import modulecore.WindowManager;
import msgbus.MessageDispatcher;
import navigation.OpenDispatcher;
import resolver.EntryResolver;
import rk.EventListener;
import rk.StatsManager;
import rk.StringResolver;
import service.ServiceLocator;
import startup.StartupFlags;
import startup.StartupStage;
import ui.BottomBarView;
import ui.ContentWindow;
import urlmsg.UrlMessage;
import visibility.ActivityVisibility;
import windowstack.ContentManager;

/**
 * The browser's main frame, hosted by the main activity: a stack of content windows (the home
 * window at the bottom, pages opened on top of it) over the bottom bar. It opens the addresses
 * sent as message 1100, and back (message 1162) closes the page on top, or leaves the browser
 * from the home window. The home window shows the news feed; the feed's reader and gallery open over it.
 */
public final class MainFrameHolder implements EventListener, ContentManager.Listener {
    /** Launch flags the launcher passes on to the main activity. */
    /** Message that opens the search and address bar; its obj is a Bundle (windowType, text). */
    public static final int MSG_OPEN_INPUT = 1101;
    /** Message that opens the quick access settings window. */
    public static final int MSG_OPEN_QUICK_ACCESS = 1103;
    public static final int[] launchFlags = {Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP,
            Intent.FLAG_ACTIVITY_SINGLE_TOP};
    private static final MainFrameHolder sInstance = new MainFrameHolder();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Object lock = new Object();
    public int pendingWaits;
    public Object exitPayload;
    public volatile boolean started;
    public Context context;
    /** Integer.MIN_VALUE until the main frame is first built, then 0. */
    public int stage = Integer.MIN_VALUE;

    private Activity activity;
    private FrameLayout content;
    private BottomBarView bottomBar;
    private final ArrayList<ContentWindow> windows = new ArrayList<>();
    private ContentWindow fullscreenWindow;
    private ContentWindow dialogWindow;

    public static MainFrameHolder getInstance() {
        return sInstance;
    }

    public void onActivityCreated(ActivityEx activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        for (ContentWindow window : windows) {
            window.destroy();
        }
        windows.clear();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new FrameLayout(activity);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        bottomBar = new BottomBarView(activity);
        bottomBar.setBackgroundColor(0xFFF2F2F2);
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
        root.addView(bottomBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
        bottomBar.addView(createToolBar(activity), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
        ContentWindow home = new ContentWindow(activity);
        home.setBackgroundColor(0xFFFFFFFF);
        push(home);
        startFeed(activity, home);
        StatsManager.getInstance().register(this, 1162);
        MessageDispatcher.getInstance().register(1100, this::onOpenUrl);
        MessageDispatcher.getInstance().register(MSG_OPEN_INPUT, this::onOpenInput);
        MessageDispatcher.getInstance().register(MSG_OPEN_QUICK_ACCESS, message -> {
            if (activity != null) {
                push(new QuickAccessWindow(activity));
            }
            return true;
        });
        stage = 0;
        started = true;
        ShellFlags.mainFrameStarted = true;
    }

    /**
     * Starts the news feed module over the activity and shows its home (INIT, then the window
     * that VIEW gives) in the home window; the reader opens the feed's items over it, the
     * gallery its pictures.
     */
    private void startFeed(ActivityEx activity, ContentWindow home) {
        WindowManager windowManager = new WindowManager(activity);
        new InfoflowModule(windowManager);
        ServiceBinder.delegate.sendMessageSync(MessageWhat.INIT);
        home.addView((View) ServiceBinder.delegate.sendMessageSync(MessageWhat.VIEW));
        ContentManager feedWindows = windowManager.getContentManager();
        ReaderController reader = new ReaderController(activity, feedWindows, new UiEventDispatcher());
        reader.initJsContext(() -> {
            AccountInfo account = ((AccountService) AccountManager.getInstance().getService()).getAccountInfo();
            return account == null ? "" : account.get("ucid");
        }, null, null);
        reader.setInfoProvider(info -> {
            ContentEntryFactory.Builder entry = ContentEntryFactory.builder();
            entry.params.putAll(info.args);
            return EntryResolver.getInstance().resolve(entry.build());
        });
        ServiceLocator.register(OpenDispatcher.class, reader);
        ServiceLocator.register(ArticleOpener.class, new GalleryOpener(activity));
        feedWindows.listener = this;
    }

    /** The toolbar of the bottom bar; an item sends the bus message of its id when clicked. */
    private static ToolBar createToolBar(Activity activity) {
        ToolBar toolBar = new ToolBar(activity, null);
        toolBar.setLayoutHelper(new ToolBarLayoutHelper());
        toolBar.setListener(new ToolBar.ToolBarListener() {
            @Override
            public <T> void onItemClick(int position, int id, T identity) {
                StatsManager.getInstance().sendMessage(StringResolver.create(id), 0);
            }

            @Override
            public boolean onItemLongClick(int id) {
                return false;
            }

            @Override
            public void onHideStart() {
            }

            @Override
            public void onShown() {
            }
        });
        toolBar.setAdapter(new AnimatorHost(Collections.singletonList(
                new IdentityData(1162, null, activity.getString(R.string.toolbar_back)))));
        // Set after the first build, which shows the items at once; later changes animate.
        toolBar.setAnimator(new AnimatorFactory());
        toolBar.updateTheme();
        return toolBar;
    }

    private boolean onOpenUrl(Message message) {
        if (activity != null && message.obj instanceof UrlMessage) {
            openUrl(((UrlMessage) message.obj).url);
        }
        return true;
    }

    private boolean onOpenInput(Message message) {
        if (activity != null && message.obj instanceof Bundle) {
            Bundle request = (Bundle) message.obj;
            push(new InputWindow(activity, request.getString("windowType"), request.getString("text")));
        }
        return true;
    }

    /** Opens the page in place of the window, e.g. the address bar once an address is typed. */
    public void replaceTop(ContentWindow window, String url) {
        close(window);
        openUrl(url);
    }

    public void close(ContentWindow window) {
        if (windows.remove(window)) {
            content.removeView(window);
            window.destroy();
        }
    }

    /**
     * Starts the main frame for a screen shown before the main window (the quick access
     * settings). The core comes up with the application, so the frame takes the application
     * context and tells the waiting screens that it is up (message 1104).
     */
    public void startMainFrame(Activity activity) {
        context = activity.getApplicationContext();
        StartupFlags.pendingMainStartup = false;
        StatsManager.getInstance().sendMessage(StringResolver.create(1104), 0);
    }

    /** Opens a page in a new window on top. */
    public void openUrl(String url) {
        push(new WebWindow(activity, url));
    }

    /** Shows a window of another part (the gallery) over the others. */
    public void show(View window) {
        push(new HostedWindow(activity, window));
    }

    @Override
    public void onWindowPushed(windowstack.ContentWindow window) {
        onWindowRemoved(window);
        show(window);
    }

    @Override
    public void onWindowRemoved(windowstack.ContentWindow window) {
        for (ContentWindow shown : new ArrayList<>(windows)) {
            if (shown instanceof HostedWindow && ((HostedWindow) shown).window == window) {
                shown.removeView(window);
                close(shown);
            }
        }
    }

    private void push(ContentWindow window) {
        windows.add(window);
        content.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onEvent(StringResolver message) {
        if (message.id != 1162 || activity == null) {
            return;
        }
        if (windows.size() > 1) {
            if (getActiveView() instanceof HostedWindow && ((HostedWindow) getActiveView()).back()) {
                return;
            }
            ContentWindow top = windows.remove(windows.size() - 1);
            content.removeView(top);
            top.destroy();
        } else {
            activity.finish();
        }
    }

    public void onActivityAttached(Activity activity) {
        StartupStage.current = Math.max(StartupStage.current, 1);
    }

    public void onActivityResumed() {
        ShellFlags.mainActivityResumed = true;
        KeyTracker.getInstance().awaitingLeave = true;
    }

    public void onActivityPaused() {
    }

    public void onActivityStopped() {
        ActivityVisibility.setVisible(false);
    }

    /** The main frame takes no keys of its own; its windows and bar do. */
    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    /** The launch intents that arrived while the browser ran have been dispatched; let them go. */
    public void handleNewIntent() {
        IntentRegistry.getInstance().intents.clear();
    }

    public ContentWindow getFullscreenWindow() {
        return fullscreenWindow;
    }

    public ContentWindow getDialogWindow() {
        return dialogWindow;
    }

    public BottomBarView getBottomBar() {
        return bottomBar;
    }

    /** The window on top, which gets the keys nothing else took. */
    public View getActiveView() {
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** The page on top, or null when the home window is on top. */
    public WebView getTopWebView() {
        View top = getActiveView();
        return top instanceof WebWindow ? ((WebWindow) top).webView : null;
    }

    public void refreshLayout() {
        if (content != null) {
            content.requestLayout();
        }
    }
}
