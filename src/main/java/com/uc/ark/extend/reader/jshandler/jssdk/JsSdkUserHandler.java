package com.uc.ark.extend.reader.jshandler.jssdk;

import account.AccountInfo;
import account.AccountManager;
import account.AccountService;

import android.os.Bundle;

import com.mini.browser.R;
import com.uc.ark.annotation.Stat;

import ij.ResUtils;
import ij.StatEventFactory;

import fc.CommonConstants;

import dispatch.EventDispatcher;

import wj.EventParams;

import feature.FeatureConfig;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import org.json.JSONException;
import org.json.JSONObject;

import tj.ContentKeys;

import stat.StatModule;

import q30.StringUtils2;

import com.uc.framework.uac.impl.ContextHolder;

import toast.ToastUtils;

import gj.UiEventHandler;

/**
 * Serves the "user.*" JavaScript bridge calls: it reads account data into JSON replies, stores an
 * account from a web login callback, and forwards login and update requests to the UI event
 * handler.
 */
public class JsSdkUserHandler implements JsHandler {
    /**
     * May be null, as with the no-argument constructor; every branch that posts an event checks it
     * first, so without it those calls only do their local work.
     */
    UiEventHandler callback;
    /**
     * Copied into the login request bundle so the receiver can tell which handler sent it; the
     * no-argument constructor sets it to "0".
     */
    public final String handlerSource;

    /**
     * Records one login outcome; every call in this class passes loginSrc 13 and result 1 on
     * success or 3 on failure, and reason is null except when the page supplied a failure message.
     */
    @Stat
    private void statLoginResult(int loginSrc, int result, String reason) {
        StatModule.StatEvent statEvent =
                StatEventFactory.create("f78a780c18ecedccbcfad964373334ec");
        statEvent.putInt(loginSrc, "login_sce");
        statEvent.putInt(result, "login_r");
        statEvent.putString("login_e_r", reason);
        statEvent.commit();
    }

    public JsSdkUserHandler() {
        this.handlerSource = "0";
    }

    public JsSdkUserHandler(UiEventHandler callback, String source) {
        this.callback = callback;
        this.handlerSource = source;
    }

    @Override
    public final boolean canHandle(String method) {
        // Always false, so a check through this method never selects this handler; work is done
        // only when handleMethod is called directly.
        return false;
    }

    /**
     * Returns null for any method not named below, and also after the login callback and update
     * branches, which post their event and then fall through.
     */
    @Override
    public final JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("user.getUserInfo".equals(method)) {
            // When the feature flag is off, the call is refused as an invalid method rather than
            // answered with empty fields.
            if (!FeatureConfig.getInstance().userInfoEnabled) {
                return new JsResult(JsResult.Status.INVALID_METHOD, "");
            }
            JSONObject userInfo = new JSONObject();
            try {
                AccountInfo accountInfo = ((AccountService) AccountManager.getInstance().getService()).getAccountInfo();
                // The empty defaults mean a signed-out user still gets every key, each holding an
                // empty string.
                String name = "";
                String birthday = "";
                String picture = "";
                String gender = "";
                String peopleId = "";
                if (accountInfo != null) {
                    name = accountInfo.get("name");
                    ((AccountService) AccountManager.getInstance().getService()).getClass();
                    birthday = accountInfo.get("birthday");
                    picture = accountInfo.get("url");
                    gender = accountInfo.get("gender");
                    peopleId = accountInfo.get("people_id");
                }
                // The id key is always sent empty; the account's own id is not read here.
                userInfo.put("id", "");
                userInfo.put("name", name);
                userInfo.put("picture", picture);
                userInfo.put("gender", gender);
                userInfo.put("birthday", birthday);
                userInfo.put("peopleId", peopleId);
            } catch (JSONException e) {
                // A JSON failure is swallowed, and the reply below still reports OK with whatever
                // keys were put before it.
                int level = CommonConstants.debugLevel;
            }
            return new JsResult(JsResult.Status.OK, userInfo.toString());
        } else if ("user.getLoginStatus".equals(method)) {
            JSONObject result = new JSONObject();
            try {
                // The login status is whatever the account service returns, wrapped as {"result":
                // status}.
                result.put("result", ((AccountService) AccountManager.getInstance().getService()).getLoginStatus());
            } catch (JSONException e) {
                int level = CommonConstants.debugLevel;
            }
            return new JsResult(JsResult.Status.OK, result.toString());
        } else if ("user.onWeMediaLoginCallback".equals(method)) {
            // A missing or non-boolean result counts as false and takes the failure path.
            if (methodArgs.optBoolean("result")) {
                AccountService accountService = (AccountService) AccountManager.getInstance().getService();
                String.valueOf(2);
                accountService.getClass();
                AccountInfo accountEntity = new AccountInfo();
                String id = methodArgs.optString("id");
                String token = methodArgs.optString("service_ticket");
                String ucpid = methodArgs.optString("people_id");
                // The entity is only handed to the service after the check below, so the order of
                // these puts does not matter.
                accountEntity.put("id", String.valueOf(2));
                accountEntity.put("userid", methodArgs.optString("id"));
                accountEntity.put("ucid", methodArgs.optString("id"));
                accountEntity.put("name", methodArgs.optString("name"));
                accountEntity.put("url", methodArgs.optString("picture"));
                accountEntity.put("logined", "1");
                accountEntity.put("people_id", methodArgs.optString("people_id"));
                accountEntity.put("service_ticket", methodArgs.optString("service_ticket"));
                // All three of id, service_ticket and people_id must be non-empty; for example, a
                // callback with id "42" and an empty service_ticket shows the failure toast, logs
                // result 3 and stores nothing.
                if (StringUtils2.isEmpty(id) || StringUtils2.isEmpty(token) || StringUtils2.isEmpty(ucpid)) {
                    ToastUtils.show(ContextHolder.appContext, 0, ResUtils.getString("infoflow_guide_login_failed"));
                    statLoginResult(13, 3, null);
                } else {
                    ((AccountService) AccountManager.getInstance().getService()).setAccountInfo(accountEntity);
                    statLoginResult(13, 1, null);
                }
            } else {
                // The page's msg becomes the logged failure reason; optString gives an empty
                // string when it is absent.
                String str = methodArgs.optString("msg");
                ToastUtils.show(ContextHolder.appContext, 0, ResUtils.getString("infoflow_guide_login_failed"));
                statLoginResult(13, 3, str);
            }
            if (this.callback != null) {
                // The callback field is read again inside run, when the dispatcher executes it,
                // not at posting time.
                EventDispatcher.post(2, new Runnable() {
                   

                    public final void run() {
                        JsSdkUserHandler.this.callback.handleEvent(R.string.language_name_mn, null, null);
                    }
                });
            }
        } else if ("user.notifyUpdate".equals(method)) {
            if (this.callback != null) {
                EventDispatcher.post(2, new Runnable() {
                   

                    public final void run() {
                        // Same posting pattern as above, with event 292 and no arguments.
                        JsSdkUserHandler.this.callback.handleEvent(292, null, null);
                    }
                });
            }
        } else if ("user.login".equals(method)) {
            // Bundles the full call so the receiver can answer later through the callback id.
            Bundle methodExtra = new Bundle();
            methodExtra.putString("method", method);
            methodExtra.putString("method_args", methodArgs.toString());
            methodExtra.putInt("windowId", windowId);
            methodExtra.putString("callerUrl", callerUrl);
            String callbackId = "";
            String nativeToJsMode;
            try {
                // Both keys are read in one try, so if callbackId exists but nativeToJsMode is
                // missing, callbackId keeps its value and nativeToJsMode becomes empty; if
                // callbackId is missing, both stay empty.
                callbackId = methodArgs.getString("callbackId");
                nativeToJsMode = methodArgs.getString("nativeToJsMode");
            } catch (JSONException e) {
                nativeToJsMode = "";
            }
            methodExtra.putString("callbackId", callbackId);
            methodExtra.putString("nativeToJsMode", nativeToJsMode);
            methodExtra.putString("handlerSource", this.handlerSource);
            // The bundle travels under METHOD_BUNDLE in event params that the runnable below
            // captures.
            final EventParams args = EventParams.obtain();
            args.put(ContentKeys.METHOD_BUNDLE, methodExtra);
            if (this.callback != null) {
                EventDispatcher.post(2, new Runnable() {
                    

                    public final void run() {
                        JsSdkUserHandler.this.callback.handleEvent(296, args, null);
                    }
                });
            }
            // The reply is DELAY_RETURN with an empty body, whether or not a callback exists to
            // receive the request.
            return new JsResult(JsResult.Status.DELAY_RETURN, "");
        }
        return null;
    }
}
