/*
 * Holds the per-product environment that DataWings reads: app identity, paths, encode keys, record
 * and upload configuration, and runtime network state. initGlobal must run first to store the
 * Application and global options. initInstance then turns a Builder's EnvConfig into a
 * DataWingsEnv and registers it in envs, which DataWings.getInstance looks up by product name.
 * Several @Keep getters fill their values lazily on first use, such as the last update time,
 * process name and record headers. Builder, EnvConfig, GlobalState and InitOptions carry the
 * caller's settings into the two init steps.
 */
package com.uc.datawings;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.Keep;

import com.uc.datawings.runtime.RuntimeStates;
import com.uc.datawings.upload.RequestAdapter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DataWingsEnv {

    /**
     * Set once initGlobal has stored a GlobalState.
     */
    public static boolean initializedGlobal;
    /**
     * The GlobalState taken from the first initGlobal call; later calls only fill in a missing
     * service callback.
     */
    private static GlobalState globalState;
    /**
     * Product name to env; initInstance always stores under "wa".
     */
    public static volatile ConcurrentHashMap<String, DataWingsEnv> envs = new ConcurrentHashMap();
    /**
     * Guards the one-time posting of StartupTask in initInstance.
     */
    public static boolean networkStarted = false;
    /**
     * Set by DataWings.getInstance, and only for enabled instances.
     */
    private DataWings wings;
    public Context context;
    private EnvConfig config;
    public boolean debug;
    public String productName;
    public String pid;
    public String packageName;
    public String processName;
    /**
     * Cached package last-update time; 0 or less means not yet fetched.
     */
    public long lastUpdateTime;
    public String rootPath;
    public byte encodeVer;
    public byte[] encodeKey32Bytes;
    public byte[] encodeNonce8Bytes;
    public byte[] encodeSigma16Bytes;
    private RecordConfig recordConfig;
    private UploadConfig uploadConfig;
    private RuntimeStates runtimeStates;
    /**
     * Cache filled on the first getRecordConfigHeaders call.
     */
    public HashMap<String, String> recordHeaders;

    public static GlobalState getGlobalState() {
        return globalState;
    }

    /**
     * Returns the same object as getGlobalState, not a separate one.
     */
    public static GlobalState getGlobalStateCopy() {
        return globalState;
    }

    /**
     * The first call takes over the InitOptions' own GlobalState object, so setters later called
     * on that InitOptions also change the global state. It then starts the service client with the
     * given callback, or with a DefaultServiceCallback in debug mode, or not at all.
     */
    public static void initGlobal(Application context, InitOptions initOptions) {
        boolean enabled = initOptions.enabled;
        GlobalState state = InitOptions.stateOf(initOptions);
        if (globalState == null) {
            globalState = state;
            globalState.application = context;
            InitOptions.ServiceCallback callback = globalState.getServiceCallback();
            if (callback != null) {
                t30.ServiceClient.init(context, callback);
            } else if (globalState.debugMode) {
                t30.ServiceClient.init(context, new t30.DefaultServiceCallback());
            }
            initializedGlobal = true;
            return;
        }
        if (!enabled && !initializedGlobal) {
            throw new Error("Please call DataWingsEnv.initGlobal first !!");
        }
        GlobalState current = globalState;
        current.getClass();
        state.getClass();
        // A later call only has an effect when no callback was set yet: it takes the new options'
        // callback and, if that is non-null, starts the service client with it.
        if (GlobalState.serviceCallbackOf(current) == null) {
            GlobalState.setServiceCallback(globalState, GlobalState.serviceCallbackOf(state));
            if (GlobalState.serviceCallbackOf(globalState) != null) {
                t30.ServiceClient.init(context, GlobalState.serviceCallbackOf(globalState));
            }
        }
        return;
    }

    /**
     * Requires initGlobal first, since globalState.application is read without a null check. Each
     * call builds a new env and replaces the one under "wa", whatever channel name is configured.
     */
    public static void initInstance(Builder.MatchProvider matchProvider, Builder builder) {
        if (!networkStarted) {
            networkStarted = true;
            // StartupTask is posted once per process, 10000 ms after the first initInstance, on
            // the main looper.
            new Handler(globalState.application.getMainLooper()).postDelayed(new StartupTask(), 10000);
        }
        EnvConfig envConfig = Builder.getConfig(builder);
        EnvConfig.setMatchProvider(envConfig, matchProvider);
        // A builder without a channel name uses "wa", which also becomes the last folder of
        // rootPath.
        if (envConfig.channelName == null) {
            envConfig.channelName = "wa";
        }
        GlobalState state = globalState;
        Context context = state.application;
        String channelName = envConfig.channelName;
        // Logging is on if either the global debug mode or this builder's logEnabled is set.
        boolean debug = state.debugMode || envConfig.logEnabled;
        // The builder's encode version and key go into the record config, whose key, nonce and
        // sigma are then copied onto the env.
        RecordConfig recordConfig = new DefaultRecordConfig(envConfig).setEncodeKey(envConfig.encodeVersion, envConfig.encodeKey);
        DefaultUploadConfig uploadConfig = new DefaultUploadConfig(envConfig);
        DataWingsEnv dataWingsEnv = new DataWingsEnv();
        dataWingsEnv.debug = false;
        dataWingsEnv.lastUpdateTime = 0;
        dataWingsEnv.productName = "wa";
        dataWingsEnv.context = context.getApplicationContext();
        dataWingsEnv.config = envConfig;
        dataWingsEnv.debug = debug;
        // The process id and package name are captured once here, as strings.
        dataWingsEnv.pid = String.valueOf(android.os.Process.myPid());
        dataWingsEnv.packageName = context.getApplicationInfo().packageName;
        String dataDir = context.getApplicationInfo().dataDir;
        globalState.getClass();
        // For example, a dataDir of /data/data/app with channel "wa" gives
        // /data/data/app/dws/insts/wa.
        dataWingsEnv.rootPath = dataDir + "/dws/insts/" + channelName;
        dataWingsEnv.encodeVer = recordConfig.encodeVer;
        dataWingsEnv.encodeKey32Bytes = recordConfig.encodeKey32Bytes;
        dataWingsEnv.encodeNonce8Bytes = recordConfig.encodeNonce8Bytes;
        dataWingsEnv.encodeSigma16Bytes = recordConfig.encodeSigma16Bytes;
        dataWingsEnv.recordConfig = recordConfig;
        dataWingsEnv.uploadConfig = uploadConfig;
        RuntimeStates runtimeStates = new RuntimeStates();
        dataWingsEnv.runtimeStates = runtimeStates;
        // NetworkMonitor is set up once per process under its class lock. A later env copies the
        // connection state and network type, while the call that starts the monitor thread leaves
        // runtimeStates as constructed.
        if (w30.NetworkMonitor.initialized) {
            runtimeStates.mIsNetworkConnected = w30.NetworkMonitor.connected;
            runtimeStates.mNetworkType = w30.NetworkMonitor.networkType;
        } else {
            synchronized (w30.NetworkMonitor.class) {
                if (!w30.NetworkMonitor.initialized) {
                    w30.NetworkMonitor.thread = new HandlerThread("dws_network_info");
                    w30.NetworkMonitor.thread.start();
                    w30.NetworkMonitor.handler = new Handler(w30.NetworkMonitor.thread.getLooper());
                    w30.NetworkMonitor.receiver = new w30.NetworkReceiver();
                    w30.NetworkMonitor.handler.post(new fa.IndexedRunnable(10, context));
                    w30.NetworkMonitor.initialized = true;
                }
            }
        }
        envs.put("wa", dataWingsEnv);
        return;
    }

    /** The env of the default product "wa", or null before initInstance. */
    public static DataWingsEnv getInstance() {
        return envs.get("wa");
    }

    /**
     * Null until DataWings.getInstance creates an enabled instance for this env.
     */
    public final DataWings getWings() {
        return this.wings;
    }

    public final String getAppKey() {
        return this.config.appKey;
    }

    public final String getAppVersion() {
        return this.config.appVersion;
    }

    public final String getChannel() {
        return this.config.channel;
    }

    /**
     * Matcher config text from the match provider, or null when none was set.
     */
    public final String getConfig() {
        Builder.MatchProvider provider = EnvConfig.getMatchProvider(config);
        return provider == null ? null : provider.getConfig();
    }

    public final Builder.NetworkProvider getNetworkConfig() {
        return EnvConfig.getNetworkProvider(config);
    }

    @Keep
    public byte[] getEncodeKey32Bytes() {
        return this.encodeKey32Bytes;
    }

    @Keep
    public byte[] getEncodeNonce8Bytes() {
        return this.encodeNonce8Bytes;
    }

    @Keep
    public byte[] getEncodeSigma16Bytes() {
        return this.encodeSigma16Bytes;
    }

    @Keep
    public byte getEncodeVer() {
        return this.encodeVer;
    }

    @Keep
    public long getLastUpdateTime() {
        // Fetched lazily; on failure the exception is swallowed and 0 is returned, so the next
        // call tries again.
        if (this.lastUpdateTime <= 0) {
            try {
                this.lastUpdateTime = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).lastUpdateTime;
            } catch (Throwable unused) {
            }
        }
        return this.lastUpdateTime;
    }

    @Keep
    public String getPackageName() {
        return this.packageName;
    }

    @Keep
    public String getPid() {
        return this.pid;
    }

    /**
     * Reads /proc/self/cmdline one char at a time until a zero byte or the end of the stream
     * (read() returns -1), so only the first NUL-terminated argument is kept. ISO-8859-1 maps each
     * byte to exactly one char. Any exception caches an empty string, which is never retried
     * because only null triggers a read.
     */
    @Keep
    public String getProcessName() {
        String file;
        int read;
        if (this.processName == null) {
            BufferedReader bufferedReader = null;
            try {
                BufferedReader bufferedReader2 = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self" + "/" + "cmdline"), "iso-8859-1"));
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        read = bufferedReader2.read();
                        if (read <= 0) {
                            break;
                        }
                        stringBuilder.append((char) read);
                    }
                    stringBuilder.trimToSize();
                    file = stringBuilder.toString();
                    try {
                        bufferedReader2.close();
                    } catch (IOException ignored) {

                    }
                } catch (Exception unused) {
                    bufferedReader = bufferedReader2;
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException ignored) {

                        }
                    }
                    file = "";
                    processName = file;
                    return processName;
                } catch (Throwable th) {
                    if (bufferedReader2 != null) {
                        try {
                            bufferedReader2.close();
                        } catch (IOException ignored) {

                        }
                    }
                    throw th;
                }
            } catch (Exception unused2) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {

                    }
                }
                file = "";
                processName = file;
                return processName;
            } catch (Throwable th2) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ignored) {

                    }
                }
                throw th2;
            }
            processName = file;
        }
        return processName;
    }

    @Keep
    public DataWingsEnv.RecordConfig getRecordConfig() {
        return this.recordConfig;
    }

    @Keep
    public String[] getRecordConfigHeaders() {
        // Headers are taken from the record config once and cached, so later changes from the
        // provider are not seen here.
        if (this.recordHeaders == null) {
            this.recordHeaders = this.recordConfig.getRecordHeaders();
        }
        HashMap<String, String> hashMap = this.recordHeaders;
        return u30.NativeBridge.toArray(hashMap);
    }

    @Keep
    public String getRootPath() {
        return this.rootPath;
    }

    @Keep
    public RuntimeStates getRuntimeStates() {
        return this.runtimeStates;
    }

    @Keep
    public DataWingsEnv.UploadConfig getUploadConfig() {
        return this.uploadConfig;
    }

    @Keep
    public String[] getUploadConfigHeaders() {
        // Not cached: upload headers are fetched and flattened again on every call.
        return u30.NativeBridge.toArray(this.uploadConfig.getUploadHeaders());
    }

    @Keep
    public boolean isDebug() {
        return this.debug;
    }

    /**
     * Comes from setAppInfo's uploadEnabled flag; false for a builder that never called it.
     */
    public final boolean isUploadEnabled() {
        return this.config.uploadEnabled;
    }

    public final void setWings(DataWings dataWings) {
        this.wings = dataWings;
    }

    public static final class Builder {
        public static EnvConfig getConfig(Builder env) {
            return env.config;
        }

        private EnvConfig config;

        /**
         * A new builder starts with encode version 0 and no key.
         */
        public Builder() {
            EnvConfig env = new EnvConfig();
            env.encodeVersion = 0;
            this.config = env;
            return;
        }

        public final void setLogEnabled(boolean logEnabled) {
            config.logEnabled = logEnabled;
        }

        /**
         * All four values land on the EnvConfig that initInstance later reads through the env
         * getters.
         */
        public final void setAppInfo(String channel, String appVersion, String appKey, boolean uploadEnabled) {
            EnvConfig envConfig = this.config;
            envConfig.channel = channel;
            envConfig.appVersion = appVersion;
            envConfig.uploadEnabled = uploadEnabled;
            envConfig.appKey = appKey;
            return;
        }

        public final void setNetworkProvider(NetworkProvider loader) {
            EnvConfig.setNetworkProvider(this.config, loader);
            return;
        }

        public final void setUploadProvider(UploadProvider loader) {
            EnvConfig.setUploadProvider(this.config, loader);
            return;
        }

        /**
         * Stored on the EnvConfig; initInstance passes them to RecordConfig.setEncodeKey.
         */
        public final void setEncodeKey(byte encodeVer, byte[] encodeKey32Bytes) {
            EnvConfig envConfig = this.config;
            envConfig.encodeVersion = encodeVer;
            envConfig.encodeKey = encodeKey32Bytes;
            return;
        }

        /**
         * Gives the same name initInstance picks for a null channel name.
         */
        public final void useDefaultChannelName() {
            this.config.channelName = "wa";
            return;
        }

        public final void setRecordProvider(RecordProvider loader) {
            EnvConfig.setRecordProvider(this.config, loader);
            return;
        }

        public interface UploadProvider {
            RequestAdapter getUploadAdapter();

            HashMap<String, String> getUploadHeaders();
        }

        public static final class ResponseResult {
            public int errorCode;
            public int httpStatus;
            public byte[] body;
        }

        public static final class KeyInfo {
            public byte[] data;
            /**
             * -1 marks version and index as not given.
             */
            public int keyVersion = -1;
            public int keyIndex = -1;
        }

        public interface RecordProvider {
            HashMap<String, String> getRecordBodies(boolean isMetric);

            HashMap<String, String> getRecordHeaders();
        }

        public static final class EncodeKeyPair {
            public final String keyName;
            public final byte[] keyBytes;

            public EncodeKeyPair(String str, byte[] encodeNonce8Bytes) {
                this.keyName = str;
                this.keyBytes = encodeNonce8Bytes;
            }
        }

        public interface NetworkProvider {
        }

        public interface MatchProvider {
            /** The default matcher config (JSON), used while no server config is cached. */
            String getConfig();

            final class Entry {
                public String key;
                public String value;
                public String extra;
            }
        }
    }

    /**
     * Settings carrier filled by Builder and read by initInstance and the env getters; its
     * providers are reached through static accessors.
     */
    public static final class EnvConfig {
        private Builder.MatchProvider matchedConfig;
        public boolean logEnabled;
        public String channelName;
        public byte encodeVersion;
        public byte[] encodeKey;
        private Builder.NetworkProvider networkProvider;
        private Builder.RecordProvider recordProvider;
        private Builder.UploadProvider uploadProvider;
        public String channel;
        public String appVersion;
        public boolean uploadEnabled;
        public String appKey;

        public static Builder.NetworkProvider getNetworkProvider(EnvConfig env) {
            return env.networkProvider;
        }

        public static void setNetworkProvider(EnvConfig envConfig, Builder.NetworkProvider loader) {
            envConfig.networkProvider = loader;
            return;
        }

        public static void setRecordProvider(EnvConfig envConfig, Builder.RecordProvider loader) {
            envConfig.recordProvider = loader;
            return;
        }

        public static void setUploadProvider(EnvConfig envConfig, Builder.UploadProvider loader) {
            envConfig.uploadProvider = loader;
            return;
        }

        public static Builder.MatchProvider getMatchProvider(EnvConfig envConfig) {
            return envConfig.matchedConfig;
        }

        public static void setMatchProvider(EnvConfig envConfig, Builder.MatchProvider matchProvider) {
            envConfig.matchedConfig = matchProvider;
            return;
        }

        public final Builder.UploadProvider getUploadProvider() {
            return this.uploadProvider;
        }

        public final Builder.RecordProvider getRecordProvider() {
            return this.recordProvider;
        }
    }

    /**
     * Process-wide settings; the instance comes from an InitOptions and becomes
     * DataWingsEnv.globalState on the first initGlobal.
     */
    public static final class GlobalState {

        public Application application;
        public boolean debugMode;
        private InitOptions.ServiceCallback serviceCallback;
        private InitOptions.Listener listener;

        public static InitOptions.ServiceCallback serviceCallbackOf(GlobalState state) {
            return state.serviceCallback;
        }

        public static void setServiceCallback(GlobalState state, InitOptions.ServiceCallback callback) {
            state.serviceCallback = callback;
            return;
        }

        public static void setListener(GlobalState state, InitOptions.Listener listener) {
            state.listener = listener;
            return;
        }

        public final InitOptions.ServiceCallback getServiceCallback() {
            return this.serviceCallback;
        }

        public final InitOptions.Listener getListener() {
            return this.listener;
        }
    }

    public static final class InitOptions {
        public static GlobalState stateOf(InitOptions inits) {
            return inits.state;
        }
        private GlobalState state;
        public boolean enabled = false;
        /**
         * Each InitOptions owns a fresh GlobalState that its setters write into directly.
         */
        public InitOptions() {
            GlobalState state = new GlobalState();
            this.state = state;
            return;
        }

        public final void setServiceCallback(ServiceCallback callback) {
            GlobalState.setServiceCallback(this.state, callback);
            return;
        }

        public final void setDebugMode(boolean debugMode) {
            this.state.debugMode = debugMode;
            return;
        }

        public final void setListener(Listener listener) {
            GlobalState.setListener(this.state, listener);
            return;
        }

        public final void checkState() {
            this.state.getClass();
            return;
        }

        public interface Listener {
        }

        public interface ServiceCallback {
            boolean isEnabled();
        }
    }

    /**
     * Supplies the upload adapter and headers; getUploadConfigHeaders flattens the headers into a
     * string array on each call.
     */
    @Keep
    public static abstract class UploadConfig {
        public abstract RequestAdapter getUploadAdapter();

        public abstract HashMap<String, String> getUploadHeaders();
    }

    /**
     * Supplies per-record bodies and headers, and holds the encode settings that initInstance
     * copies onto the env.
     */
    @Keep
    public static abstract class RecordConfig {

        private byte[] encodeKey32Bytes;

        private byte[] encodeNonce8Bytes;

        private byte[] encodeSigma16Bytes;

        private byte encodeVer;

        public abstract HashMap<String, String> getRecordBodies(boolean isMetric);

        public abstract HashMap<String, String> getRecordHeaders();

        /**
         * Always sets the version, but replaces key, nonce and sigma only for a non-null key,
         * giving nonce and sigma fresh zero-filled 8- and 16-byte arrays. A null key leaves the
         * earlier values in place.
         */
        public RecordConfig setEncodeKey(byte encodeVer, byte[] encodeKey32Bytes) {
            this.encodeVer = encodeVer;
            if (encodeKey32Bytes != null) {
                this.encodeKey32Bytes = encodeKey32Bytes;
                this.encodeNonce8Bytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
                this.encodeSigma16Bytes = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            }
            return this;
        }

        /**
         * Sets all four fields exactly as given, nulls included.
         */
        public RecordConfig setEncodeKey(byte encodeVer, byte[] encodeKey32Bytes, byte[] encodeNonce8Bytes, byte[] encodeSigma16Bytes) {
            this.encodeVer = encodeVer;
            this.encodeKey32Bytes = encodeKey32Bytes;
            this.encodeNonce8Bytes = encodeNonce8Bytes;
            this.encodeSigma16Bytes = encodeSigma16Bytes;
            return this;
        }
    }
}
