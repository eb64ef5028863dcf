/*
 * Sends homepage feed analytics events. Three methods create an event from a fixed key and either
 * commit it directly or hand it on with two name/value pairs. The other two build a "wa" event on
 * page "homepage", tag it with an spm value and fields, then call complete before send.
 */
package com.uc.module.iflow.main.homepage.stat;

import com.uc.ark.annotation.Stat;

import ij.StatEventFactory;

import stat.StatModule;

public class HomePageIFlowStatHelper {
    @Stat
    public static void addHomePageTagStats(String channelId, String channelName) {
        androidx.fragment.app.a_2.c(StatEventFactory.create("ed5797b944715a9ab08941bd6813cec2"), "ch_id", channelId, "ch_na", channelName);
    }

    @Stat
    public static void statCycleTimes() {
        // Commits with no parameters.
        StatEventFactory.create("2a268857bab2dd12df71abb2bc0a2545").commit();
    }

    @Stat
    public static void statUpdateTipsOperation(String scene, String action) {
        androidx.fragment.app.a_2.c(StatEventFactory.create("1e8e94afc30c055d4ac15d76eb73d529"), "scene", scene, "action", action);
    }

    public static void statIFlowItemClick(String action, String channelId, String itemId, String recoId, String itemType) {
        StatModule statModule = new StatModule();
        // The caller supplies the action here, whereas statHomePageLeftClick fixes it to "2001"
        // and adds from "2".
        StatModule.Event event = statModule.new EventBuilder("wa").page("homepage").action(action).build(5);
        event.put("spm", "iflow_item");
        event.put("ch_id", channelId);
        event.put("item_id", itemId);
        event.put("reco_id", recoId);
        event.put("item_type", itemType);
        event.complete();
        event.send();
    }

    public static void statHomePageLeftClick() {
        StatModule statModule = new StatModule();
        StatModule.Event event = statModule.new EventBuilder("wa").page("homepage").action("2001").build(5);
        event.put("spm", "homepage_left");
        event.put("from", "2");
        event.complete();
        event.send();
    }
}
