package com.uc.ark.extend.reader.jshandler.jssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;
import account.AccountService;

import feature.FeatureConfig;
import jsbridge.JsResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import tj.ContentKeys;
import wj.EventParams;

@RunWith(RobolectricTestRunner.class)
public class JssdkUserHandlerTest {
    @Test
    public void userMethodsAnswerThePage() throws Exception {
        List<Object> events = new ArrayList<>();
        JsSdkUserHandler handler = new JsSdkUserHandler((id, params, result) -> {
            events.add(id == 296 ? params.<Bundle>get(ContentKeys.METHOD_BUNDLE) : id);
            return true;
        }, "0");
        String page = "http://127.0.0.1:8080/article.html";

        JsResult status = handler.handleMethod("user.getLoginStatus", new JSONObject(), 3, page);
        assertEquals(JsResult.Status.OK, status.status);
        assertEquals("{\"result\":false}", status.result);
        JSONObject info = new JSONObject(handler.handleMethod("user.getUserInfo", new JSONObject(), 3, page).result);
        assertEquals("", info.getString("name"));

        JsResult login = handler.handleMethod("user.login", new JSONObject("{\"callbackId\":\"cb9\",\"nativeToJsMode\":\"2\"}"), 3, page);
        assertEquals(JsResult.Status.DELAY_RETURN, login.status);
        assertNull(handler.handleMethod("user.onWeMediaLoginCallback", new JSONObject("{\"result\":true,\"id\":\"u1\"}"), 3, page));
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        Bundle bundle = (Bundle) events.get(0);
        assertEquals("cb9", bundle.getString("callbackId"));
        assertEquals(3, bundle.getInt("windowId"));
        assertEquals(page, bundle.getString("callerUrl"));
        assertEquals(2, events.size());

        FeatureConfig.getInstance().userInfoEnabled = false;
        try {
            assertEquals(JsResult.Status.INVALID_METHOD, handler.handleMethod("user.getUserInfo", new JSONObject(), 3, page).status);
        } finally {
            FeatureConfig.getInstance().userInfoEnabled = true;
        }
    }

    @Test
    public void aCompleteLoginCallbackSignsTheUserIn() throws Exception {
        JsSdkUserHandler handler = new JsSdkUserHandler((id, params, result) -> true, "0");
        String page = "http://127.0.0.1:8080/article.html";
        try {
            handler.handleMethod("user.onWeMediaLoginCallback", new JSONObject(
                    "{\"result\":true,\"id\":\"u1\",\"service_ticket\":\"t1\",\"people_id\":\"p1\",\"name\":\"Ann\"}"), 3, page);
            assertEquals("{\"result\":true}", handler.handleMethod("user.getLoginStatus", new JSONObject(), 3, page).result);
            assertEquals("Ann", new JSONObject(handler.handleMethod("user.getUserInfo", new JSONObject(), 3, page).result).getString("name"));
        } finally {
            ((AccountService) AccountManager.getInstance().getService()).setAccountInfo(null);
        }
    }
}
