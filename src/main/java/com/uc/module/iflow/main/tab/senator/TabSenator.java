/*
 * Base class for a feed tab. It keeps the tab's position, model, controller and callback, and
 * leaves channel, style, info and lifecycle handling to subclasses. Entering a tab logs an event
 * with the channel name and an enter_op of "0".
 */
package com.uc.module.iflow.main.tab.senator;

import bb0.TabControllerBase;

import com.uc.ark.annotation.Stat;

import gb0.Channel;
import gb0.TabInfo;

import h40.TabModel;

import ib0.TabCallback;

import ij.StatEventFactory;

import p90.TabController;

import wj.EventParams;

import d60.ItemIdentity;

public abstract class TabSenator implements TabController {
    public int position;
    protected TabController controller;
    protected TabCallback callback;
    protected TabModel tabModel;


    public TabSenator(TabModel tabModel, TabControllerBase controller) {
        this.tabModel = tabModel;
        this.controller = controller;
    }

    @Stat
    private void statTabEnter() {
        // getChannel must return non-null whenever a tab is entered, because its name is read here
        // without a check.
        String tabName = getChannel().getName();
        String enterOp = String.valueOf(0);
        androidx.fragment.app.a_2.c(StatEventFactory.create("43814bb55af936d6bb009413767d5f34"), "chtab", tabName, "enter_op", enterOp);
    }
    public abstract ItemIdentity getTabStyle();

    @Override
    public boolean handleAction(int actionId, EventParams params, EventParams result) {
        return false;
    }

   public abstract TabInfo getTabInfo();

    public abstract Channel getChannel();

    public void onTabLeave() {
    }

    /**
     * Subclasses that override this must call super to keep the tab-enter event.
     */
    public void onTabEnter(EventParams eventParams) {
        statTabEnter();
    }
    public abstract void onChannelChanged(Channel channel, int index);

    public abstract void onTabDestroy();

    public abstract void onTabRefresh();

    public abstract void onScrollStateChanged(byte state);

    public final void setCallback(TabCallback tabCallback) {
        this.callback = tabCallback;
    }
}
