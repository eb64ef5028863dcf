package h40;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.dorrorex.u4_ui.filemanager.FileManagerActivity;

import j90.FileManagerWindows;

import k90.SdcardCallback;

/**
 * Opens the module's windows: the storage manager is the file manager screen on the storage's
 * top folder, opened from the browser.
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
}
