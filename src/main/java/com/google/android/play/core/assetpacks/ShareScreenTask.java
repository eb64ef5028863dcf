package com.google.android.play.core.assetpacks;

import com.dorrorex.bean.RecordBean;
import com.dorrorex.u4_ui.filemanager.FileManagerActivity;

import java.io.File;
import java.util.ArrayList;

import stats.StatEvent;

/**
 * Work posted by the share screens (not a class of the asset-pack library).
 * Case 1: stat that a Bluetooth invite starts, with the package size and where it was opened.
 * Case 2: the file manager's delete is done: its lists show the files as they are now, and with
 * finish set the screen closes.
 */
public final class ShareScreenTask implements Runnable {
    private final int type;
    private final File file;
    private final String entry;
    private FileManagerActivity activity;
    private ArrayList<RecordBean> files;
    private boolean finish;

    public ShareScreenTask(int type, File file, String entry) {
        this.type = type;
        this.file = file;
        this.entry = entry;
    }

    public ShareScreenTask(FileManagerActivity activity, ArrayList<RecordBean> files, int type, boolean finish) {
        this(type, null, null);
        this.activity = activity;
        this.files = files;
        this.finish = finish;
    }

    @Override
    public void run() {
        if (type == 2) {
            activity.dispatchListToFragments(files);
            if (finish) {
                activity.finish();
            }
        }
        if (type == 1) {
            StatEvent.StatEventBuilder event = new StatEvent.StatEventBuilder();
            event.category = "invite";
            event.action = "bt_start";
            event.put("i_entry", entry).put("size", String.valueOf(file.length())).commit();
        }
    }
}
