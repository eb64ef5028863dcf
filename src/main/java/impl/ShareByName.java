package impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.uc.base.share.ShareCallback;
import com.uc.base.share.bean.ErrorCode;
import com.uc.base.share.bean.ShareEntity;
import com.uc.base.share.bean.ShareType;
import com.uc.base.share.extend.data.IShareMediaDownloadDelegate;
import com.uc.base.share.extend.data.IShareShortlinkDelegate;
import com.uc.base.share.extend.data.ShareDataProcessorManager;

import java.io.File;

import shortlink.ShortlinkCallback;

/**
 * Shares straight to one app (and activity, when named). Before the app starts, the host's
 * delegates may fetch the media of a non-text share into a file and shorten the link; then the
 * interceptor may take the share over. A share that reached its app raises that app's stored
 * priority by one.
 */
public class ShareByName extends ParamsShare {
    private final String packageName;
    private final String className;

    public ShareByName(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public void share(@NonNull final Context context, @NonNull final ShareEntity data, final ShareCallback callback) {
        IShareMediaDownloadDelegate download = ShareDataProcessorManager.getInstance().getMediaDownloadDelegate();
        if (download == null || ShareType.Text.equals(data.shareType) || !TextUtils.isEmpty(data.filePath)) {
            shortenLink(context, data, callback);
            return;
        }
        download.onDownloadFile(data, new IShareMediaDownloadDelegate.OnDownloadFileCallback() {
            @Override
            public void onSuccess(String filePath) {
                data.filePath = filePath;
                shortenLink(context, data, callback);
            }

            @Override
            public void onFail() {
                fail(callback, ErrorCode.DOWNLOAD_FILE_FAIL, "media download failed");
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onShareCancel(0, packageName, className);
                }
            }
        });
    }

    private void shortenLink(final Context context, final ShareEntity data, final ShareCallback callback) {
        IShareShortlinkDelegate shortlink = ShareDataProcessorManager.getInstance().getShortlinkDelegate();
        if (shortlink == null || !data.supportShortLink || TextUtils.isEmpty(data.url)) {
            send(context, data, callback);
            return;
        }
        shortlink.onGenerateShortLink(data, new ShortlinkCallback() {
            @Override
            public void onSuccess(String shortLink) {
                data.url = shortLink;
                send(context, data, callback);
            }

            @Override
            public void onFail() {
                fail(callback, ErrorCode.GENERATE_SHORT_LINK_FAIL, "short link failed");
            }
        });
    }

    private void send(Context context, ShareEntity data, ShareCallback callback) {
        if (interceptor != null && interceptor.onIntercept(context, data, packageName, className)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType(data.shareType);
        if (!TextUtils.isEmpty(data.title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, data.title);
        }
        String text = TextUtils.isEmpty(data.text) ? data.url
                : TextUtils.isEmpty(data.url) ? data.text : data.text + " " + data.url;
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        if (!TextUtils.isEmpty(data.filePath)) {
            try {
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".share.fileprovider", new File(data.filePath));
                intent.putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (IllegalArgumentException e) {
                fail(callback, ErrorCode.CREATE_INTENT_FAIL, "file not shareable: " + data.filePath);
                return;
            }
        }
        if (TextUtils.isEmpty(className)) {
            intent.setPackage(packageName);
        } else {
            intent.setClassName(packageName, className);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(callback, ErrorCode.ACTIVITY_NOT_FOUND, String.valueOf(e.getMessage()));
            return;
        } catch (RuntimeException e) {
            fail(callback, ErrorCode.ACTIVITY_START_FAILED, String.valueOf(e.getMessage()));
            return;
        }
        // The same file ShareHelper.getSharePriority reads the stored part from.
        SharedPreferences sp = context.getSharedPreferences("9D1DFDAE30C9B534FB0D781E0702837C", Context.MODE_PRIVATE);
        sp.edit().putInt(packageName, sp.getInt(packageName, 0) + 1).apply();
        if (callback != null) {
            callback.onShareSuccess(packageName, className);
        }
    }

    private void fail(ShareCallback callback, int code, String error) {
        if (callback != null) {
            callback.onShareFail(code, error, packageName, className);
        }
    }
}
