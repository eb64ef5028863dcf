package jshandlers;

import org.json.JSONObject;

import jsbridge.JsHandler;
import jsbridge.JsResult;

import settings.SettingsStore;

/** Answers "setting.get": the user setting the page names ("" when unset). */
public final class SettingJsHandler implements JsHandler {

    public SettingJsHandler() {
    }

    @Override
    public boolean canHandle(String method) {
        return method.startsWith("setting.");
    }

    @Override
    public JsResult handleMethod(String method, JSONObject methodArgs, int windowId, String callerUrl) {
        if ("setting.get".equals(method)) {
            String value = SettingsStore.getInstance().getString(methodArgs.optString("key"));
            return new JsResult(JsResult.Status.OK, value != null ? value : "");
        }
        return null;
    }
}
