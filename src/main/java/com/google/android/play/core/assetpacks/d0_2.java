package com.google.android.play.core.assetpacks;

import java.io.File;

import stats.StatEvent;

/**
 * Work posted by the share screens (not a class of the asset-pack library).
 * Case 1: stat that a Bluetooth invite starts, with the package size and where it was opened.
 */
public final class d0_2 implements Runnable {
    private final int type;
    private final File file;
    private final String entry;

    public d0_2(int type, File file, String entry) {
        this.type = type;
        this.file = file;
        this.entry = entry;
    }

    @Override
    public void run() {
        if (type == 1) {
            StatEvent.StatEventBuilder event = new StatEvent.StatEventBuilder();
            event.category = "invite";
            event.action = "bt_start";
            event.put("i_entry", entry).put("size", String.valueOf(file.length())).commit();
        }
    }
}
