/*
 * Connects a native add-to-homescreen flow to a Java ValueCallback. Native code calls
 * onUserTitleAvailable, which picks a title and passes it to nativeAddShortcut. Native then
 * reports the outcome through onShortcutAdding, which hands the callback a Bundle holding a
 * "success" boolean and then destroys the manager. Every step checks nativePointer first, so
 * nothing reaches native until that public field holds a nonzero handle.
 */
package org.chromium.android_webview.webapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.content_public.browser.WebContents;

@JNINamespace("android_webview::uc")
public class AwAddToHomescreenManager {
    private String title;
    /**
     * Zero means not started or already destroyed, and isDestroyed reads exactly this.
     */
    public long nativePointer;
    public WebContents webContents;
    private ValueCallback<Bundle> callback;

    private native void nativeDestroy(long nativePtr);

    public native long nativeInitializeAndStart(WebContents contents);

    private native void nativeAddShortcut(long nativePtr, String shortcutTitle);

    public AwAddToHomescreenManager(String title, WebContents webContents, ValueCallback<Bundle> callback) {
        this.webContents = webContents;
        this.callback = callback;
        this.title = title;
    }

    public final void destroy() {
        // Zeroing the pointer after nativeDestroy makes a second call a no-op, for example
        // finalize running after onShortcutAdding already destroyed, so the native side is freed
        // once.
        if (this.nativePointer != 0L) {
            this.nativeDestroy(this.nativePointer);
            this.nativePointer = 0L;
            this.webContents = null;
        }

    }

    @Override
    public void finalize() throws Throwable {
        this.destroy();
        super.finalize();
    }

    @CalledByNative
    private void onUserTitleAvailable(String userTitle) {
        if (!this.isDestroyed()) {
            // A non-empty constructor title wins, so with title "" and userTitle "Docs" the
            // shortcut is added as "Docs".
            if (TextUtils.isEmpty(this.title)) {
                this.addShortcut(userTitle);
            } else {
                this.addShortcut(this.title);
            }
        }
    }

    @CalledByNative
    private void onShortcutAdding(boolean success) {
        if (!this.isDestroyed()) {
            if (this.callback != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", success);
                this.callback.onReceiveValue(bundle);
            }

            // Destroying after the report means any later native callback sees isDestroyed and
            // does nothing.
            this.destroy();
        }
    }

    private boolean isDestroyed() {
        return this.nativePointer == 0L;
    }

    private void addShortcut(String title) {
        if (!this.isDestroyed()) {
            this.nativeAddShortcut(this.nativePointer, title);
        }

    }

}
