package com.google.android.play.core.assetpacks;

import android.view.View;

import com.dorrorex.u4_ui.filemanager.FileManagerActivity;

import o9.ViewHelper;

import selection.FileSelectionManager;

/**
 * The send button of the file manager's bottom bar (not a class of the asset-pack library): the
 * picked files go to the joined peer, or as soon as one joins, and the transfer records open.
 */
public final class FileManagerSendClickListener implements View.OnClickListener {
    private final FileManagerActivity activity;

    public FileManagerSendClickListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FileSelectionManager.getInstance().sendSelectedFiles();
        ViewHelper.openPage(false, true);
    }
}
