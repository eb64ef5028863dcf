/*
 * Builds one statistics event from a fixed event identifier, puts the given string under "key",
 * and commits it straight away.
 */
package com.uc.ark.extend.share.webemphasize;

import com.uc.ark.annotation.Stat;

import ij.StatEventFactory;

import stat.StatModule;

public class WebEmphasizeStat {
    @Stat
    public static void statSingleKey(String str) {
        StatModule.StatEvent event = StatEventFactory.create("552e745ba2e9f56e687e87ea6d364b10");
        event.put("key", str);
        event.commit();
    }
}
