/*
 * Lets the location code drive a Play services API client without compiling against the library.
 * GoogleApiClient wraps a library client object and forwards isConnected, connect, disconnect and
 * reconnect to it by method name, caching each Method on first use. Builder mirrors the library
 * builder: it creates that builder reflectively and registers this package's callback interfaces
 * wrapped in java.lang.reflect.Proxy objects that implement the library interfaces. It then wraps
 * the built client. The wrapper and builder methods print and swallow reflection failures, so
 * calls then do nothing or return false or null.
 */
package com.zalvilor.android.browser.location.googleplay;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class GoogleApiClient {

    /**
     * Each Method field is resolved from clientClass on first use and reused afterwards; it stays
     * null until its wrapper method is first called.
     */
    private Method connectMethod;

    private Method disconnectMethod;

    private Method reconnectMethod;

    private Method isConnectedMethod;

    private Object client;

    /**
     * The library client class from GoogleClassHolder; null when the library failed to load.
     */
    private Class<?> clientClass = GoogleClassHolder.getInstance().getGoogleApiClientClass();

    public GoogleApiClient(Object client) {
        this.client = client;
    }

    /**
     * Returns the raw library object, which is needed where a library method expects the library
     * client type, as in LocationServices.getLastLocation.
     */
    public Object getWrappedClient() {
        return this.client;
    }

    public boolean isConnected() {
        // Starts false so any reflection failure reads as not connected.
        boolean isConnected = false;

        try {
            if (isConnectedMethod == null) {
                isConnectedMethod = clientClass.getMethod("isConnected");
            }

            isConnected = (Boolean) isConnectedMethod.invoke(client);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        return isConnected;
    }

    /**
     * connect returns nothing; its outcome arrives through the callbacks registered on the
     * Builder.
     */
    public void connect() {
        try {
            if (connectMethod == null) {
                connectMethod = clientClass.getMethod("connect");
            }

            connectMethod.invoke(client);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        try {
            if (disconnectMethod == null) {
                disconnectMethod = clientClass.getMethod("disconnect");
            }

            disconnectMethod.invoke(client);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void reconnect() {
        try {
            if (reconnectMethod == null) {
                reconnectMethod = clientClass.getMethod("reconnect");
            }

            reconnectMethod.invoke(client);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local mirror of the library's connection callbacks; ConnectionCallbacksHandler forwards
     * library calls to it by method name.
     */
    interface ConnectionCallbacks {

        int CAUSE_NETWORK_LOST = 1;
        int CAUSE_SERVICE_DISCONNECTED = 2;

        void onConnected(@Nullable Bundle bundle);

        void onConnectionSuspended(int i);
    }

    /**
     * Local mirror of the library's failure listener; the library's result object reaches it
     * wrapped by toConnectionResult.
     */
    public interface OnConnectionFailedListener {

        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    /**
     * Reflective mirror of the library builder. If construction fails, builder stays null and the
     * later calls do nothing, with build returning null.
     */
    static class Builder {

        /**
         * These library classes are fetched from GoogleClassHolder when a Builder is created and
         * are null when the library is absent.
         */
        private Class<?> builderClass = GoogleClassHolder.getInstance().getBuilderClass();

        private Constructor builderConstructor;

        private Method addConnectionFailedListenerMethod;

        private Method addApiMethod;

        private Method buildMethod;

        private Object builder;

        private Class<?> connectionCallbacksClass = GoogleClassHolder.getInstance()
                .getConnectionCallbacksClass();

        private Class<?> connectionFailedListenerClass = GoogleClassHolder.getInstance()
            .getConnectionFailedListenerClass();

        /**
         * Catches every Exception, not only reflection ones, so even a null builderClass ends
         * here.
         */
        public Builder(Context context) {
            try {
                if (builderConstructor == null) {
                    builderConstructor = builderClass.getConstructor(Context.class);
                }

                builder = builderConstructor.newInstance(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallback) {
            if (builder == null) {
                return this;
            }
            try {
                // Unlike the other adders, this method is looked up on every call instead of being
                // cached.
                Method addConnectionCallbacksMethod = builderClass.getMethod("addConnectionCallbacks",
                        connectionCallbacksClass);

                // The proxy is defined in the library interface's class loader and implements that
                // interface, so the library builder accepts it as a real callback.
                final Object proxy = createConnectionCallbacksProxy(connectionCallbacksClass.getClassLoader(),
                        connectionCallbacksClass,
                        connectionCallback);

                addConnectionCallbacksMethod.invoke(builder, proxy);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }

            return this;
        }

        public Builder addConnectionFailedListener(OnConnectionFailedListener failedListener) {
            if (builder == null) {
                return this;
            }
            try {
                if (addConnectionFailedListenerMethod == null) {
                    // The library method is named addOnConnectionFailedListener, with the On that
                    // this wrapper's name drops.
                    addConnectionFailedListenerMethod = builderClass.getMethod("addOnConnectionFailedListener",
                            connectionFailedListenerClass);
                }

                final Object proxy = createConnectionFailedListenerProxy(connectionFailedListenerClass.getClassLoader(),
                        connectionFailedListenerClass,
                        failedListener);
                addConnectionFailedListenerMethod.invoke(builder, proxy);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }

            return this;
        }

        public Builder addApi(Object api) {
            if (builder == null) {
                return this;
            }
            try {
                if (addApiMethod == null) {
                    // The lookup uses the runtime class of api as the parameter type, and the
                    // first resolved Method is reused for later calls.
                    addApiMethod = builderClass.getMethod("addApi",
                            api.getClass());
                }

                addApiMethod.invoke(builder, api);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }

            return this;
        }

        public GoogleApiClient build() {
            // Stays null when the builder was never created or the build call fails, so callers of
            // build must handle null.
            GoogleApiClient googleApiClient = null;
            if (builder == null) {
                return googleApiClient;
            }

            try {
                if (buildMethod == null) {
                    buildMethod = builderClass.getMethod("build");
                }

                googleApiClient = new GoogleApiClient(buildMethod.invoke(builder));
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }

            return googleApiClient;
        }

        public static Object createConnectionCallbacksProxy(ClassLoader classLoader,
                Class interfaceClass,
                ConnectionCallbacks connectionCallback) {
            return Proxy.newProxyInstance(classLoader,
                    new Class[]{interfaceClass},
                    new Builder.ConnectionCallbacksHandler(connectionCallback));
        }

        static class ConnectionCallbacksHandler implements InvocationHandler {

            private ConnectionCallbacks callbacks;

            public ConnectionCallbacksHandler(ConnectionCallbacks connectionCallback) {
                this.callbacks = connectionCallback;
            }

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Dispatch is by method name only, with args[0] cast to the expected type; any
                // other method returns null without forwarding.
                if ("onConnected".equals(method.getName())) {
                    callbacks.onConnected((Bundle) args[0]);
                }
                if ("onConnectionSuspended".equals(method.getName())) {
                    callbacks.onConnectionSuspended((Integer) args[0]);
                }
                return null;
            }
        }

        public static Object createConnectionFailedListenerProxy(ClassLoader classLoader,
                Class interfaceClass,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return Proxy.newProxyInstance(classLoader,
                    new Class[]{interfaceClass},
                    new OnConnectionFailedListenerHandler(failedListener));
        }

        public static class OnConnectionFailedListenerHandler implements InvocationHandler {

            private OnConnectionFailedListener listener;

            public OnConnectionFailedListenerHandler(OnConnectionFailedListener failedListener) {
                this.listener = failedListener;
            }

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if ("onConnectionFailed".equals(method.getName())) {
                    // The library's result object is wrapped so the listener receives this
                    // package's ConnectionResult type.
                    listener.onConnectionFailed(Builder.toConnectionResult(args[0]));
                }
                return null;
            }
        }

        /**
         * Each call on the returned proxy is forwarded by ConnectionResultHandler to the wrapped
         * library object.
         */
        public static ConnectionResult toConnectionResult(Object result) {
            Object obj = Proxy.newProxyInstance(ConnectionResult.class.getClassLoader(),
                    new Class[]{ConnectionResult.class},
                    new ConnectionResultHandler(result));
            return (ConnectionResult) obj;
        }

        static class ConnectionResultHandler implements InvocationHandler {

            private Object target;

            public ConnectionResultHandler(Object builder) {
                this.target = builder;
            }

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

                // Finds the library method with the same name and parameter types on every call
                // and invokes it on the wrapped object; lookup and call exceptions are not caught
                // here.
                return GoogleClassHolder.getInstance()
                        .getConnectionResultClass()
                        .getMethod(method.getName(), method.getParameterTypes())
                        .invoke(target, args);
            }
        }
    }
}
