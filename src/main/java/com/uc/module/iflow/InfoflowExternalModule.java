/*
 * Gives outside callers access to infoflow features and reports each outcome through an
 * EventDispatcher.Callback. The caller reads the callback's result field after run() is invoked.
 * fetchCmsParams asks the CMS client for one key and turns the reply into a JSONArray. On an error
 * the result is an empty array or null. statsLogData builds a client_event URL from an action
 * target and sends it through NetManager, then reports true or false. The constructor registers
 * the infoflow UAC flag with the service holder.
 */
package com.uc.module.iflow;

import androidx.annotation.Keep;

import b70.CmsParamGroup;
import b70.CmsParamItem;
import b70.CmsResponse;

import c70.UcParams;

import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.framework.uac.impl.UacFlags;

import dispatch.EventDispatcher;

import h70.NetRequest;

import java.util.ArrayList;
import java.util.Iterator;

import o90.Services;

import org.json.JSONArray;

import q30.StringUtils2;

import ub0.ExternalModule;

import ug.NetManager;

import vc.HttpCallback;
import vc.HttpSuccess;

import wg.NetError;

import y60.CmsCallback;
import y60.CmsClient;

/**
 * 信息流向外提供的模块，若有信息流的相关事件需要外部处理或其他操作，均在此处实现并提供接口给外部。
 */
@Keep
public class InfoflowExternalModule implements ExternalModule {
    private final static String TAG = "InfoFlowModule";

    public InfoflowExternalModule() {
        // 默认 注册用到的 uac 方法
        Services.Holder.get().register(UacFlags.INFOFLOW);
    }

    @Override
    public boolean fetchCmsParams(final String key, final EventDispatcher.Callback callback) {
        ArrayList<String> keys = new ArrayList<>(1);
        keys.add(key);
        CmsCallback callback2 = new CmsCallback() {
            @Override
            public void onSuccess(CmsResponse cmsResponse) {
                JSONArray result = new JSONArray();
                CmsParamGroup cmsParamGroup = null;
                // Only the first group whose key equals the requested key is used, and later
                // groups with the same key are ignored.
                Iterator<CmsParamGroup> it = cmsResponse.groups.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else {
                        CmsParamGroup next = it.next();
                        if (key.equals(next.key)) {
                            cmsParamGroup = next;
                            break;
                        }
                    }
                }
                if (cmsParamGroup != null) {
                    ArrayList<CmsParamItem> list = cmsParamGroup.items;
                    // A group with zero items or with two or more items leaves the empty array, so
                    // only a single-item group yields its value.
                    if (list.size() == 1) {
                        JSONArray temp = list.get(0).value;
                        result = temp;
                    }
                }
                // The result is assigned before run() so the callback sees it when it runs.
                callback.result = result;
                callback.run();
            }

            @Override
            public void onError(NetError netError) {
                int code = netError.code;
                // 这几个错误码返回空数组，其余返回 null
                JSONArray result = null;
                // Only these three codes give an empty array, and any other code, such as -1002,
                // delivers null.
                if (code == -1005
                        || code == -1003
                        || code == -1001) {
                    result = new JSONArray();
                }
                callback.result = result;
                callback.run();
            }
        };
        CmsClient.Api.INSTANCE.fetch(keys, callback2, false);
        return true;
    }

    @Override
    public boolean statsLogData(String actionTarget, final String tag, final EventDispatcher.Callback callback) {
        String url = getFullUrl(actionTarget);
        if (StringUtils2.isEmpty(StringUtils2.trim(url))) {
            return false;
        }
        // 请求回调
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onError(NetError netError) {
                callback.result = false;
                callback.run();
            }

            @Override
            public void onSuccess(HttpSuccess httpSuccess) {
                callback.result = true;
                callback.run();
            }
        };
        NetRequest request = new NetRequest(httpCallback);
        request.encoding = "gzip,wsg";
        request.tag = tag;
        request.url = url;
        request.body = "";

        return NetManager.getInstance().send(request);
    }

    /**
     * The URL is built by appending pieces in order: the target, then client_event, then the UC
     * params, then app and ac_type, then an optional case_name. For target "A", param value "V"
     * and an empty setting, the result is
     * "Aclient_event?uc_param_str=Vdg&app=browser_iflow&ac_type=applist".
     */
    private static String getFullUrl(String actionTarget) {
        // The setting defaults to "", and in that case the case_name pair is left out.
        String caseName = ArkSettingFlags.getStringWithDefault("1b4ea0808ed91b278d286cd6752b65c3", "");
        // client_event
        StringBuilder base = new StringBuilder(actionTarget);
        base.append("client_event");

        // 参数
        genUCParamsKey(base);

        // app = browser_iflow
        base.append("&").append("app=").append("browser_iflow").append("&");

        // ac
        base.append("ac_type=");
        base.append("applist");

        // case_name 非空时才追加
        if (caseName != null && !"".equals(caseName)) {
            base.append("&");
            base.append("case_name=");
            base.append(caseName);
        }
        return base.toString();
    }

    private static void genUCParamsKey(StringBuilder url) {
        // Uses '&' if the target already carries a query string, and '?' otherwise.
        if (url.toString().contains("?")) {
            url.append("&");
        } else {
            url.append("?");
        }

        // uc_param_str 参数，值取自 UcParams
        url.append("uc_param_str=");
        url.append(UcParams.Holder.get().getParam("uc_param_str", ""));

        // The literal "dg" is appended right after the param value, with no separator.
        url.append("dg");
    }
}
