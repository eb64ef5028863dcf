// Stand-in for the web engine's org.chromium.content.browser.ContentViewCore: the engine's view of one page
// in its container view. It keeps the observers, flags and factories that embedded views and the
// add-to-home-screen banner use; the host (the SDK user) sets the embed-view factory and install prompt.
package org.chromium.content.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Toast;

import org.chromium.base.ObserverList;
import org.chromium.content_public.browser.b_2;
import org.chromium.ui.base.WindowAndroid;

public class ContentViewCore {
    /** Told when the page's top offset (top controls) or scroll changes. */
    public interface c_2 {
        void a(int topOffset, int scrollX, int scrollY, float pageScale);

        void d();
    }

    /** Told when the container is shown, hidden or detached. */
    public interface g_2 {
        boolean a();

        void b();

        void c();

        void e();

        void f();
    }

    /** Told about the container's window attachment and the page's lifetime. */
    public interface h_2 {
        void g();

        void h();

        void i();

        void j();
    }

    /** Page scale of the page. */
    public static final class RenderCoordinates {
        public float g = 1.0f;
    }

    /** The host's own install prompt for web apps; true when it shows the prompt itself. */
    public interface InstallPrompt {
        boolean a(String appName, String title, String url, Bitmap icon, Bundle extra, boolean tryPermission,
                ValueCallback<Boolean> callback);
    }

    /** Creates the host view for an embed element, or null. */
    public interface EmbedViewFactory {
        ao_2 a(int height, int width, int embedId, String embedType, String[] names, String[] values,
                boolean visible);
    }

    public final ViewGroup e;
    public final RenderCoordinates w = new RenderCoordinates();
    public final ObserverList<g_2> ai = new ObserverList<>();
    public final ObserverList<h_2> ah = new ObserverList<>();
    /** The page is being destroyed. */
    public boolean ac;
    /** Embedded views changed since the last frame. */
    public boolean aj;
    /** The container is shown to the user. */
    public boolean ak = true;
    public InstallPrompt i;
    private EmbedViewFactory mEmbedViewFactory;
    private final ObserverList<c_2> mOffsetObservers = new ObserverList<>();
    private final ObserverList<b_2> mContentsObservers = new ObserverList<>();
    private final WindowAndroid mWindow;

    public ContentViewCore(Context context, ViewGroup containerView) {
        e = containerView;
        mWindow = new WindowAndroid(context);
    }

    public Context getContext() {
        return e.getContext();
    }

    public WindowAndroid a() {
        return mWindow;
    }

    public void a(c_2 observer) {
        mOffsetObservers.addObserver(observer);
    }

    public void b(c_2 observer) {
        mOffsetObservers.removeObserver(observer);
    }

    public void a(b_2 observer) {
        mContentsObservers.addObserver(observer);
    }

    public void b(b_2 observer) {
        mContentsObservers.removeObserver(observer);
    }

    public void setEmbedViewFactory(EmbedViewFactory factory) {
        mEmbedViewFactory = factory;
    }

    public EmbedViewFactory e() {
        return new EmbedViewFactory() {
            @Override
            public ao_2 a(int height, int width, int embedId, String embedType, String[] names, String[] values,
                    boolean visible) {
                return mEmbedViewFactory == null ? null
                        : mEmbedViewFactory.a(height, width, embedId, embedType, names, values, visible);
            }
        };
    }

    /** Shows a short message over the page. */
    public void a(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public int getViewportWidthPix() {
        return e.getWidth();
    }

    public int getViewportHeightPix() {
        return e.getHeight();
    }
}
