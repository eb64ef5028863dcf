/*
 * Reads and writes plain text on the system clipboard through the Android context held by
 * BaseContextManager. Both methods return quietly when no context or clipboard service is
 * available, and they log any Throwable from the clipboard instead of throwing it.
 */
package com.uc.channelsdk.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.uc.channelsdk.base.business.BaseContextManager;

public class SystemUtils {
    public static final String CHANNEL_SDK_COPY_LABEL = "ChannelSDK";

    /**
     * The clip is labelled ChannelSDK and replaces the current primary clip; the value is also
     * written to the debug log when logging is on.
     */
    public static void setClipboardText(String str) {
        ClipboardManager clipboardManager;
        Context androidContext = BaseContextManager.getInstance().getAndroidContext();
        if (androidContext == null || (clipboardManager = (ClipboardManager) androidContext.getSystemService("clipboard")) == null) {
            return;
        }
        try {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(CHANNEL_SDK_COPY_LABEL, str));
            Logger.d("ChannelSDK", "setClipboardTextToSystem, value: " + str);
        } catch (Throwable th) {
            Logger.e("ChannelSDK", "Throwable" + th.getMessage());
        }
    }

    /**
     * Only the first item of the primary clip is read, converted with toString. An empty
     * clipboard, an item without text, a missing context or a failure all give an empty string,
     * never null.
     */
    public static String getClipboardText() {
        Context androidContext = BaseContextManager.getInstance().getAndroidContext();
        Logger.d("ChannelSDK", "context != null" + androidContext);
        if (androidContext != null) {
            try {
                ClipboardManager clipboardManager = (ClipboardManager) androidContext.getSystemService("clipboard");
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                    Logger.d("ChannelSDK", "getClipboardTextFromSystem, clipboardManager.hasPrimaryClip(): " + clipboardManager.hasPrimaryClip());
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        ClipData.Item itemAt = primaryClip.getItemAt(0);
                        if (itemAt != null && itemAt.getText() != null) {
                            String charSequence = itemAt.getText().toString();
                            Logger.d("ChannelSDK", "getClipboardTextFromSystem, value: " + charSequence);
                            return charSequence;
                        }
                    }
                }
            } catch (Throwable th) {
                Logger.e("ChannelSDK", "Throwable:" + th.getMessage());
            }
        }
        return "";
    }
}
