/*
 * Keeps network configuration for the whole process in static fields and lazily creates the single
 * UnetManager. initializeUNetContext must run first, because the first getUNetManager call reads
 * sBuilder.context. configDefaultProxy installs a request delegate that picks each request's
 * proxy. It checks the per-URL entries that HttpClientBase.getRequest writes to ProxyMap, then
 * falls back to the system proxy set here. The UPaaS initializers post their work to the manager
 * instead of running it on the caller's thread.
 */
package com.uc.base.net.unet;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mbg.unet.UnetManager;
import com.alibaba.mbg.upaas.SecurityGuardWrapper;
import com.uc.base.net.unet.util.ProxyMap;
import com.uc.base.net.unet.util.SecurityGuardWrapperImpl;

import java.io.File;
import java.util.List;
import java.util.Map;

import core.UnetRequestDelegate;

import s2.UnetDispatcher;

public class UNetContext {
	
    private static UnetManager sUnetManager;
    
    /**
     * Defaults are 6 sockets per host and 256 in total. The getters only report these values.
     */
    private static int sMaxSocketPerHost = 6;
    private static int sMaxSocket = 256;
    
    private static UnetManager.Builder sBuilder;

    private static String sProxyHost;
    private static int sProxyPort;
    private static boolean sFollowSystemProxy = true;

    public static int maxSocketPerHost() {
        return sMaxSocketPerHost;
    }
    
    public static int maxSocket(){
    	return sMaxSocket;
    }

    /**
     * Values are accepted only when max > maxPerHost > 0. For example, (256, 6) is stored, while
     * (6, 6) or (10, 0) is ignored and the previous values stay.
     */
    public static void setConnectionPoolMaxSocketCount(int max, int maxPerHost){
        if(max > maxPerHost && maxPerHost > 0){
            sMaxSocket = max;
            sMaxSocketPerHost = maxPerHost;
        }
    }

    public static void setFollowSystemProxy(boolean flag){
        sFollowSystemProxy = flag;
    }

    /**
     * An empty or null host is ignored and the previous proxy stays. The port is not checked here,
     * but generateProxyInfo drops a port of 0 or less.
     */
    public static void setSystemProxy(String host, int port){
        if(TextUtils.isEmpty(host))
            return;
        sProxyHost = host;
        sProxyPort = port;
    }

    public static void configDefaultProxy(){
        // The onRequestComplete below does nothing, so HttpClientBase.NotifyRequestComplete
        // reaches an empty callback once this delegate is installed.
        getUNetManager().setRequestDelegate(new UnetRequestDelegate() {
            @Override
            public void onRequestComplete(String url, int statusCode, String statusMsg, Map<String, List<String>> headers) {

            }
            @Override
            public ProxyInfo generateProxyInfo(String requestURL) {

                // per-url proxy first, then the system proxy if allowed
                String proxyAddr = ProxyMap.getProxyInfo(requestURL);

                // Example: with no ProxyMap entry, sFollowSystemProxy true, host "proxy.local" and
                // port 8080, the result is "proxy.local:8080". With port 0 it is null, and the
                // request goes without a proxy.
                if(TextUtils.isEmpty(proxyAddr) && sFollowSystemProxy ) {
                    proxyAddr = ((TextUtils.isEmpty(sProxyHost) || (sProxyPort <= 0)) ? null : (sProxyHost + ":" + sProxyPort));
                }

                if(TextUtils.isEmpty(proxyAddr))
                    return null;

                ProxyInfo proxyInfo = new ProxyInfo();
                proxyInfo.proxyAddress = proxyAddr;

                return proxyInfo;
            }
        });
    }

    public static UnetManager getUNetManager(){
        // Locking on the class means that concurrent first calls create only one manager. If
        // initializeUNetContext has not run, sBuilder is null and this throws
        // NullPointerException.
        synchronized (UNetContext.class){
            if( sUnetManager == null) {
                UnetDispatcher.init(sBuilder.context);
                sUnetManager = UnetDispatcher.createUnetManager();
            }
        }
        return sUnetManager;
    }

    public static void initializeUNetContext(Context context){
        initializeUNetContext(context,null);
    }

    public static void initializeUNetContext(Context context, String defaultSoLibPath){

        // Each call replaces the builder. Once the manager exists, a later context is never read.
        sBuilder = new UnetManager.Builder();

        // A null or empty path leaves the dispatcher's existing default in place.
        if(!TextUtils.isEmpty(defaultSoLibPath))
            UnetDispatcher.defaultSoLibPath = defaultSoLibPath;

        sBuilder.context = context;

        return;
    }

    public static void initializeUNetContextSync(Context context){
        initializeUNetContextSync(context,null);
    }

    public static void initializeUNetContextSync(Context context, String defaultSoLibPath){
        initializeUNetContext(context, defaultSoLibPath);
        // Set after the builder is configured so that the dispatcher does not initialize
        // asynchronously.
        UnetDispatcher.asyncInit = false;
    }
    

    public static void setCheckSoSize(boolean flag){
        UnetDispatcher.checkSoSize = flag;
    }

    /**
     * A size of zero or less is ignored.
     */
    public static void setSoSize(long size){
        if(size > 0L)
            UnetDispatcher.soSize = size;
    }

    public static void addSoSearchPath(String soPath){
        // Only paths that exist and are directories are added. Null, missing and plain-file paths
        // are skipped.
        if(soPath != null){
            File file = new File(soPath);
            if(file.exists() && file.isDirectory())
                UnetDispatcher.soSearchPaths.add(soPath);
        }
    }

    public static void checkBuildIDForLibCorrupted(){
        UnetDispatcher.checkBuildId = true;
    }



    public static void  initializeUPaasManager(final Context context, final String appName,
                                                           final String ds, final String dsType,
                                                           final String appKey, final String authCode) {

        // The work runs wherever the manager's post dispatches it. getUNetManager creates the
        // manager first if needed.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                initializeUPaasManagerImpl(context, appName, ds, dsType, appKey, authCode);
            }
        };

        getUNetManager().post(r);
    }


	private static void initializeUPaasManagerImpl(Context context, String appName,
	                                   String ds, String dsType, String appKey, String authCode){

        SecurityGuardWrapperImpl sgWrapper = new SecurityGuardWrapperImpl(context,appKey, authCode);
        upaas.UpaasInitializer.initialize(getUNetManager(), appName, ds, dsType,sgWrapper);
    }

    public static void  initializeUPaasManagerNoSG(final Context context, final String appName,
                                         final String ds, final String dsType,
                                            final String appKey, final String authCode) {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                initializeUPaasManagerImplNoSG(context, appName, ds, dsType,appKey,authCode);
            }
        };

        getUNetManager().post(r);
    }

    private static void initializeUPaasManagerImplNoSG(Context context, String appName,
                                                     String ds, String dsType, String appKey, String authCode) {

        // A pass-through wrapper: decode returns its input unchanged and signRequest returns an
        // empty string, so appKey and authCode are not used on this path.
        upaas.UpaasInitializer.initialize(getUNetManager(), appName, ds, dsType,new SecurityGuardWrapper(){
            @Override
            public String decode(String encodedString) {
                return encodedString;
            }
            @Override
            public String signRequest(String url, int funcType){
                return "";
            }
        });
    }
}
