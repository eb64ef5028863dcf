/*
 * Filters web requests and hides page elements using a native rule list, through one shared
 * instance. The init and release methods count users: the first init loads rule data on a
 * background thread, then after a short delay on the handler's thread passes it to native code and
 * marks the blocker ready. The last release destroys the native instance, or leaves that to the
 * loader if loading is still running. shouldBlockRequest matches each URL on a single worker
 * thread with a short timeout; when blocking is off but a URL matches, it may post a prompt
 * offering to turn blocking on. applyCosmeticFilters injects CSS that hides the selectors native
 * code returns for the page host.
 */
package com.zalvilor.android.browser.adblock;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.util.DisplayUtil;
import com.zalvilor.android.browser.util.SafeUtils;
import com.zalvilor.android.browser.util.WebAddress;
import com.zalvilor.android.browser.widget.BrowserDialog;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 广告屏蔽类
 * <p/>
 * 实现普通网络请求拦截、隐藏广告元素等功能
 */
public class AdBlock {

    /**
     * Assigned in the static block after the native library is loaded.
     */
    public static final String TAG;

    // 用于投递延迟任务的Handler
    private Handler handler;

    // Native侧AdBlock实例句柄
    private long nativeHandle = 0;
    // 广告屏蔽功能使能状态(是否对广告元素/请求进行屏蔽)
    private boolean enabled = false;
    // 当前所访问的页面的基础域名
    private String pageHost = "";
    // 广告屏蔽功能提醒窗口
    private BrowserDialog dialog = null;
    // 黑名单是否就绪
    private boolean ready = false;
    // 执行请求拦截时的native函数执行阻塞是否空闲
    private boolean requestIdle = true;
    // 广告屏蔽功能提醒窗口是否正在显示
    private boolean promptShowing = false;
    // 广告屏蔽功能提醒窗口是否已被禁用，不再提醒了
    private boolean promptDisabled = false;
    // 当前访问的页面是否刚发生过变化
    private boolean rulesChanged = false;
    // 是否有等待执行的Native实例销毁请求
    private boolean destroyPending = false;
    // 引用计数
    private AtomicInteger refCount = new AtomicInteger();
    // native函数运行超时时间（毫秒）
    private static final int matchTimeoutMillis = 5;
    /**
     * Delay before the loader reads rule data and passes it to native code, counted from when the
     * background thread posts that step.
     */
    private static final long updateDelayMillis = 300L;

    // 禁止请求时返回的空资源对象
    private WebResourceResponse blockedResponse = null;
    // 任务执行器
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    // AdBlock类实例
    private static AdBlock instance = null;

    static {
        // Must run before any native method below is called, including nativeCreateAdBlock in the
        // constructor.
        System.loadLibrary("adblock");
        TAG = AdBlock.class.getSimpleName();
    }

    /**
     * 私有构造
     */
    private AdBlock() {
        // Each new instance gets its own native handle; after the handle is destroyed, instance is
        // cleared so the next getInstance builds a fresh one.
        nativeHandle = nativeCreateAdBlock();
        ByteArrayInputStream bi = new ByteArrayInputStream("".getBytes());
        // One shared response object is returned for every blocked request.
        blockedResponse = new WebResourceResponse("text/plain", "utf-8", bi);
        enabled = BrowserSettings.getInstance().isAdBlockEnabled();
    }

    /**
     * Lazily creates the singleton; there is no locking, so it depends on every caller using the
     * same thread.
     */
    public static AdBlock getInstance() {
        if (instance == null) {
            instance = new AdBlock();
        }
        return instance;
    }

    /**
     * 初始化函数，如果黑名单数据就绪，则调用nativeInitAdBlock()将黑名单数据传给Native代码
     */
    public void init(final Context context) {
        // Bound to the calling thread's looper, so the delayed rule-loading step and prompts run
        // on that thread; each init call replaces it.
        handler = new Handler();
        // Only the first user, moving the count from 0 to 1, starts loading; later calls just add
        // to the count.
        if (refCount.getAndIncrement() == 0) {
            ready = false;
            destroyPending = false;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // 将黑名单更新器与Activity关联起来
                    AdBlockDataUpdator.getInstance().attach(context);
                    // The handler may have been replaced by a later init before this runs; the
                    // delayed task goes to whichever handler is current.
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 获取黑名单数据
                                String ruleStr = AdBlockDataUpdator.getInstance().getRuleData();
                                if (ruleStr != null) {
                                    // 将黑名单数据传给Native侧
                                    nativeInitAdBlock(ruleStr);
                                }
                                // Set when the last release came before loading finished; the
                                // loader then does the teardown that release skipped.
                                if (destroyPending) {
                                    nativeDestroyAdBlock(nativeHandle);
                                    nativeHandle = 0;
                                    instance = null;
                                } else {
                                    // ready gates every filter path, so nothing is matched until
                                    // this point.
                                    ready = true;
                                    // 触发黑名单更新
                                    AdBlockDataUpdator.getInstance().checkUpdate();
                                }
                            }
                        }, updateDelayMillis);
                    }
                }
            }).start();
        }
    }

    /**
     * 析构函数，断开与Activity的关联、移除handler中待执行的任务、清除黑名单Native存储
     */
    public void release() {
        if (handler != null) {
            // Drops delayed and posted work on this handler, including pending prompts.
            handler.removeCallbacksAndMessages(null);
        }
        // 释放提醒窗口引用
        dialog = null;

        // Only the release that brings the count to 0 tears anything down.
        if (refCount.decrementAndGet() == 0) {
            // While rules are still loading, the native instance is left in place and destruction
            // is deferred to the loader task.
            if (!ready || destroyPending) {
                destroyPending = true;
            } else {
                ready = false;
                nativeDestroyAdBlock(nativeHandle);
                nativeHandle = 0;
                instance = null;
            }
        }
    }

    /**
     * 对外接口：外部通过该函数设置黑名单/广告屏蔽的开启状态
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 对外接口：外部通过该函数来告之广告屏蔽器当前用户正在访问的页面基础域名
     */
    public void setPageHost(String pageHost) {
        // Any change of host marks the rules as changed, which allows one new prompt for the new
        // page.
        if (!this.pageHost.equals(pageHost)) {
            rulesChanged = true;
        }
        this.pageHost = pageHost;
    }

    /**
     * 对外接口：应用广告屏蔽的Cosmetic Filter到指定的WebView上
     */
    public void applyCosmeticFilters(WebView cacheView, String url) {
        // Needs both loaded rules and blocking turned on.
        if (ready && enabled) {
            hideAdElements(cacheView, url);
        }
    }

    /**
     * 对外接口：判断网络请求是否应该被屏蔽，如果确定应该，则返回一个空的WebResourceResponse；
     * 功能未开启时不屏蔽，但可能提示用户开启
     */
    public WebResourceResponse shouldBlockRequest(final Context context, String url) {
        // checkBlocked still matches while blocking is off, as long as a prompt could still be
        // shown, so a match can trigger the prompt.
        WebResourceResponse resp = checkBlocked(url);
        // With blocking off, a match never blocks. For example, enabled is false and the URL
        // matches: resp becomes null below, and a prompt may be posted.
        if (resp != null && !enabled) {
            // At most one prompt per host change: rulesChanged is cleared here and only set again
            // by setPageHost with a new host.
            if (!promptDisabled && !promptShowing && rulesChanged) {
                promptShowing = true;
                rulesChanged = false;
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showPrompt(context);
                        }
                    });
                }
            }
            resp = null;
        }
        return resp;
    }

    /**
     * 调用nativeBlockRequest()，根据黑名单匹配结果返回一个空的WebResourceResponse对象或者null
     */
    private WebResourceResponse checkBlocked(final String url) {
        WebResourceResponse resp = null;
        // requestIdle allows only one match at a time; a call arriving while another is running
        // gets null, so its request is allowed.
        if (ready && requestIdle && (enabled || (!promptDisabled && !promptShowing))) {
            requestIdle = false;
            // The single-thread executor runs matches in order; a match that timed out can still
            // hold the worker while later ones wait.
            Future<Boolean> future = executor.submit(new Callable() {
                @Override
                public Object call() throws Exception {
                    return matchRequest();
                }

                public Boolean matchRequest() {
                    // sameHost is true only when the request URL's host equals the stored page
                    // host string exactly.
                    String host = "";
                    try {
                        host = new WebAddress(url).getHost();
                    } catch (Exception e) {
                    }
                    // A host that fails to parse stays empty, so the request is treated as coming
                    // from another host.
                    boolean sameHost = !host.isEmpty() && pageHost.equals(host);
                    return nativeBlockRequest(url, sameHost);
                }
            });

            boolean blocked = false;
            try {
                // If the match takes longer than 5 ms, is interrupted or throws, blocked stays
                // false and the request is allowed.
                blocked = future.get(matchTimeoutMillis, TimeUnit.MILLISECONDS);
            } catch (TimeoutException e) {
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
            }

            // 超时后同样恢复空闲状态，避免Native层的阻塞影响后续网络请求的判定
            requestIdle = true;

            // A blocked request gets the shared response and an allowed request gets null, which
            // lets the WebView load it normally.
            resp = blocked ? blockedResponse : null;
        }
        return resp;
    }

    /**
     * 调用nativeMatchHost()，收集当前网页所有应该隐藏的广告元素并应用
     */
    private void hideAdElements(WebView cacheView, String url) {
        String host = "";
        try {
            host = new WebAddress(url).getHost();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A URL with no parsable host gets no cosmetic filtering.
        if (!host.isEmpty()) {
            // 匹配并获取CosmeticFilter
            String[] selectors = nativeMatchHost(host);
            // Null or no selectors means nothing is injected.
            if ((selectors != null) && (selectors.length != 0)) {
                // 拼循环拼装CSS，如下：
                //  selector1 { display:none !important; }
                //  selector2 { display:none !important; }
                //  ......
                //  selectorN { display:none !important; }
                StringBuilder sb = new StringBuilder("");
                // One CSS rule is added for each selector, in the order native code returned them.
                for (int i = 0; i < selectors.length; i++) {
                    // Each selector becomes one rule. For example, with "a", "b" the result is "a
                    // { display:none !important; } b { display:none !important; } ". Selector text
                    // is escaped so it stays inside the JS string literal below.
                    sb.append(escapeJs(selectors[i]) + " { display:none !important; } ");
                }
                // 创建style元素，并注入上面拼装的CSS
                cacheView.loadUrl("javascript:(function() {var parent " +
                        "= document.getElementsByTagName('head')[0];var style " +
                        "= document.createElement('style');style.type = 'text/css';" +
                        "style.innerHTML = '" + sb.toString() + "';" +
                        "parent.appendChild(style);})();");
            }
        }
    }

    /**
     * Backslashes are escaped first so the backslashes added by later replacements are not
     * doubled. For example, a'b becomes a\'b. Line breaks and U+2028/U+2029 are escaped because
     * they would end a JavaScript string literal.
     */
    private static String escapeJs(String s) {
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                .replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * 显示广告屏蔽功能提醒窗口
     */
    private void showPrompt(Context context) {
        // Shows nothing unless the context is a live Activity and no safety or no-image tip is
        // due; promptShowing stays true in that case.
        if (context == null || !(context instanceof Activity) || ((Activity) context).isFinishing()
                || SafeUtils.shouldShowSafeTip(context) || SafeUtils.shouldShowNoImgTip(context)) {
            return;
        }

        // The dialog is built once and reused until release clears it.
        if (dialog == null) {
            // Accepting turns blocking on both in global settings and for this instance at once.
            dialog = new BrowserDialog(context, R.style.BrowserFullScreenDialog) {
                @Override
                public void onPositiveClick() {
                    super.onPositiveClick();
                    // 全局功能开关
                    BrowserSettings.getInstance().setAdBlockEnabled(true);
                    // 本Activity中的广告屏蔽功能开关
                    enabled = true;
                }

                @Override
                public void onNegativeClick() {
                    super.onNegativeClick();
                }
            };
            // 窗口关闭后重置显示状态
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    promptShowing = false;
                }
            });

            // 确定与取消按钮
            dialog.setPositiveButtonRes(R.string.ok);
            dialog.setNegativeButtonRes(R.string.no_thanks);
            // 初始化dialog宽度
            int width = DisplayUtil.getScreenWidth(context);
            int height = DisplayUtil.getScreenHeight(context);
            // The dialog width is the smaller screen side. For example, on a 1080x1920 screen it
            // is 1080; on a 1920x1080 screen it is also 1080.
            if (height <= width) {
                width = height;
            }
            dialog.setDialogWidth(width);

            View contentView = LayoutInflater.from(context).inflate(R.layout.browser_adblock_dialog,
                    null);
            // 获取不再提醒的复选框
            CheckBox dontPrompt = (CheckBox) contentView.findViewById(R.id.adblock_dont_prompt);
            dontPrompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Any toggle of the box, in either direction, stops all later prompts.
                    promptDisabled = true;
                    promptShowing = false;
                }
            });
            dialog.setBodyView(contentView);
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // -1 and -2 are the Android LayoutParams values MATCH_PARENT and WRAP_CONTENT: full width,
        // and as tall as the content.
        params.width = -1;
        params.height = -2;
        // With bottom gravity, y is an offset up from the bottom, so a visible toolbar pushes the
        // dialog above it.
        if (((Activity) context).findViewById(R.id.bottom_bar).
                findViewById(R.id.tool_bar).getVisibility() == View.VISIBLE) {
            params.y = context.getResources().getDimensionPixelOffset(
                    R.dimen.bottom_toolbar_height);
        } else {
            params.y = 0;
        }
        window.setAttributes(params);
        dialog.show();
    }

    /////////////////////////////////////////////////////////////////
    // Native Methods
    /////////////////////////////////////////////////////////////////

    /**
     * 创建Native侧的AdBlock实例
     */
    private static native long nativeCreateAdBlock();

    /**
     * 初始化黑名单数据
     */
    private static native void nativeInitAdBlock(String ruleStr);

    /**
     * 释放黑名单数据和Native侧的AdBlock实例
     */
    private static native void nativeDestroyAdBlock(long handle);

    /**
     * 判定指定URL是否应该被拦截
     */
    private static native boolean nativeBlockRequest(String url, boolean sameHost);

    /**
     * 获取指定域名下应隐藏的元素选择器
     */
    private static native String[] nativeMatchHost(String host);
}
