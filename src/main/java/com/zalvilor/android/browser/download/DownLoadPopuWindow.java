/*
 * Shows a bottom popup where the user confirms a download's file name, size and target folder
 * before the download starts. show() subscribes to the CHANGE_DOWNLOAD_PATH topic, inflates the
 * layout, configures the window, binds and fills the views, and then shows the window at the
 * bottom of the activity's decor view. The folder comes from the browser settings when that path
 * exists on disk, otherwise from the default download path, and any message published on the topic
 * replaces it. Pressing download hands the current path to the registered listener and closes the
 * window, and dismiss() drops the topic subscription.
 */
package com.zalvilor.android.browser.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvilor.android.browser.BrowserFilePickerActivity;
import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.notification.NotificationCenter;
import com.zalvilor.android.browser.notification.TopicSubscriber;
import com.zalvilor.android.browser.util.FileUtils;

public class DownLoadPopuWindow extends PopupWindow {

    private View popupView;
    private String fileName;
    private String fileSize;
    /**
     * Static, so every instance of this popup shares it and it keeps the last value between
     * popups; both populateViews and pathSubscriber overwrite it.
     */
    private static String downloadPath;

    private BtnSelectListener btnSelectListener;   //点击事件监听
    private Activity activity;
    public static final String CHANGE_DOWNLOAD_PATH="change_download_path";


    private TextView fileNameView;
    private TextView filePathView;
    private TextView fileSizeView;
    private TextView downloadNowButton;
    private TextView cancelButton;
    private ImageView editPathButton;

    public DownLoadPopuWindow(Context context, String fileName, String fileSize ) {
        this(context,fileName,fileSize,null);
    }
    /**
     * attrs is not used. When context is not an Activity, activity stays null, so show() never
     * inflates or displays the window.
     */
    public DownLoadPopuWindow(Context context, String fileName, String fileSize, AttributeSet attrs){
        this.fileName=fileName;
        this.fileSize=fileSize;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }

    }
    /**
     * Takes each message on the topic as the new download folder and shows it at once; it relies
     * on filePathView having been bound by show().
     */
    private TopicSubscriber<String> pathSubscriber = new TopicSubscriber<String>() {
        @Override
        public void onTopicEvent(String topic, String message) {
            downloadPath=message;
            filePathView.setText(downloadPath);

        }
    };

    /**
     * Must run after show() has inflated popupView and before populateViews, which reads every
     * field set here.
     */
    private void bindViews() {
        downloadNowButton = (TextView) popupView.findViewById(R.id.tv_download_now);
        cancelButton = (TextView) popupView.findViewById(R.id
                .tv_cancel);
        fileNameView = (TextView) popupView.findViewById(R.id
                .tv_file_name);
        filePathView = (TextView) popupView.findViewById(R.id
                .tv_file_path);
        fileSizeView = (TextView) popupView.findViewById(R.id.tv_file_size);
        editPathButton = (ImageView) popupView.findViewById(R.id.iv_edit_download_path);

    }

    private void populateViews() {
        if (activity!=null){
            fileSizeView.setText(fileSize);
            fileNameView.setText(fileName);
            // Falls back to the default path when the configured folder does not exist, for
            // example when the setting points at a deleted directory.
            if (!FileUtils.isFileExists(BrowserSettings.getInstance().getDownloadPath())){
                downloadPath=FileUtils.getDefaultDownloadPath();
            } else{
                downloadPath=BrowserSettings.getInstance().getDownloadPath();
            }

            filePathView.setText(downloadPath);

            editPathButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup stays open while the picker runs, so a path published on the topic
                    // can still update filePathView.
                    activity.startActivity(new Intent(activity,BrowserFilePickerActivity.class));

                }
            });

            downloadNowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the download button does nothing and the popup stays
                    // open.
                    if (btnSelectListener!=null){
                        btnSelectListener.onPathSelected(downloadPath);
                        dismissIfShowing();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissIfShowing();
                }
            });
        }
    }

    /**
     * Closes only a window that is showing, so a button press never runs dismiss() and its
     * unsubscribe on a closed window.
     */
    private void dismissIfShowing() {
        if (this!=null&&this.isShowing()){
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        NotificationCenter.getInstance().unsubscribe(CHANGE_DOWNLOAD_PATH,pathSubscriber);

    }

    /**
     * Uses full width and content height. The window resizes when a soft keyboard appears, and it
     * is focusable so it takes key input.
     */
    private void configureWindow() {
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.setWidth(width);
        this.setHeight(height);
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setFocusable(true);
    }

    /**
     * Setup order matters: the layout must be inflated before bindViews, and bindViews must run
     * before populateViews. This setup runs only when the window is not showing and an activity is
     * known.
     */
    public void show() {

        NotificationCenter.getInstance().subscribe(CHANGE_DOWNLOAD_PATH,pathSubscriber);
        if (this != null && !this.isShowing() && activity != null) {
            popupView = LayoutInflater.from(activity)
                    .inflate(R.layout.pop_download, null);
            this.setContentView(popupView);
            configureWindow();
            bindViews();
            populateViews();
            // Activity.runOnUiThread runs the block at once on the main thread, or posts it there
            // from another thread, so showAtLocation always executes on the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run () {
                    DownLoadPopuWindow.this.showAtLocation(activity.getWindow().getDecorView(),
                            Gravity.BOTTOM, 0, 0);
                }
            });

        }

    }

    /**
     * Receives the folder that was shown when the user pressed download.
     */
    public interface BtnSelectListener {
        void onPathSelected (String path);
    }

    /**
     * A null listener is ignored and the previous listener is kept.
     */
    public void setBtnSelectListener (BtnSelectListener listener) {
        if (listener != null) {
            this.btnSelectListener = listener;
        }
    }
}
