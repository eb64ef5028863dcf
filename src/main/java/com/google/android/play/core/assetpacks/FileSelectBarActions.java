package com.google.android.play.core.assetpacks;

import android.view.View;

import com.dorrorex.bean.RecordBean;
import com.dorrorex.u4_ui.home.ui.view.FileSelectPopuWindow;
import com.dorrorex.u4_ui.home.ui.view.FileSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import selection.FileSelectionManager;

/**
 * The buttons of a file list's send bar (an app class, not part of the asset-pack library): send,
 * and the list of the picked files.
 */
public final class FileSelectBarActions {
    private final FileSelectView view;

    public FileSelectBarActions(FileSelectView view) {
        this.view = view;
    }

    /** Send: the bar's owner sends the picked files. */
    public void send() {
        if (view.listener != null) {
            view.listener.onSend();
        }
    }

    /** Shows the picked files over the list, grouped by kind. */
    public void showSelectedFiles() {
        FileSelectPopuWindow popup = view.popuWindow;
        HashMap<Integer, List<RecordBean>> groups = popup.groupedRecords;
        groups.clear();
        popup.groupCounts.clear();
        for (RecordBean record : FileSelectionManager.getInstance().getSelectedFiles()) {
            FileSelectPopuWindow.groupRecord(groups, record, record.type);
        }
        ArrayList files = new ArrayList();
        for (Integer type : new ArrayList<>(groups.keySet())) {
            popup.appendGroup(groups, files, type);
        }
        popup.files = files;
        if (!popup.listeners.contains(view)) {
            popup.listeners.add(view);
        }
        FileSelectionManager.getInstance().addListener(popup);
        popup.setVisibility(View.VISIBLE);
        popup.onSelectionChanged(true);
    }
}
