/*
 * Measures how long the user stays on one feed channel, timed with the uptime clock, and records
 * each stay as a stat event. switchChannel closes the stay on the previous channel before starting
 * the timer for the new one, and statChannelStayTime(true) closes the current stay and forgets the
 * channel. One shared instance is reached through SingletonHolder.
 */
package com.uc.ark.sdk.stat.biz;

import android.os.SystemClock;

import com.uc.ark.annotation.Stat;

import ij.StatEventFactory;

import stat.StatModule;

public class ArkFeedTimeStatLogServerHelper {

    /**
     * -1 means no channel is being timed.
     */
    public long channelId = -1L;
    /**
     * 0 means no stay is in progress; it is reset after every report, whether the stay was
     * recorded or dropped.
     */
    public long stayStartTime = 0L;

    public boolean enabled = false;

    public static final class SingletonHolder {
        private static final ArkFeedTimeStatLogServerHelper instance = new ArkFeedTimeStatLogServerHelper();

        public static ArkFeedTimeStatLogServerHelper getInstance() {
            return instance;
        }
    }

    public final void switchChannel(long newChannelId) {
        // Re-selecting the current channel keeps its timer running, and negative IDs are ignored.
        if (newChannelId == channelId || newChannelId < 0) {
            return;
        }
        statChannelStayTime(false);
        channelId = newChannelId;
        stayStartTime = SystemClock.uptimeMillis();
    }

    @Stat
    public void statChannelStayTime(boolean isEndStat) {
        if (channelId == -1) {
            return;
        }

        if (stayStartTime <= 0) {
            return;
        }
        // E.g. a timer started at 5000 and read at 7500 gives 2500 ms, which is recorded; read at
        // 5800 it would give 800 ms and be dropped.
        final long stayTimeMillis = SystemClock.uptimeMillis() - stayStartTime;
        // Stays of one second or less are not recorded
        if (stayTimeMillis <= 1000) {
            stayStartTime = 0L;
            if (isEndStat) {
                channelId = -1L;
            }
            return;
        }
        String channelIdStr = String.valueOf(channelId);
        String duration = String.valueOf(stayTimeMillis);
        // record
        StatModule.StatEvent statEvent = StatEventFactory.create("", "");
        statEvent.putString("", channelIdStr);
        androidx.fragment.app.a_2.c(statEvent, "", duration, "", channelIdStr);
        // Clearing the start time means a repeat call without switchChannel records nothing.
        stayStartTime = 0L;
        if (isEndStat) {
            channelId = -1L;
        }
    }
}
