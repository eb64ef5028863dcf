package touch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import appinit.TouchEventHandler;

/**
 * Shows the touch handler every touch of every activity's window, before the window handles it.
 */
public final class TouchEventDelegate {
    private TouchEventDelegate() {
    }

    public static void install(Application application, final TouchEventHandler handler) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                final Window window = activity.getWindow();
                final Window.Callback inner = window.getCallback();
                if (inner == null) {
                    return;
                }
                window.setCallback((Window.Callback) java.lang.reflect.Proxy.newProxyInstance(
                        Window.Callback.class.getClassLoader(), new Class<?>[] {Window.Callback.class},
                        (proxy, method, args) -> {
                            if ("dispatchTouchEvent".equals(method.getName())) {
                                handler.onTouch((MotionEvent) args[0]);
                            }
                            try {
                                return method.invoke(inner, args);
                            } catch (java.lang.reflect.InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
