package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import android.os.Bundle;

import account.AccountManager;
import account.AccountService;
import gj.UiEventHandler;
import tj.ContentKeys;
import wj.EventParams;

/** Answers "account.getLoginStatus", and hands "account.login" to the reader (event 296, like user.login). */
public final class AccountJsHandler implements JsHandler {
    private final UiEventHandler callback;
    private final String source;

    public AccountJsHandler(UiEventHandler callback, String source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("account.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("account.getLoginStatus".equals(method)) {
            AccountService accountService = (AccountService) AccountManager.getInstance().getService();
            return new JsResult(JsResult.Status.OK, String.valueOf(accountService != null && accountService.getLoginStatus()));
        } else if ("account.login".equals(method) && callback != null) {
            Bundle methodExtra = new Bundle();
            methodExtra.putString("method", method);
            methodExtra.putString("method_args", methodArgs.toString());
            methodExtra.putInt("windowId", windowId);
            methodExtra.putString("callerUrl", callerUrl);
            methodExtra.putString("callbackId", methodArgs.optString("callbackId"));
            methodExtra.putString("handlerSource", source);
            EventParams args = EventParams.obtain();
            args.put(ContentKeys.METHOD_BUNDLE, methodExtra);
            callback.handleEvent(296, args, null);
            return new JsResult(JsResult.Status.DELAY_RETURN, "");
        }
        return null;
    }
}
