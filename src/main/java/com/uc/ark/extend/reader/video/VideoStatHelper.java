/*
 * Static helpers that each create a stat event, attach one value (an int for the toolbar back
 * click, a string under "key" for menu actions) and commit it immediately.
 */
package com.uc.ark.extend.reader.video;

import com.uc.ark.annotation.Stat;

import ij.StatEventFactory;

import stat.StatModule;

public class VideoStatHelper {

    @Stat
    public static void statContentToolbarBackClick(int contentType) {
        StatModule.StatEvent evt = StatEventFactory.create("");
        evt.putInt(contentType, "");
        evt.commit();
    }

    @Stat
    public static void addMenuCustomStat(String key) {
        StatModule.StatEvent evt = StatEventFactory.create("");
        evt.putString("key", key);
        evt.commit();
    }
}
