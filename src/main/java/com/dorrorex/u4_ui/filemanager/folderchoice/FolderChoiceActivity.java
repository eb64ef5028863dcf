/*
 * Uses the file manager screen to pick a folder. The bottom bar stays visible, with cancel and OK
 * buttons, accepts folders only and allows an empty selection. Search is hidden. Back first resets
 * ServiceHolder's context with an empty string and then follows the parent's back handling.
 */
package com.dorrorex.u4_ui.filemanager.folderchoice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FolderChoiceButtonListener;

import com.mini.browser.R;
import com.dorrorex.u4_ui.filemanager.FileManagerActivity;

import dialog.DialogManager;

import config.ConfigManager;

import o9.ServiceHolder;

public class FolderChoiceActivity extends FileManagerActivity {
    public static final int DEFAULT_CHOICE = 0;

    @Override
    public final void initContent(Bundle savedInstanceState) {
        // Runs after super, because the parent binds bottomView and searchBtn. It also replaces
        // the parent's BottomListener.
        super.initContent(savedInstanceState);
        bottomView.cancelButton.setText(getString(R.string.cancel));
        bottomView.okButton.setText(getString(R.string.ok));
        bottomView.folderOnly = true;
        bottomView.allowEmptySelection = true;
        bottomView.cancelButton.setVisibility(View.VISIBLE);
        bottomView.listener = new FolderChoiceButtonListener(this);
        searchBtn.setVisibility(View.GONE);
    }

    @Override
    public final void hideBottomBar() {
        // The parent hides the bar here; this version keeps it visible, so it stays on screen even
        // after setupFragment rebuilds the fragment.
        bottomView.setVisibility(View.VISIBLE);
        mode = 0;
    }

    @Override
    public final void onSelectionChanged() {
        // Never hides the bar. showBottomBar still registers it only when items are selected and
        // there is no connection.
        showBottomBar();
    }

    @Override
    public final void onBackPressed() {
        if (DialogManager.showing) {
            DialogManager.dismiss();
            return;
        }
        if (backHandler != null && backHandler.handleBack()) {
            return;
        }
        if (mode == 1 && !ConfigManager.getInstance().connected) {
            setModeAndNotify(0);
        } else {
            ServiceHolder.getInstance().context.reset("");
            // This runs FileManagerActivity.onBackPressed, which repeats the dialog, backHandler
            // and mode checks before the default back action.
            super.onBackPressed();
        }
    }
}
