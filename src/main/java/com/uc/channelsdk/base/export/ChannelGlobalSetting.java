/*
 * Holds one process-wide instance of SDK settings. The instance is reached through getInstance,
 * which returns the eagerly built Holder field. The stat agent reads the custom stat hook and the
 * encrypt adapter from it each time an event task runs, so setting either one affects every later
 * send. The remaining fields are plain public values, each with a getter and setter.
 */
package com.uc.channelsdk.base.export;

/**
 * 整个 SDK 的全局配置信息。
 */
public class ChannelGlobalSetting {

    /**
     * Every call returns the same object.
     */
    public static ChannelGlobalSetting getInstance(){
        return Holder.getInstance();
    }

    /**
     * 服务端地址，此处不需要再加上具体的 path。
     */
    public String serverUrl = "https://adtrack.example";

    /**
     * 是否输出日志，默认 false。
     */
    public boolean logEnable = false;

    /**
     * 是否为 debug 模式，默认 false。
     */
    public boolean debug = false;

    /**
     * unet 开关，默认 false。
     */
    public boolean unetEnable;

    /**
     * 拒绝隐私授权时对应的服务器地址。
     */
    public String disagreeServerUrl;

    /**
     * 自定义统计。
     */
    private IChannelStat customStat;

    /**
     * 私密性接口观察者。
     */
    private PrivacyApiObserver privacyApiObserver;

    /**
     * 用于加密数据。
     */
    private IEncryptAdapter encryptAdapter;

    /**
     * 获取自定义统计相关的适配代理器。
     *
     * @return 自定义统计相关的适配代理器，有可能为 null
     */
    public IChannelStat getCustomStat() {
        // A null value means no hook is called and the event is only sent to the server.
        return customStat;
    }

    /**
     * The field is public, so it can also be set without this setter.
     */
    public String getDisagreeServerUrl() {
        return disagreeServerUrl;
    }

    /**
     * 获取用于加密解密相关的适配器对象。
     *
     * @return 加密解密相关的适配器对象，有可能为 null
     */
    public IEncryptAdapter getEncryptAdapter() {
        // A null value means stat requests go out as plain JSON with no extra headers.
        return encryptAdapter;
    }

    /**
     * 获取隐私性接口观察者。
     *
     * @return 隐私性接口观察对象
     */
    public PrivacyApiObserver getPrivacyApiObserver() {
        return privacyApiObserver;
    }

    /**
     * StatAgentImpl does not read this value; it uses the URL passed to EventHelper.init.
     */
    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnable() {
        return logEnable;
    }

    public boolean isUnetEnable() {
        return unetEnable;
    }

    /**
     * 设置自定义统计相关的适配器对象。
     *
     * @param customStat 自定义统计相关的适配器对象
     */
    public void setCustomStat(IChannelStat customStat) {
        // Takes effect for any event task that runs after this call, including tasks already
        // posted.
        this.customStat = customStat;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setDisagreeServerUrl(String disagreeServerUrl) {
        this.disagreeServerUrl = disagreeServerUrl;
    }

    /**
     * 设置用于加密解密的适配器对象。
     *
     * @param encryptAdapter 用于加密解密的适配器对象
     */
    public void setEncryptAdapter(IEncryptAdapter encryptAdapter) {
        // Read when each event task runs, so a change also applies to tasks already queued.
        this.encryptAdapter = encryptAdapter;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setPrivacyApiObserver(PrivacyApiObserver privacyApiObserver) {
        this.privacyApiObserver = privacyApiObserver;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setUnetEnable(boolean unetEnable) {
        this.unetEnable = unetEnable;
    }

    public static class Holder {

        /**
         * Created when Holder is first initialized; the JVM's class initialization guarantees a
         * single instance.
         */
        private static final ChannelGlobalSetting instance = new ChannelGlobalSetting();

        public static ChannelGlobalSetting getInstance() {
            return instance;
        }
    }
}
