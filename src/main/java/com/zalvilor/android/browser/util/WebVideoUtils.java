/*
 * Drives HTML5 video in a WebView. injectVideoPlayerScript reads the video_player.js asset and
 * runs it in the loaded page through a javascript: URL. resumeVideo and pauseVideo resume or pause
 * the WebView and call play() or pause() on the page's __hawk_browser__ object. On KITKAT and
 * later those calls go through evaluateJavascript, and below it through loadUrl.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;
import android.os.Build;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

public class WebVideoUtils {
    /**
     * 注入HTML5视频控制器代码
     *
     * @param webView 当前的系统WebView
     * @param context 上下文信息
     */
    public static void injectVideoPlayerScript(WebView webView, Context context) {
        if (webView == null && context == null) {
            return;
        }

        // Lines are joined with no separator, as readLine drops line endings, so the script must
        // not depend on line breaks; a // comment, for instance, would swallow all the code after
        // it.
        String video_player_js = "";
        try {
            InputStream inputStream;
            inputStream = context.getResources().getAssets().open("video_player.js");
            if (inputStream != null) {
                InputStreamReader inputReader = new InputStreamReader(inputStream);
                BufferedReader bufReader = new BufferedReader(inputReader);
                String line = "";
                while ((line = bufReader.readLine()) != null) {
                    video_player_js += line;
                }

                bufReader.close();
                inputReader.close();
                inputStream.close();
            }
        } catch (IOException e) {
            // After a read failure the script read so far, possibly empty, is still injected
            // below.
            e.printStackTrace();
        }

        if (webView != null) {
            webView.loadUrl("javascript:" + video_player_js);
        }
    }

    public static void resumeVideo(WebView webView) {
        if (webView != null) {
            webView.onResume();
            // evaluateJavascript exists only from KITKAT on; older versions get a javascript: URL,
            // which returns no result.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl("javascript:__hawk_browser__.play()");
            } else {
                webView.evaluateJavascript("javascript:__hawk_browser__.play()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        // The value is the script result as a JSON string; handleResult does
                        // nothing with it.
                        String re = (String) o;
                        handleResult(re);
                    }

                    public void handleResult(String result) {

                    }
                });
            }
        }
    }

    public static boolean isPlaying(WebView mWebView) {
        return false;
    }

    public static void pauseVideo(WebView webView) {
        if (webView != null) {
            webView.onPause();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.loadUrl("javascript:__hawk_browser__.pause()");
            } else {
                webView.evaluateJavascript("javascript:__hawk_browser__.pause()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object o) {
                        String re = (String) o;
                        handleResult(re);
                    }

                    public void handleResult(String result) {

                    }
                });
            }
        }
    }

    /**
     * Calls a public no-argument method by name, looked up first on WebView.class and, on failure,
     * on the view's runtime class; exceptions from that second attempt reach the caller.
     */
    private static void invokeWebViewMethod(WebView webView, String name)
        throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (webView != null) {
            try {
                WebView.class.getMethod(name).invoke(webView);

            }
            catch(NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();

                // Method.invoke treats a null argument array as no arguments.
                webView.getClass().getMethod(name).invoke(webView, (Object[]) null);
            }
        }
    }
}
