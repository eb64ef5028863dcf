package com.uc.ark.extend.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

import android.os.Looper;

import com.uc.ark.extend.web.js.AndroidCoreJsInterfaceImp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsbridge.AndroidCoreJsExtension;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsUcshelljavaBridgeTest {
    @Test
    public void pageCallsReachTheHostAndGetItsAnswer() {
        WebWidget widget = new WebWidget(RuntimeEnvironment.getApplication(), 7);
        List<String> calls = new ArrayList<>();
        widget.setJsBridge((id, module, callbackId, action, source, url, args) -> {
            calls.add(id + "|" + module + "|" + action + "|" + source + "|" + url + "|" + Arrays.toString(args));
            return "{\"ok\":" + calls.size() + "}";
        });
        widget.loadUrl("http://127.0.0.1:8080/article.html");
        shadowOf(Looper.getMainLooper()).idle();
        widget.register();

        AndroidCoreJsInterfaceImp shell = (AndroidCoreJsInterfaceImp) shadowOf(widget.getWebView()).getJavascriptInterface("UCShellJava");
        assertEquals("{\"ok\":1}", shell.sdkInvoke("user.getLoginStatus", "{}", "cb1", null));
        assertEquals("{\"ok\":2}", shell.invoke("share", "cb2", "send", new String[]{"a"}, "info"));
        AndroidCoreJsExtension ucweb = (AndroidCoreJsExtension) shadowOf(widget.getWebView()).getJavascriptInterface("ucweb");
        assertEquals("{\"ok\":3}", ucweb.invoke("shell.jsdk.bridge", new String[]{"user.getUserInfo", "{}", "cb3", ""}));

        assertEquals(Arrays.asList(
                "7||user.getLoginStatus|JS-SDK|http://127.0.0.1:8080/article.html|[user.getLoginStatus, {}, cb1, null]",
                "7|share|send|info|http://127.0.0.1:8080/article.html|[a]",
                "7|null|user.getUserInfo|JS-SDK|http://127.0.0.1:8080/article.html|[user.getUserInfo, {}, cb3, ]"), calls);

        widget.unregister();
        assertEquals("", ucweb.invoke("shell.jsdk.bridge", new String[]{"user.getUserInfo", "{}", "cb4", ""}));
        widget.destroy();
        assertEquals(null, shadowOf(widget.getWebView()).getJavascriptInterface("UCShellJava"));
    }

    @Test
    public void localPagesShowTheLoadingViewAndWebPagesTheProgressBar() {
        WebWidget widget = new WebWidget(RuntimeEnvironment.getApplication(), 1);
        widget.loadUrl("file:///android_asset/article.html");
        assertEquals(1, widget.getPageType());
        widget.updateLoadingState();
        assertEquals(true, widget.loading);

        widget.loadUrl("http://127.0.0.1:8080/article.html");
        assertEquals(3, widget.getPageType());
        widget.updateLoadingState();
        assertEquals(android.view.View.VISIBLE, widget.getProgressBar().getView().getVisibility());
        widget.loadEnabled = false;
        assertEquals(0, widget.getPageType());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
