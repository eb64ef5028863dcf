/*
 * Combines the bottom bar and the selected-files panel, and listens to FileSelectionManager to
 * show or hide the bar and update its count. It hands the bar a FileSelectBarActions built with
 * itself and handles the back key by closing the panel first, or else clearing the selection.
 * updateProgress pushes transfer progress into the bar's ring and head text. It joins the
 * manager's listener list in the constructor and again in onAttachedToWindow, and leaves it in
 * onDetachedFromWindow.
 */
package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.play.core.assetpacks.FileSelectBarActions;
import com.mini.browser.R;

import ga.ResetRunnable;

import h9.SearchListener;

import ja.TouchEventDelegate;

import selection.FileSelectionManager;

import oa.SkinManager;

import ta.AppInfo;

/**
 *
 * 文件选择布局
 *
 */
public class FileSelectView extends FrameLayout implements SearchListener {
    /**
     * Cleared in onDetachedFromWindow.
     */
    public TouchEventDelegate listener;

    public final FileSelectBottomView bottomView;
    public final FileSelectPopuWindow popuWindow;
    /**
     * True keeps the bar visible even with no selection, and while it is true handleBack never
     * clears the selection. Field initializers run before the constructor body, so the check there
     * always sees true.
     */
    public boolean showBottom = true;
    /** Set where the bar sits under search results. */
    public boolean inSearchMode;

    public FileSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.file_select_view, this, true);
        bottomView = (FileSelectBottomView) findViewById(R.id.bottom_view_select);
        popuWindow = (FileSelectPopuWindow) findViewById(R.id.popuwindow_select_file);
        popuWindow.setVisibility(GONE);
        popuWindow.mode = 1;
        bottomView.setVisibility(GONE);
        setFocusable(true);
        bottomView.callback = new FileSelectBarActions(this);
        FileSelectionManager.getInstance().addListener(this);
        if (showBottom) {
            bottomView.setVisibility(VISIBLE);
        }
    }

    public final void enableSendButton() {
        bottomView.sendButton.setEnabled(true);
        int color = SkinManager.SkinManagerHolder.instance.getColor("orange");
        bottomView.sendButton.setBackgroundDrawable(AppInfo.roundRect(AppInfo.dp(24), color));
    }

    public final void disableSendButton() {
        bottomView.sendButton.setEnabled(false);
        int color = SkinManager.SkinManagerHolder.instance.getColor("background_gray");
        bottomView.sendButton.setBackgroundDrawable(AppInfo.roundRect(AppInfo.dp(24), color));
    }

    @Override
    public final void onSelectionChanged(boolean changed) {

        // The bar shows when anything is selected, when the panel is on screen, or when showBottom
        // is set. Only then is the count refreshed, from the manager's selectedCount.
        if (FileSelectionManager.getInstance().hasSelection == true || popuWindow.isShown() == true || showBottom == true) {
            bottomView.setVisibility(VISIBLE);
            bottomView.updateCount(FileSelectionManager.getInstance().selectedCount);
        } else {
            bottomView.setVisibility(GONE);
        }
    }


    /**
     * 处理返回键
     *
     * @return 是否已经处理
     */
    public final boolean handleBack() {
        // Order matters: an open panel is closed first. The selection is cleared only when
        // showBottom is false and the bar is on screen. Otherwise false is returned so the caller
        // handles back itself.
        if (popuWindow.isShown()) {
            popuWindow.hide();
            return true;
        } else if (showBottom==false&& bottomView.isShown() == true) {
            FileSelectionManager.getInstance().clearSelection();
            bottomView.setVisibility(GONE);
            return true;
        }
        return false;
    }


    public final void updateProgress() {
        // Returns early while the bar's canUpdate is false. Progress 0 shows the stored initial,
        // and any other value shows transferredCount. At 99 or more the value is still drawn, then
        // canUpdate turns false and a ResetRunnable for the bar is posted on the ring after 100
        // ms. For example, 99 draws 99 and then locks out later calls.
        if (bottomView == null || bottomView.progress == null || bottomView.canUpdate == false) {
            return;
        }

        int value = FileSelectionManager.getInstance().transferProgress;
        if (value == 0) {
            bottomView.headIconText.setText(bottomView.initial);
        } else {
            bottomView.headIconText.setText("" + FileSelectionManager.getInstance().transferredCount);
        }

        bottomView.progress.setProgress(value);
        if (value >= 99) {
            bottomView.canUpdate = false;
            bottomView.progress.postDelayed(new ResetRunnable(bottomView), 100);
        }
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        FileSelectionManager.getInstance().addListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FileSelectionManager.getInstance().removeListener(this);
        this.listener = null;
    }

}
