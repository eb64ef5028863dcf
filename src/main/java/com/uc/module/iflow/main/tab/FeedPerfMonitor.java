/*
 * Holds one lazily created monitor and a task that checks whether the first feed shown is empty
 * and, if it is, logs a white-screen event with that channel's id. getInstance creates the monitor
 * on its first call through LazyHolder. The task reads the channel list and takes the channel id
 * either from the first listed channel or from the recommend feed's current pager channel. It then
 * passes that id through reportWhiteScreen to the private statWhiteScreen.
 */
package com.uc.module.iflow.main.tab;

import bb0.FeedModule;

import com.uc.ark.annotation.Stat;
import com.uc.ark.data.biz.ChannelEntity;
import com.uc.ark.sdk.components.feed.FeedChannel;
import com.uc.ark.sdk.components.feed.FeedPagerController;

import fc.LazyHolder;

import gj.ChannelContext;

import java.util.List;

import vi.ChannelRegistry;

import yi.ChannelDataProvider;
import yi.ChannelListData;
import yi.ContentRequester;

import jc.ListUtils;

import ij.StatEventFactory;

import stat.StatModule;

public class FeedPerfMonitor {
    private static LazyHolder<FeedPerfMonitor> sHolder = new LazyHolder() {

        @Override
        public final Object create() {
            return new FeedPerfMonitor();
        }
    };
    // Reports a white screen when the channel shown first has no content
    public final Runnable whiteScreenCheckTask = new Runnable() {

        @Override
        public final void run() {
            ContentRequester contentRequester;
            ChannelListData listData = ChannelDataProvider.getChannelList();
            // Without channel list data the task neither checks nor reports.
            if (listData != null) {
                boolean shouldReport = true;
                String channelId = "";
                List<ChannelEntity> list = listData.channels;
                // With no listed channels the task always reports. It uses the recommend pager's
                // current channel id when it finds one, and an empty id otherwise.
                if (ListUtils.isEmpty(list)) {
                    FeedPagerController feedPagerController = null;
                    FeedChannel feedChannel = ChannelRegistry.getInstance().feedChannels.get("recommend");
                    if (feedChannel != null) {
                        feedPagerController = feedChannel.getPagerController();
                    }
                    if (feedPagerController != null) {
                        ChannelContext channelContext = feedPagerController.findControllerById(String.valueOf(feedPagerController.getCurrentChannelId()));
                        if (channelContext != null) {
                            channelId = channelContext.getChannelId();
                        }
                    }
                } else {
                    ChannelEntity channelEntity = list.get(0);
                    if (channelEntity != null) {
                        contentRequester = FeedModule.getContentRequester();
                        // A missing content requester, or any loaded content for the first
                        // channel, suppresses the report. In this branch only a first channel
                        // known to have no content is reported.
                        if (contentRequester == null || !ListUtils.isEmpty(contentRequester.getContents(String.valueOf(channelEntity.getId())))) {
                            shouldReport = false;
                        } else {
                            channelId = String.valueOf(channelEntity.getId());
                        }
                    } else {
                        // A null first entry also suppresses the report.
                        shouldReport = false;
                    }
                }
                if (shouldReport) {
                    FeedPerfMonitor.reportWhiteScreen(FeedPerfMonitor.this, channelId);
                }
            }
        }
    };

    public static FeedPerfMonitor getInstance() {
        return sHolder.get();
    }

    @Stat
    private void statWhiteScreen(String channelId) {
        StatModule.StatEvent event = StatEventFactory.create("d3cb0e7adcae6f77f0adedc10fcdc492");
        event.addParam("ch_id", channelId);
        event.commit();
    }

    /**
     * Gives callers holding a monitor a way to reach the private statWhiteScreen.
     */
    public static void reportWhiteScreen(FeedPerfMonitor feedPerfMonitor, String channelId) {
        feedPerfMonitor.statWhiteScreen(channelId);
    }
}
