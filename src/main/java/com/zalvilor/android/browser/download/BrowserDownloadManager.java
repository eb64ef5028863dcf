/*
 * Turns a browser download request into a saved file, either through the system DownloadManager
 * or, for image mime types, through its own HTTP fetch in DownloadFilesTask. A request goes from
 * startDownload or prepareDownload to requestStoragePermission, then showDownloadChoice (path
 * popup), then checkExistingFile (replace or new-name dialog, retryWithIndexedName), and ends in
 * enqueueDownload. System downloads are kept as DownloadUrlEntity items in an in-memory list.
 * onDownloadComplete, the content observer and refreshDownloadStatus later update those items and
 * report them to an optional DownloadListener. The single instance shares mutable state across
 * calls: the last context, downloadUrl, savePath, pendingOmaUrl and the DownloadManager handle, so
 * each new request overwrites what the previous one set.
 */
package com.zalvilor.android.browser.download;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.github.johnpersano.supertoasts.library.Style;
import com.github.johnpersano.supertoasts.library.SuperActivityToast;
import com.zalvilor.android.browser.Browser;
import com.zalvilor.android.browser.BrowserActivity;
import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.Controller;
import com.zalvilor.android.browser.DatabaseManager;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.Tab;
import com.zalvilor.android.browser.bean.DownloadUrlEntity;
import com.zalvilor.android.browser.preferences.BrowserPreferencesPage;
import com.zalvilor.android.browser.reflection.ReflectHelper;
import com.zalvilor.android.browser.util.DialogUtils;
import com.zalvilor.android.browser.util.FileUtils;
import com.zalvilor.android.browser.util.NetworkUtils;
import com.zalvilor.android.browser.util.PermissionUtil;
import com.zalvilor.android.browser.util.ToastUtil;
import com.zalvilor.android.browser.util.log.Logger;
import com.zalvilor.android.browser.widget.BrowserDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BrowserDownloadManager {
    /**
     * Last context handed to startDownload or prepareDownload. Later callbacks such as
     * onDownloadComplete, DownloadFilesTask and the image-download toasts read this field rather
     * than a context of their own.
     */
    Context context;
    /**
     * Set in enqueueDownload and lazily elsewhere from the application context. downloadToFile
     * relies on it having been set before DownloadFilesTask runs.
     */
    DownloadManager downloadManager;
    /**
     * This class's own status codes for DownloadUrlEntity, numbered 0 to 7 and separate from the
     * DownloadManager.STATUS_* values. recordDownload starts an entity at IDLE and
     * onDownloadComplete moves it to FINISHED.
     */
    public static final int STATUS_IDLE = 0x0;
    public static final int STATUS_RUNNING = 0x1;
    public static final int STATUS_FINISHED = 0x2;
    public static final int STATUS_STOPPED = 0x3;
    public static final int STATUS_FAILED = 0x4;
    public static final int STATUS_CANCELLED = 0x5;
    public static final int STATUS_SKIPPED = 0x6;
    public static final int STATUS_ARCHIVED = 0x7;


    /**
     * URL of the most recent request. DownloadFilesTask copies it in its constructor, so a task
     * fetches the URL that was current when the task was created.
     */
    private String downloadUrl;
    private DownloadChangeObserver changeObserver;
    /**
     * The downloads provider's per-app URI. It is observed with descendants, so a change to one
     * download arrives as a child URI ending in its id.
     */
    private final Uri myDownloadsUri = Uri.parse("content://downloads/my_downloads");
    /**
     * When set, a successful completion offers to open this URL in the current tab. startDownload
     * and prepareDownload clear it, so setPendingOmaUrl has to be called after them.
     */
    private String pendingOmaUrl;

    /**
     * Cached so that repeated provider-disabled errors reuse one dialog and show it again only
     * when it is not already showing.
     */
    private BrowserDialog providerDisabledDialog;

    public static BrowserDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The instance is created once, when getInstance first loads this holder class; JVM class
     * initialization makes that lazy and thread-safe.
     */
    public static class InstanceHolder {
        static final BrowserDownloadManager INSTANCE = new BrowserDownloadManager();
    }

    public void setPendingOmaUrl(String omaUrl) {
        pendingOmaUrl = omaUrl;
    }

    /**
     * Entry point for a bare URL with no disposition or mime type. Because no mime type is passed
     * on, showDownloadChoice always offers the path popup for these requests.
     */
    public void startDownload(final Context context, final String url) {
        pendingOmaUrl = null;
        if (context != null) {
            this.context = context;
            final String fileName = FileUtils.guessFileName(url, null, null);
            String extensionName = FileUtils.getExtensionName(url, "");

            Uri uri = Uri.parse(url);
            downloadUrl = url;
            try {
                // The DownloadManager.Request constructor throws IllegalArgumentException for
                // schemes other than http and https; such URLs are dropped after the stack trace
                // is printed.
                requestStoragePermission(null, context, new DownloadManager.Request(uri), fileName, null, extensionName);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for a download the page triggered, with disposition, mime type and content
     * length. It derives the file name, cleans it, asks for storage permission and, for OMA
     * download descriptors, starts watching the downloads provider.
     */
    public void prepareDownload(final Controller controller, final Context context, final DownloadManager.Request request, final String url, final String disposition, final String mimetype, String contentLength) {
        pendingOmaUrl = null;
        this.context = context;
        String fileName = FileUtils.guessFileName(url, disposition, mimetype);
        String extensionName = FileUtils.getExtensionName(url, contentLength);
        downloadUrl = url;
        // strip ASCII and full-width punctuation from the file name
        requestStoragePermission(controller, context, request, fileName.replaceAll("[`~!@#$%^&*()+=|{}':',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。\uFF0C\u3001？]", ""), mimetype, extensionName);
        // The observer is registered only for OMA download descriptors, after the permission
        // request has started. registerObserver ignores repeat calls.
        if (!TextUtils.isEmpty(mimetype) && mimetype.equals("application/vnd.oma.dd+xml")) {
            registerObserver(context);
        }
    }

    /**
     * Returns without action for a null context or a finishing activity. OMA and image mime types
     * skip the popup and go straight to the settings download path. Everything else lets the user
     * pick a folder, and an empty choice falls back to that same settings path. The flag travels
     * unchanged to enqueueDownload.
     */
    private void showDownloadChoice(final Context context, final DownloadManager.Request request, final String fileName, final String extensionName, final String mimetype, final boolean flag) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing()))
            return;
        if (!TextUtils.isEmpty(mimetype) && (mimetype.contains("application/vnd.oma") || mimetype.contains("image"))) {
            checkExistingFile(context, request, fileName, mimetype, flag, BrowserSettings.getInstance().getDownloadPath());
        } else {
            DownLoadPopuWindow window = new DownLoadPopuWindow(context, fileName, extensionName);
            window.setBtnSelectListener(new DownLoadPopuWindow.BtnSelectListener() {
                @Override
                public void onPathSelected(String path) {
                    String realPath = path;
                    if (TextUtils.isEmpty(path)) {
                        realPath = BrowserSettings.getInstance().getDownloadPath();
                    }
                    // Remembered for retryWithIndexedName. Nothing else assigns it, so it carries
                    // over into later downloads that skip the popup.
                    savePath = realPath;
                    checkExistingFile(context, request, fileName, mimetype, flag, realPath);
                }
            });
            window.show();
        }
    }

    /**
     * Below API 23 storage permission is granted at install time, so the choice is shown at once.
     * Otherwise the context must be an Activity for PermissionUtil, and a denial only shows a tip.
     * The parameter named mediaUrl carries the mime type through to showDownloadChoice.
     */
    private void requestStoragePermission(final Controller controller, final Context context, final DownloadManager.Request request, final String fileName, final String mediaUrl, final String extensionName) {
        if (Build.VERSION.SDK_INT < 23) {
            showDownloadChoice(context, request, fileName, extensionName, mediaUrl, false);
        } else {
            PermissionUtil.PermissionRequestObject proxy = PermissionUtil.with((Activity) context)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onAllGranted(new PermissionUtil.Func() {
                        @Override
                        protected void call() {
                            showDownloadChoice(context, request, fileName, extensionName, mediaUrl, false);
                        }
                    }).onAnyDenied(new PermissionUtil.Func() {
                        @Override
                        protected void call() {
                            ToastUtil.show(context, R.string.request_storage_permission_deny_tip);
                        }
                    }).ask(101);
            // The request object goes to the controller when one is given, otherwise to a
            // BrowserPreferencesPage context. For any other context nothing keeps it.
            if (controller != null) {
                controller.setPermissionRequest(proxy);
            } else if (context instanceof BrowserPreferencesPage) {
                ((BrowserPreferencesPage) context).setPermissionRequest(proxy);
            }
        }
    }

    /**
     * Folder last chosen in the path popup; empty until the popup has been used.
     */
    private String savePath;

    /**
     * Checks external storage, builds the destination URI, then either asks to allow mobile data
     * (slow network and flag false) or proceeds at once. Image mime types are fetched by
     * DownloadFilesTask and registered on completion. All others are enqueued with DownloadManager
     * and recorded through recordDownload. Failures go to handleDownloadError.
     */
    private void enqueueDownload(final Context context, final DownloadManager.Request request, final String fileName, final String mimeType, final boolean flag, String savePath) {
        if (checkStorageAvailable(context, fileName)) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = null;
            // MediaTek builds may report their own default storage path
            String defaultPath = (String) ReflectHelper.invokeStaticMethod("com.mediatek.storage.StorageManagerEx", "getDefaultPath", null, null);
            if (!TextUtils.isEmpty(savePath)) {
                uri = Uri.withAppendedPath(Uri.fromFile(new File(savePath)), fileName);
            } else {
                if (TextUtils.isEmpty(defaultPath)) {
                    uri = Uri.withAppendedPath(Uri.fromFile(new File(com.zalvilor.android.browser.util.FileUtils.getDefaultDownloadPath())), fileName);
                } else {
                    uri = Uri.withAppendedPath(Uri.fromFile(new File(defaultPath + com.zalvilor.android.browser.util.FileUtils.getDownloadDirName())), fileName);
                }

            }
            // If setting the destination throws IllegalStateException, a storage-busy toast is
            // posted to the main thread and nothing is enqueued.
            try {
                request.setDestinationUri(uri);
            } catch (IllegalStateException e) {
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, R.string.download_sdcard_busy_dlg_title);
                    }
                });
                return;
            }

            // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the
            // notification stays after completion.
            request.setNotificationVisibility(1);
            request.setTitle(fileName);
            request.setVisibleInDownloadsUi(true);
            // When NetworkUtils does not report a fast network and flag is false, the work waits
            // for a confirmation dialog posted to the main thread. Cancel just closes it and
            // nothing is enqueued.
            if (!NetworkUtils.isFastNetwork() && !flag) {
                final Uri finalUri = uri;
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        final BrowserDialog dialog = new BrowserDialog(context) {
                            @Override
                            public void onPositiveClick() {
                                super.onPositiveClick();
                                // On confirm, if the target already exists, system download
                                // entries whose title equals the file name are removed first. That
                                // removal runs on a background thread.
                                if (FileUtils.isFileExists(finalUri.getPath())) {
                                    List<DownloadUrlEntity> entities = queryDownloadsByTitle(fileName);
                                    for (DownloadUrlEntity entity : entities) {
                                        removeDownload(entity);
                                    }
                                }
                                // Mobile and Wi-Fi are both allowed in both branches, so this
                                // dialog is the only gate for mobile data.
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                                try {
                                    if (mimeType != null && mimeType.contains("image")) {
                                        DownloadFilesTask task = new DownloadFilesTask(fileName, mimeType, finalUri);
                                        task.execute();
                                        // The downloading toast appears only when the stored
                                        // context is an Activity. The image path records no
                                        // DownloadUrlEntity, so the listener hears nothing about
                                        // it.
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (BrowserDownloadManager.this.context != null && BrowserDownloadManager.this.context instanceof Activity) {
                                                    ((Activity) BrowserDownloadManager.this.context).runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            Toast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getResources().getString(R.string.downloading), Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } else {
                                        // The returned id becomes the entity's reference, which
                                        // onDownloadComplete and the observer later match against.
                                        long refrence = downloadManager.enqueue(request);
                                        recordDownload(context, refrence, finalUri.getPath(), mimeType, fileName);
                                    }
                                } catch (Exception e) {
                                    handleDownloadError(context, e);
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                super.onNegativeClick();
                            }
                        };
                        dialog.setMessageRes(R.string.download_allow_mobile);
                        dialog.setPositiveButtonRes(R.string.allow_download);
                        dialog.setNegativeButtonRes(R.string.cancel);
                        DialogUtils.showDialog(context, dialog);
                    }
                });
            } else {
                // Same steps as the dialog's confirm path, run directly; here an existing file is
                // not cleared first.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                try {
                    if (mimeType != null && mimeType.contains("image")) {
                        DownloadFilesTask task = new DownloadFilesTask(fileName, mimeType, uri);
                        task.execute();
                        if (BrowserDownloadManager.this.context != null && BrowserDownloadManager.this.context instanceof Activity) {
                            ((Activity) BrowserDownloadManager.this.context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(BrowserDownloadManager.this.context, BrowserDownloadManager.this.context.getResources().getString(R.string.downloading), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } else {
                        long refrence = downloadManager.enqueue(request);
                        recordDownload(context, refrence, uri.getPath(), mimeType, fileName);
                    }
                } catch (Exception e) {
                    handleDownloadError(context, e);
                }
            }
        }
    }

    /**
     * Runs on the DownloadFilesTask background thread and fetches the given url. The passed uri is
     * the target; only a null uri falls back to the vendor or FileUtils default folder. Returns
     * true once the file is written and registered.
     */
    private boolean downloadToFile(String url, String finalFileName, String mimeType, Uri uri) {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        byte[] buffer;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setConnectTimeout(3000);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("GET");
            // Sends the browser's own user agent; only a 3-second connect timeout is set.
            urlConnection.setRequestProperty("User-Agent", Browser.getInstance().userAgent);
            urlConnection.setRequestProperty("Accept-Encoding", "identity,gzip,deflate");
            // Only a 200 response writes a file. Other codes end silently and return false.
            if (urlConnection.getResponseCode() == 200) {
                inputStream = urlConnection.getInputStream();
                buffer = new byte[1024];
                int byteRead = 0;
                String defaultPath = (String) ReflectHelper.invokeStaticMethod("com.mediatek.storage.StorageManagerEx", "getDefaultPath", null, null);
                if (uri == null && TextUtils.isEmpty(defaultPath)) {
                    uri = Uri.withAppendedPath(Uri.fromFile(new File(com.zalvilor.android.browser.util.FileUtils.getDefaultDownloadPath())), finalFileName);
                } else if (uri == null) {
                    uri = Uri.withAppendedPath(Uri.fromFile(new File(defaultPath + com.zalvilor.android.browser.util.FileUtils.getDownloadDirName())), finalFileName);
                }

                // Missing parent folders and the file are created first. An existing file is
                // overwritten, because FileOutputStream truncates it.
                File file = new File(uri.getPath());
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }

                fileOutputStream = new FileOutputStream(uri.getPath());
                // Copies in 1 KB chunks until read reports the end of the stream.
                while ((byteRead = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, byteRead);
                }

                // The written file's size is used, since getContentLength returns -1 when the
                // server sent no Content-Length header.
                downloadManager.addCompletedDownload(finalFileName, finalFileName, true, mimeType, uri.getPath(), file.length(), true);
                return true;
            }
        } catch (Exception e) {
            // Errors go to handleDownloadError with the stored context. The streams are still
            // closed in finally, and false is returned.
            handleDownloadError(context, e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Adds an IDLE entity to the in-memory list (creating the list on first use), posts a
     * downloading toast to the main thread and notifies the listener. The url field holds the
     * local destination path. The Long reference is narrowed to int, and findEntityByReference
     * compares the same way.
     */
    final void recordDownload(Context context, Long reference, final String url, final String mimeType, final String fileName) {
        if (downloadEntities == null) {
            downloadEntities = new ArrayList<DownloadUrlEntity>();
        }
        DownloadUrlEntity downloadUrlEntity = new DownloadUrlEntity();
        downloadUrlEntity.setStatus(STATUS_IDLE);
        downloadUrlEntity.setUrl(url);
        downloadUrlEntity.setFilename(fileName);
        downloadUrlEntity.setRefrence(reference.intValue());
        downloadUrlEntity.setMimetype(mimeType);
        downloadEntities.add(downloadUrlEntity);
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, context.getResources().getString(R.string.downloading), Toast.LENGTH_LONG).show();
            }
        });

        if (downloadListener != null) {
            downloadListener.onStatusChanged(downloadUrlEntity, STATUS_IDLE);
        }

    }

    /**
     * Looks up one DownloadManager row by id. Success with a pending OMA URL offers to open it,
     * and any other status shows a failed toast. When a listener is registered the method stops
     * there. Otherwise it copies the row's local URI, total size, bytes so far and modification
     * time into the matching entity and may show the open toast.
     */
    public void onDownloadComplete(long refrence) {
        if (downloadManager == null)
            downloadManager = (DownloadManager) Browser.getInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (downloadManager == null)
            return;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(refrence);
        Cursor cursor = downloadManager.query(query);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    if (!TextUtils.isEmpty(pendingOmaUrl)) {
                        // The dialog uses the stored context, and the URL is loaded only if that
                        // context is a BrowserActivity.
                        BrowserDialog dialog = new BrowserDialog(context);
                        dialog.setMessageRes(R.string.open_url_post_oma_download);
                        dialog.setPositiveButtonRes(R.string.ok);
                        dialog.setNegativeButtonRes(R.string.cancel);
                        dialog.setOnPositiveClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (context instanceof BrowserActivity) {
                                    Tab tab = ((BrowserActivity) context).getController().getCurrentTab();
                                    ((BrowserActivity) context).getController().loadUrl(tab, pendingOmaUrl);
                                }
                            }
                        });
                        dialog.show();
                    }
                } else {
                    ToastUtil.show(context, R.string.download_failed);
                }
                // With a listener attached, the entity is not updated here.
                if (downloadListener != null) {
                    cursor.close();
                    return;
                }
                String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                int totalIdx = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int bytesSoFarIdx = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int currentSize = cursor.getInt(totalIdx);
                int currBytesSoFar = cursor.getInt(bytesSoFarIdx);
                long lastModifyTime = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP));

                // A zero timestamp is replaced by the current time, so the entity gets a nonzero
                // time.
                if (lastModifyTime == 0) {
                    lastModifyTime = System.currentTimeMillis();
                }
                ContentValues values = new ContentValues();
                values.put(DownloadManager.COLUMN_STATUS, STATUS_FINISHED);
                values.put("time", String.valueOf(lastModifyTime));
                values.put("size", currentSize);
                values.put("url", uriString);

                // Nothing is updated for a row without a local URI, or when no in-memory entity
                // has this reference, for example when the list is still empty in a new process.
                DownloadUrlEntity downloadUrlEntity = findEntityByReference(refrence);
                if (TextUtils.isEmpty(uriString) || downloadUrlEntity == null || downloadUrlEntity.getUrl() == null) {
                    cursor.close();
                    return;
                }
                // The entity's url switches from the destination path to the provider's local URI
                // string.
                downloadUrlEntity.setUrl(uriString);
                downloadUrlEntity.setStatus(STATUS_FINISHED);
                downloadUrlEntity.setTime(String.valueOf(lastModifyTime));
                downloadUrlEntity.setSize(currentSize);
                downloadUrlEntity.setFilesize(FileUtils.formatFileSize(currentSize));
                downloadUrlEntity.setDownsize(currBytesSoFar);

                // The open toast is shown only when context is a foreground BrowserActivity.
                if (context instanceof BrowserActivity && ((BrowserActivity) context).isForeground) {
                    showOpenToast((Activity) context, Uri.decode(downloadUrlEntity.getFilename()));
                }
            }
            cursor.close();
        }
    }


    /**
     * Registers at most one observer: later calls do nothing while changeObserver is set, even
     * with a different context, until unregisterObserver clears it. The observer has a null
     * handler and watches myDownloadsUri with descendants.
     */
    public void registerObserver(Context context) {
        if (downloadManager == null)
            downloadManager = (DownloadManager) Browser.getInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (changeObserver == null) {
            changeObserver = new DownloadChangeObserver(null, context);
            Browser.getInstance().getContentResolver().registerContentObserver(myDownloadsUri, true, changeObserver);
        }
    }

    /**
     * Refreshes each item in turn; a null or empty list does nothing.
     */
    public void refreshDownloads(Context context, List<DownloadUrlEntity> items) {
        if (items != null && items.size() > 0) {
            for (DownloadUrlEntity item : items) {
                refreshDownloadStatus(context, item);
            }
        }
    }

    /**
     * Skips when no DownloadManager handle exists yet, the item is null, or it is already
     * FINISHED. A found row changes the item only when it succeeded and is an OMA download
     * descriptor; the item is then marked FINISHED in memory and in DatabaseManager by its id.
     * When the row is gone, the item is set to SKIPPED and a listener is told it is ARCHIVED.
     */
    private void refreshDownloadStatus(Context context, DownloadUrlEntity item) {
        if (downloadManager == null || item == null || item.getStatus() == BrowserDownloadManager.STATUS_FINISHED)
            return;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(item.getRefrence());

        Cursor cursor = downloadManager.query(query);
        if (cursor != null && cursor.moveToFirst()) {
            int status = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_STATUS));

            String strMediaType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
            Logger.error(item.getStatus());
            if (status == DownloadManager.STATUS_SUCCESSFUL && item.getStatus() != BrowserDownloadManager.STATUS_FINISHED) {
                if (!TextUtils.isEmpty(strMediaType) && strMediaType.equals("application/vnd.oma.dd+xml")) {
                    String uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        ContentValues values = new ContentValues();
                        values.put(DownloadManager.COLUMN_STATUS, BrowserDownloadManager.STATUS_FINISHED);
                        item.setStatus(BrowserDownloadManager.STATUS_FINISHED);
                        try {
                            // A RuntimeException from the database write is printed and ignored;
                            // the in-memory status is already FINISHED by then.
                            DatabaseManager.getInstance().update(DownloadUrlEntity.class, values, item.getId());
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            cursor.close();
        } else if (downloadListener != null
                && (item.getStatus() == BrowserDownloadManager.STATUS_IDLE
                || item.getStatus() == BrowserDownloadManager.STATUS_RUNNING
                || item.getStatus() == BrowserDownloadManager.STATUS_FINISHED
                || item.getStatus() == BrowserDownloadManager.STATUS_FAILED)) {
            item.setStatus(BrowserDownloadManager.STATUS_SKIPPED);
            downloadListener.onStatusChanged(item, BrowserDownloadManager.STATUS_ARCHIVED);
        }
    }

    /**
     * Accepts exactly five previous/new pairs, for example RUNNING to FAILED or FAILED to STOPPED.
     */
    private Boolean isValidStatusChange(int prevStatus, int newStatus) {
        return (prevStatus == BrowserDownloadManager.STATUS_FAILED && newStatus == BrowserDownloadManager.STATUS_STOPPED) ||
                (prevStatus == BrowserDownloadManager.STATUS_RUNNING && newStatus == BrowserDownloadManager.STATUS_FAILED) ||
                (prevStatus == DownloadManager.STATUS_FAILED && newStatus == BrowserDownloadManager.STATUS_CANCELLED) ||
                (prevStatus == BrowserDownloadManager.STATUS_FINISHED && newStatus == BrowserDownloadManager.STATUS_RUNNING) ||
                (prevStatus == DownloadManager.STATUS_SUCCESSFUL && newStatus == BrowserDownloadManager.STATUS_FINISHED);
    }

    /**
     * Unregisters through the given context's resolver and clears changeObserver, so
     * registerObserver can add a new one. The listener is dropped only when a DownloadActivity
     * unregisters.
     */
    public void unregisterObserver(Context context) {
        if (context != null && changeObserver != null) {
            context.getContentResolver().unregisterContentObserver(changeObserver);
            changeObserver = null;
        }
        if (context instanceof DownloadActivity) {
            downloadListener = null;
        }
    }

    /**
     * Entities of downloads enqueued through DownloadManager in this process; null until
     * recordDownload first runs.
     */
    private List<DownloadUrlEntity> downloadEntities;

    /**
     * Returns the live list, or null before any download was recorded.
     */
    public List<DownloadUrlEntity> getDownloadEntities() {
        return downloadEntities;
    }

    /**
     * Linear search by reference, comparing both sides as int. Returns null when the list is null,
     * empty or has no match.
     */
    private DownloadUrlEntity findEntityByReference(Long reference) {
        if (downloadEntities == null || downloadEntities.size() <= 0) {
            getDownloadEntities();
        }
        if (downloadEntities != null && downloadEntities.size() > 0) {
            for (DownloadUrlEntity downloadItem : downloadEntities) {
                if (downloadItem.getRefrence() == reference.intValue()) {
                    return downloadItem;
                }
            }
        }

        return null;
    }

    /**
     * Collects every entity whose url equals the argument into a new list, which is empty when
     * nothing matches.
     */
    private List<DownloadUrlEntity> findEntitiesByUrl(String url) {
        if (downloadEntities == null || downloadEntities.size() <= 0) {
            getDownloadEntities();
        }
        List<DownloadUrlEntity> downloadItems = new ArrayList<DownloadUrlEntity>();
        if (downloadEntities != null && downloadEntities.size() > 0) {
            for (DownloadUrlEntity downloadItem : downloadEntities) {
                if (downloadItem.getUrl().equals(url)) {
                    downloadItems.add(downloadItem);
                }
            }
        }

        return downloadItems;
    }

    /**
     * Runs an unfiltered query over every DownloadManager row visible to the app. It keeps rows
     * whose trimmed title equals the trimmed file name, so " a.pdf" matches "a.pdf". Each built
     * entity carries the row id as reference, the local URI as url and DownloadManager's own
     * status code. Any exception returns the rows gathered so far, and the cursor is closed in
     * finally.
     */
    final List<DownloadUrlEntity> queryDownloadsByTitle(String fileName) {
        List<DownloadUrlEntity> ret = new ArrayList<DownloadUrlEntity>();
        DownloadManager.Query query = new DownloadManager.Query();
        if (downloadManager == null) {
            downloadManager = (DownloadManager) Browser.getInstance().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        }
        Cursor localCursor = null;
        try {
            localCursor = downloadManager.query(query);
            if (localCursor != null && localCursor.getCount() > 0) {
                while (localCursor.moveToNext()) {
                    String title = localCursor.getString(localCursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                    if (title.trim().equals(fileName.trim())) {
                        DownloadUrlEntity entity = new DownloadUrlEntity();
                        entity.setRefrence(Long.valueOf(localCursor.getLong(localCursor.getColumnIndex(DownloadManager.COLUMN_ID))).intValue());
                        entity.setFilename(fileName);
                        entity.setUrl(localCursor.getString(localCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)));
                        entity.setStatus(localCursor.getInt(localCursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
                        ret.add(entity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (localCursor != null) {
                localCursor.close();
                localCursor = null;
            }
        }

        return ret;
    }

    /**
     * Returns at once for null. The list removal, DownloadManager.remove and file deletion run on
     * a minimum-priority thread, so they may finish after this method returns; the method's lock
     * covers only starting that thread.
     */
    public synchronized void removeDownload(final DownloadUrlEntity entity) {
        if (entity == null) {
            return;
        }
        if (downloadManager == null)
            downloadManager = (DownloadManager) Browser.getInstance().getApplicationContext()
                    .getSystemService(Context.DOWNLOAD_SERVICE);

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (downloadEntities != null && downloadEntities.size() > 0) {
                        downloadEntities.remove(entity);
                    }
                    int deleteItems = downloadManager.remove(entity.getRefrence());
                    // The file is deleted when the status is above IDLE. Entities from
                    // queryDownloadsByTitle hold DownloadManager codes, which are all at least 1,
                    // so they always pass this check.
                    if (entity.getStatus() > BrowserDownloadManager.STATUS_IDLE)
                        FileUtils.deleteFile(entity.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();

    }

    /**
     * Reads the APK at the given path and, when it parses, sets the entity's icon and replaces its
     * file name with the app label. Pointing sourceDir and publicSourceDir at the archive lets
     * PackageManager load the label and icon from the archive's resources. getApplicationIcon is
     * preferred, with loadIcon as the fallback. A path that does not parse leaves the entity
     * unchanged.
     */
    public void fillApkInfo(String uriString, Context context, DownloadUrlEntity entity) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(uriString, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = uriString;
            appInfo.publicSourceDir = uriString;
            String appName = pm.getApplicationLabel(appInfo).toString();
            Drawable icon = pm.getApplicationIcon(appInfo);//得到图标信息
            Drawable icon2 = appInfo.loadIcon(pm);
            if (icon != null) {
                entity.setIcon(icon);
            } else if (icon2 != null) {
                entity.setIcon(icon2);
            }
            if (!TextUtils.isEmpty(appName)) {
                entity.setFilename(appName);
            }
        }
    }

    /**
     * Receives new entities as IDLE from recordDownload and vanished downloads as ARCHIVED from
     * refreshDownloadStatus. While a listener is set, onDownloadComplete does not update entities.
     */
    public interface DownloadListener {
        public void onStatusChanged(DownloadUrlEntity entity, int status);
    }

    private DownloadListener downloadListener;


    public void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Watches the downloads provider and refreshes the in-memory entity whose id ends the changed
     * URI, using the context it was created with.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler, Context context) {
            super(handler);
            this.context = context;
        }

        private Context context;

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            String uriPath = uri.getPath();
            // For "/my_downloads/42" lastIndex is 13, which gives id 42. The collection path
            // "/my_downloads" has lastIndex 0 and is skipped.
            int lastIndex = uriPath.lastIndexOf("/");
            if (lastIndex != 0) {
                String lastIdStr = uriPath.substring(lastIndex + 1);
                long lastId = Long.parseLong(lastIdStr);
                DownloadUrlEntity entity = findEntityByReference(lastId);
                // An unknown id yields a null entity, and refreshDownloadStatus returns for it.
                // Locking on the observer serializes refreshes made by this observer.
                synchronized (this) {
                    refreshDownloadStatus(context, entity);
                }
            }
        }
    }


    /**
     * Asks PackageManager whether the system downloads provider package is disabled in any of
     * three ways. If not, the error is only printed. If it is, a dialog is posted to the main
     * thread, since callers such as downloadToFile run on a background thread, and it offers to
     * open that package's settings page.
     */
    private void handleDownloadError(final Context context, Exception e) {
        int state = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
        if (state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED && state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_USER && state != context.getPackageManager().COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            e.printStackTrace();
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The cached dialog keeps the context it was first built with.
                    if (providerDisabledDialog != null) {
                        if (!providerDisabledDialog.isShowing()) {
                            DialogUtils.showDialog(context, providerDisabledDialog);
                        }
                    } else {
                        providerDisabledDialog = new BrowserDialog(context){
                            @Override
                            public void onPositiveClick() {
                                super.onPositiveClick();
                                try {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(android.net.Uri.parse("package:" + "com.android.providers.downloads"));
                                    context.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // Falls back to the general app list when the details screen
                                    // cannot be opened.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                    context.startActivity(intent);
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                super.onNegativeClick();
                            }
                        };
                        providerDisabledDialog.setMessageRes(R.string.downloadmanager_disabled);
                        providerDisabledDialog.setPositiveButtonRes(R.string.ok);
                        providerDisabledDialog.setNegativeButtonRes(R.string.cancel);
                        DialogUtils.showDialog(context, providerDisabledDialog);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when external storage is mounted. A shared state gets the busy message,
     * and any other state gets the no-card message naming the file. The dialog is posted to the
     * main looper, so this can be called from any thread.
     */
    public boolean checkStorageAvailable(final Context context, String filename) {
        boolean available = true;

        String status = Environment.getExternalStorageState();
        String err = null;
        int title;
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            if (status.equals(Environment.MEDIA_SHARED)) {
                err = context.getString(R.string.download_sdcard_busy_dlg_msg);
                title = R.string.download_sdcard_busy_dlg_title;
            } else {
                err = context.getString(R.string.download_no_sdcard_dlg_msg, filename);
                title = R.string.download_no_sdcard_dlg_title;
            }
            final String finalErr = err;
            final int finalTitle = title;
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new BrowserDialog(context).setTitleRes(finalTitle).setMessageText(finalErr).setPositiveButtonRes(R.string.ok).show();
                }
            });

            available = false;
        }
        return available;
    }

    private void dispatchStatus(int prevStatus) {
        switch (prevStatus) {
            default:
                break;
        }
    }

    /**
     * Logs the status. On PAUSED_WAITING_FOR_NETWORK while the network is not fast, it posts a
     * toast with the cancel string to the main thread.
     */
    private void logStatusChange(final Context context, int prevStatus) {
        Logger.error(prevStatus);
        switch (prevStatus) {
            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                Logger.error("PAUSED_WAITING_TO_RETRY");
                break;
            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                if (!NetworkUtils.isFastNetwork()) {
                    new Handler(context.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (context != null)
                                ToastUtil.show(context, R.string.cancel);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks whether path/fileName exists; if not, it enqueues directly. If it does, a main-thread
     * dialog offers Replace, which removes matching system downloads and enqueues after a
     * one-second delay, or New file, which looks for a numbered name through retryWithIndexedName.
     */
    private void checkExistingFile(final Context context, final DownloadManager.Request request, final String fileName, final String mimeType, final boolean flag, final String path) {
        File existingFile = new File(path);
        Uri uri = Uri.withAppendedPath(Uri.fromFile(existingFile), fileName);

        if (FileUtils.isFileExists(uri.getPath())) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final BrowserDialog dialog = new BrowserDialog(context) {
                        @Override
                        public void onPositiveClick() {
                            super.onPositiveClick();
                            List<DownloadUrlEntity> entities = queryDownloadsByTitle(fileName);
                            for (DownloadUrlEntity entity : entities) {
                                // Matching entries are removed only while the network counts as
                                // fast. On a slower network, Replace still enqueues without
                                // removing them.
                                if (NetworkUtils.isFastNetwork()) {
                                    removeDownload(entity);
                                }
                            }
                            // removeDownload works on its own thread, so the one-second delay lets
                            // removal run before the new request reuses the name. Nothing waits
                            // for it explicitly.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    enqueueDownload(context, request, fileName, mimeType, flag, path);
                                }
                            }, 1000);
                        }

                        @Override
                        public void onNegativeClick() {
                            super.onNegativeClick();
                            String tempFileName = new String(fileName);
                            try {
                                // Numbering starts at 1, so "a.pdf" is tried as "a(1).pdf" first.
                                retryWithIndexedName(tempFileName, 1, context, request, mimeType, flag);

                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        }
                    };

                    // Russian uses a format string with the name inserted; other locales append
                    // the translated word after the name.
                    if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("RU")) {
                        dialog.setMessageText(String.format(context.getResources().getString(R.string.ru_downloaded), fileName));
                    } else {
                        dialog.setMessageText(fileName + " " + context.getResources().getString(R.string.downloaded));
                    }

                    dialog.setPositiveButtonRes(R.string.replace_file);
                    dialog.setNegativeButtonRes(R.string.new_file);
                    DialogUtils.showDialog(context, dialog);

                }
            });
        } else {
            enqueueDownload(context, request, fileName, mimeType, flag, path);
        }
    }

    /**
     * Created once by showOpenToast and reused afterwards, bound to the activity it was first
     * created with.
     */
    public SuperActivityToast toast;

    /**
     * Shown only when the activity has a focused view. The button opens the system Downloads list
     * in a new task, and a failure there only writes a log line. The toast stays up 4500 ms and
     * dismisses on touch.
     */
    private void showOpenToast(final Activity context, String name) {
        if (context != null && context.getCurrentFocus() != null) {
            if (toast == null)
                toast = SuperActivityToast.create(context,
                        new Style(), 2);
            toast.setButtonText(context.getString(R.string.open))
                    .setOnButtonClickListener("download", null, new SuperActivityToast.OnButtonClickListener() {
                        @Override
                        public void onClick(View view, Parcelable token) {
                            try {
                                Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                Logger.error("Downloads app not found");
                            }
                        }
                    }).setTextColor(Color.WHITE).setTouchToDismiss(true).setText(name).setDuration(4500)
                    .setFrame(3)
                    .setColor(context.getResources().getColor(R.color.download_toast_bg)).setAnimations(4).show();
        }
    }

    /**
     * Maps ASCII to full-width forms. A space becomes U+3000 (12288), and other characters below
     * 127 move up by 65248, so 'A' (65) becomes 65313, which is 'Ａ'. Characters from 127 upward
     * are kept.
     */
    private String toFullWidth(String str) {
        char[] strChar = str.toCharArray();
        for (int i = 0; i < strChar.length; i++) {
            if (strChar[i] == ' ') {
                strChar[i] = (char) 12288;
            } else if (strChar[i] < 127) {
                strChar[i] = (char) (strChar[i] + 65248);
            }
        }
        return new String(strChar);
    }

    /**
     * Fetches an image download off the main thread through downloadToFile and shows the open
     * toast when it succeeds. The URL is copied from downloadUrl at construction, so the task must
     * be created right after the request that set it.
     */
    class DownloadFilesTask extends AsyncTask<Integer, Integer, String> {
        private String fileName;
        private String mimeType;
        private Uri uri;
        private String url;

        public DownloadFilesTask(String fileName, String mimeType, Uri uri) {
            this.url = downloadUrl;
            this.fileName = fileName;
            this.mimeType = mimeType;
            this.uri = uri;
        }

        @Override
        protected String doInBackground(Integer... params) {
            // Returns the file name on success and null otherwise; onPostExecute uses that to
            // decide on the toast.
            return downloadToFile(url, fileName, mimeType, uri) ? fileName : null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The outer context field is cast to BrowserActivity here, so the task expects the
            // stored context to be one.
            if (result != null && ((BrowserActivity) context).isForeground) {
                showOpenToast((Activity) context, fileName);
            }
        }
    }

    /**
     * Inserts "(index)" before the last dot, or appends it when there is none: "a.tar.gz" with 1
     * gives "a.tar(1).gz", and "readme" gives "readme(1)". The existence check uses the settings
     * download path for images or when savePath is empty, and savePath otherwise.
     */
    private void retryWithIndexedName(String fileName, int index, final Context context, final DownloadManager.Request request, final String mimeType, final boolean flag) {
        final String finalFileName;
        int positionPoint = fileName.lastIndexOf(".");
        if (positionPoint >= 0) {
            StringBuilder sb = new StringBuilder(fileName);
            sb.insert(positionPoint, "(" + index + ")");
            finalFileName = sb.toString();
        } else {
            finalFileName = fileName + "(" + index + ")";
        }

        Uri targetUri = null;
        if ((mimeType != null && mimeType.contains("image")) || TextUtils.isEmpty(savePath)) {
            targetUri = Uri.withAppendedPath(Uri.fromFile(new File(BrowserSettings.getInstance().getDownloadPath())), finalFileName);
        } else {
            targetUri = Uri.withAppendedPath(Uri.fromFile(new File(savePath)), finalFileName);
        }

        if (FileUtils.isFileExists(targetUri.getPath())) {
            // The recursion passes the unnumbered name, so the next try is "a(2).pdf", not
            // "a(1)(2).pdf"; depth grows by one for each name already taken.
            retryWithIndexedName(fileName, index + 1, context, request, mimeType, flag);
        } else {
            // With an empty savePath, enqueueDownload picks its own folder from the MediaTek
            // default path or the FileUtils default.
            if (!TextUtils.isEmpty(savePath)) {
                enqueueDownload(context, request, finalFileName, mimeType, flag, savePath);
            } else {
                enqueueDownload(context, request, finalFileName, mimeType, flag, "");
            }
        }
    }
}
