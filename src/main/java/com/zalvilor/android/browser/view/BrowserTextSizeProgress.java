/*
 * Shows a popup with a seek bar that sets the browser's minimum font size, and hides it after
 * three idle seconds. The raw seek bar progress is saved under the preference key min_font_size
 * and read back when the views are built, while the label shows the size BrowserSettings derives
 * from it. show places the popup just above the anchor and makes sure a watcher thread is running.
 * That thread and onProgressChanged share lastTouchTime; when it expires, the thread posts to
 * handler, which dismisses the popup on the creating thread.
 */
package com.zalvilor.android.browser.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.util.ViewUtils;

/**
 * Browse text size progress.
 */

public class BrowserTextSizeProgress implements SeekBar.OnSeekBarChangeListener {

    private static final int DEFAULT_TEXT_SIZE = 16;

    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private SeekBar seekBar;
    private int progress = 0;
    private int maxSize = DEFAULT_TEXT_SIZE;
    private TextView sizeText;
    /**
     * Created with no Looper argument, so it binds to the creating thread's Looper. That thread
     * must have one, and dismissal then runs there rather than on the watcher thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    /**
     * Zero means restart the countdown: the watcher replaces it with the current time on its next
     * poll, so show and each user move give a full three seconds.
     */
    private long lastTouchTime;

    /**
     * Polls every 100 ms and posts one message after 3 seconds without progress changes, then
     * exits. A Thread can only be started once, so show() starts a fresh one once the previous
     * one has finished.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            boolean stopRun = false;
            while (!stopRun) {
                long now = System.currentTimeMillis();
                if (lastTouchTime == 0) {
                    lastTouchTime = now;
                } else {
                    if (now - lastTouchTime > 3 * 1000) {
                        // no progress change for 3 seconds: dismiss the popup
                        stopRun = true;
                        Message msg = new Message();
                        handler.sendMessage(msg);
                    }
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private Thread dismissThread = new Thread(dismissRunnable);

    public BrowserTextSizeProgress(Context context) {
        this(context, DEFAULT_TEXT_SIZE);
    }

    @TargetApi(23)
    public BrowserTextSizeProgress(Context context, int maxSize) {
        this.context = context;
        this.maxSize = maxSize;
        contentView = View.inflate(context, R.layout.browser_progress_text_size, null);
        initViews();
        popupWindow = new PopupWindow(this.contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.progress_text_size_style);
    }

    private void initViews() {
        sizeText = (TextView) contentView.findViewById(R.id.text_size_progress);
        seekBar = (SeekBar) contentView.findViewById(R.id.text_size_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        // Progress runs from 0 to maxSize, which is 16 by default.
        seekBar.setMax(maxSize);
        progress = BrowserSettings.getInstance().getPreferences().getInt("min_font_size", 0);
        // This is set before the popup is shown. The resulting onProgressChanged call has fromUser
        // false, so it neither saves the value nor resets the timer.
        seekBar.setProgress(progress);
        updateSizeText(BrowserSettings.getInstance().getMinimumFontSize());
    }

    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int offsetY = ViewUtils.getMeasuredHeight(popupWindow.getContentView());
        int y = location[1];
        // Gravity 0 with x 0 places the popup at the left edge, with its top at the anchor's top
        // minus the popup's measured height. For an anchor at y 1800 and a popup 200 pixels tall,
        // the popup spans 1600 to 1800, just above the anchor.
        popupWindow.showAtLocation(anchor, 0, 0, y - offsetY);
        lastTouchTime = 0;
        if (dismissThread.getState() == Thread.State.TERMINATED) {
            dismissThread = new Thread(dismissRunnable);
        }
        // While the watcher is still running, neither branch starts anything; the reset of
        // lastTouchTime above extends its countdown instead.
        if (dismissThread.getState() == Thread.State.NEW) {
            dismissThread.start();
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.progress = progress;
            // The label shows the adjusted size, but the raw progress is what gets saved, matching
            // the raw read in initViews.
            int size = BrowserSettings.getAdjustedFontSize(progress);
            updateSizeText(size);
            BrowserSettings.getInstance().getPreferences().edit().putInt("min_font_size", progress).apply();
            lastTouchTime = 0;
        }
    }

    private void updateSizeText(int size) {
        sizeText.setText(context.getResources().getString(R.string.pref_min_font_size_value, size));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
