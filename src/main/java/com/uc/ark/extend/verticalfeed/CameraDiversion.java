/*
 * Sends one statistics event each time a camera entry point is shown or clicked. The event carries
 * the channel id, the item id and whether a specific app package is installed on the device.
 */
package com.uc.ark.extend.verticalfeed;

import com.uc.ark.annotation.Stat;

import de.TextStyler;

import stat.StatModule;

import ij.StatEventFactory;

public class CameraDiversion {
    public static void statCameraClick(long ch_id, String itemId) {
        statCamera("click", ch_id, itemId);
    }

    public static void statCameraShow(long ch_id, String itemId) {
        statCamera("show", ch_id, itemId);
    }

    @Stat
    private static void statCamera(String operation, long ch_id, String itemId) {
        // The install check runs on every call, so each event reports the package state at the
        // moment it is sent.
        boolean install = TextStyler.isPackageInstalled("com.uc.vmate");
        StatModule.StatEvent statEvent = StatEventFactory.create("b78594b788d5293ccf4615001d3c088e");
        statEvent.putString("operation",operation);
        statEvent.putLong("ch_id1",ch_id);
        statEvent.putString("item_id",itemId);
        statEvent.putBoolean("install",install);
        statEvent.putString("target","vmate");
        statEvent.send();
    }
}
