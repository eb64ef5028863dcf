/*
 * Base class for a request that NetworkServices schedules. It holds the context, a mutable
 * parameter list, a start delay, and whether a token must exist before it runs. Subclasses fill in
 * the parameters and override the lifecycle hooks. By default the hooks do nothing, except that
 * isSuccess reports true and canUpdate refreshes the tk and dit pairs before checking the network.
 * NetworkServices also calls refreshToken on held handlers once a token arrives.
 */
package com.zalvilor.android.browser.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvilor.android.browser.util.ChannelUtil;
import com.zalvilor.android.browser.util.ConfigUtils;
import com.zalvilor.android.browser.util.DeviceInfoUtils;
import com.zalvilor.android.browser.util.NetworkUtils;
import com.zalvilor.android.browser.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class UpdateHandler {

    private final static String TAG = UpdateHandler.class.getSimpleName();

    protected Context context = null;

    private long delayMillis = 0;
    private boolean waitForToken = false;

    private List<NameValuePair> params = null;

    /**
     * waitForToken is assigned only after this(context) has run, so init() always sees it as
     * false.
     */
    public UpdateHandler(Context context, boolean need) {
        this(context);
        this.waitForToken = need;
    }

    public UpdateHandler(Context context) {
        this.context = context;
        this.params = new ArrayList<NameValuePair>();
        // init() runs inside this constructor, before any subclass field initializers, so an
        // override cannot rely on subclass fields.
        init();
    }

    public boolean requiresToken() {
        return this.waitForToken;
    }

    /**
     * Replaces the first tk pair with the stored token. If the stored token is null or empty, the
     * parameters stay unchanged.
     */
    public void refreshToken() {
        if (!ConfigUtils.shouldRequestConfig()) {
            Logger.e("network", "Token is not available , this network request maybe fail");
        }
        String token = ConfigUtils.getToken();
        if (!TextUtils.isEmpty(token)) {
            removeParam("tk");
            addParam("tk", token);
        }
    }

    protected void addDeviceParams(){
        this.params.add(new NameValuePair("v", DeviceInfoUtils.getAppVersionName(context)));
        this.params.add(new NameValuePair("dit", ChannelUtil.getChannelId()));
        this.params.add(new NameValuePair("u", "0"));
        this.params.add(new NameValuePair("l", DeviceInfoUtils.getLocaleString()));
        this.params.add(new NameValuePair("pn", DeviceInfoUtils.getAppPackageName(context)));
    }

    /**
     * A negative delay is ignored and the previous delay is kept.
     */
    protected void setDelay(long delayMillis){
        if(delayMillis >= 0){
            this.delayMillis = delayMillis;
        }
    }

    protected long getDelay(){
        return this.delayMillis;
    }

    /**
     * Null or empty keys are skipped. An existing key is not replaced, so adding it again appends
     * a duplicate.
     */
    protected void addParam(String key, String value) {
        if(this.params==null){
            this.params = new ArrayList<NameValuePair>();
        }
        if(!TextUtils.isEmpty(key)) {
            this.params.add(new NameValuePair(key, value));
        }
    }

    protected void addParams(Map<String, String> map){
        for (Map.Entry<String, String> entry : map.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Removes only the first pair with this name. The break is needed, because continuing the
     * for-each loop after remove can throw ConcurrentModificationException.
     */
    protected void removeParam(String key){
        for(NameValuePair pair : this.params){
            if(pair.getName().equals(key)){
                this.params.remove(pair);
                break;
            }
        }
    }

    /**
     * Returns the live list, so callers such as TokenHandler.prepare change this handler's
     * parameters directly.
     */
    protected List<NameValuePair> getParams(){
        return this.params;
    }

    /**
     * Returns the first match's value, so null means either that no pair has this key or that its
     * value is null.
     */
    protected Object getParamValue(String key){
        if(this.params!=null){
            Iterator<NameValuePair> iterator = this.params.iterator();
            while(iterator.hasNext()){
                NameValuePair pair = iterator.next();
                if(pair.getName().equals(key)){
                    return pair.getValue();
                }
            }
        }
        return null;
    }

    public void init(){}

    /**
     * Rebuilds tk and dit on every check; subclasses that override this lose both refreshes unless
     * they call super.
     */
    public boolean canUpdate(){
        refreshToken();
        removeParam("dit");
        addParam("dit", ChannelUtil.getChannelId());
        return NetworkUtils.isNetworkAvailable();
    }

    public void prepare(){
    }

    public void doUpdate(){}

    public boolean isSuccess(){ return true; }

    public void onSuccess(){}

    public void onFailure(){}

    public void onCheckFailed(){}
}
