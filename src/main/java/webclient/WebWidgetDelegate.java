package webclient;

import android.view.View;

import com.uc.ark.extend.web.WebWidget;
import com.uc.framework.ActivityEx;
import com.uc.sdk_glue.FullscreenHelper;
import com.uc.webview.export.WebChromeClient;
import com.uc.webview.export.WebView;

import windowstack.ContentManager;

/**
 * The chrome client of a reader window's web widget: its progress, a page's full-screen video,
 * and a page closing its own window.
 */
public final class WebWidgetDelegate extends WebChromeClient {
    private final WebWidget widget;
    private final ControllerBridge bridge;

    public WebWidgetDelegate(WebWidget widget, ControllerBridge bridge, ActivityEx activity, ContentManager manager) {
        this.widget = widget;
        this.bridge = bridge;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            widget.hideLoading();
        }
    }

    @Override
    public void onShowCustomView(View view, final CustomViewCallback callback) {
        FullscreenHelper.showCustomView(view, new com.uc.webkit.WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                callback.onCustomViewHidden();
            }
        });
        bridge.setFullscreen(FullscreenHelper.isFullscreen());
    }

    @Override
    public void onHideCustomView() {
        FullscreenHelper.hideCustomView();
        bridge.setFullscreen(false);
    }

    @Override
    public void onCloseWindow(WebView window) {
        bridge.closeWindow();
    }
}
