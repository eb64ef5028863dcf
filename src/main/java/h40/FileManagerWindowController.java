package h40;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import cc.AppSession;

import com.dorrorex.u4_ui.filemanager.FileManagerActivity;
import com.uc.browser.InnerUCMobile;

import ij.AppNameHelper;
import ij.ResUtils;

import j90.FileManagerWindows;

import k90.SdcardCallback;

import o9.ServiceHolder;

import y9.ActivityStack;

/**
 * Opens the module's windows: the storage manager is the file manager screen on the storage's
 * top folder, opened from the browser, which hosts the screens' session.
 */
public class FileManagerWindowController {
    public FileManagerParams params;

    public void setParams(FileManagerParams params) {
        this.params = params;
    }

    public void open(int window, int type, int flags, SdcardCallback callback) {
        if (window != FileManagerWindows.SDCARD_MANAGER) {
            return;
        }
        Context context = params.environment.context;
        ServiceHolder.getInstance().session = new BrowserSession();
        Intent intent = new Intent(context, FileManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags);
        intent.putExtra("extra_from_u4", true);
        intent.putExtra("key_type", type);
        intent.putExtra("key_path", "/");
        boolean opened = true;
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            opened = false;
        }
        callback.onResult(opened);
    }

    /** The browser's side of the file screens' session: its theme, its language and its main window. */
    static final class BrowserSession implements AppSession {
        @Override
        public boolean isNightMode() {
            return ResUtils.isNightMode();
        }

        @Override
        public String getLanguage() {
            return AppNameHelper.getValue("set_lang");
        }

        @Override
        public Class<?> getHomeClass() {
            return InnerUCMobile.class;
        }

        /** The session ends when the last file screen has closed (what 5). */
        @Override
        public void sendMessage(Message message) {
            if (message.what == 5 && ActivityStack.getInstance().activities.isEmpty()
                    && ServiceHolder.getInstance().session == this) {
                ServiceHolder.getInstance().session = null;
            }
        }
    }
}
