/*
 * Measures channel stay time like the log-server helper but with the wall clock, reporting the
 * duration, the channel and whether the stay ends the session in one stat event. Unlike that
 * helper, a dropped short stay keeps its start time and a recorded stay restarts the timer, so
 * repeated calls report back-to-back intervals. One shared instance is reached through
 * SingletonHolder.
 */
package com.uc.ark.sdk.stat.biz;

import com.uc.ark.annotation.Stat;

import ij.AppNameHelper;
import ij.StatEventFactory;

import stat.StatModule;

public class ArkFeedTimeStatWaHelper {

    /**
     * -1 means no channel is being timed; a start time of 0 means no stay has begun.
     */
    public long channelId = -1L;
    public long stayStartTime = 0L;

    public boolean enabled = false;

    public static final class SingletonHolder {
        private static final ArkFeedTimeStatWaHelper instance = new ArkFeedTimeStatWaHelper();

        public static ArkFeedTimeStatWaHelper getInstance() {
            return instance;
        }
    }

    public final void switchChannel(long newChannelId) {
        if (newChannelId == channelId || newChannelId < 0) {
            return;
        }
        statChannelStayTime(false);
        channelId = newChannelId;
        stayStartTime = System.currentTimeMillis();
    }

    @Stat
    public void statChannelStayTime(boolean isEndStat) {
        if (channelId == -1) {
            return;
        }

        if (stayStartTime <= 0) {
            return;
        }
        final long stayTimeMillis = stayStartTime > 0 ? (System.currentTimeMillis() - stayStartTime) : 0L;
        // Stays of one second or less are not recorded
        if (stayTimeMillis <= 1000) {
            if (isEndStat) {
                channelId = -1L;
            }
            return;
        }

        AppNameHelper.getAppName("");
        String channelIdStr = String.valueOf(channelId);
        String duration = String.valueOf(stayTimeMillis);
        StatModule.StatEvent statEvent = StatEventFactory.create("");
        statEvent.putBoolean("isEndStat", isEndStat);
        statEvent.putLong("", stayTimeMillis);
        statEvent.putString("", channelIdStr);
        statEvent.commit();
        // Restarts timing from now, so the next call reports only the time since this report.
        stayStartTime = System.currentTimeMillis();
        if (isEndStat) {
            channelId = -1L;
        }
    }
}
