/*
 * Records preloading statistics: what triggered a preload, how many article contents were loaded
 * or skipped, and how many articles there were and how many were ready. Each method creates an
 * event from a fixed key, puts its arguments under short field names and commits it.
 */
package com.uc.ark.extend.preload;

import com.uc.ark.annotation.Stat;

import ij.StatEventFactory;

import stat.StatModule;

public class PreLoadStat {

    @Stat
    public static void statPreLoad(String from) {
        StatModule.StatEvent evt = StatEventFactory.create("80815d8362bea071782288a65236c5ca");
        evt.putString("type", from);
        evt.commit();
    }

    @Stat
    public static void statPreloadArticleContentCount(int plc_load, int plc_skipped) {
        StatModule.StatEvent evt = StatEventFactory.create("07cd2191f5dd5f2b3f0e55e4ab37b2a0");
        evt.putInt(plc_load, "plc_l");
        evt.putInt(plc_skipped, "plc_s");
        evt.commit();
    }

    @Stat
    public static void statPreloadArticleCount(int articles, int readyCount) {
        StatModule.StatEvent evt = StatEventFactory.create("c84f41d18b5e5ad82638f83ea817bf21");
        evt.putInt(articles, "plc_a");
        evt.putInt(readyCount, "plc_r");
        evt.commit();
    }
}
