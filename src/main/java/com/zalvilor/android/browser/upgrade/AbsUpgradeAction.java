/*
 * Base for upgrade actions: it holds an optional UpgradeController for notifications and
 * millisecond constants that turn minute intervals into delays.
 */
package com.zalvilor.android.browser.upgrade;

public abstract class AbsUpgradeAction implements UpgradeAction {

    protected UpgradeController controller;

    public static final long ONE_MINUTE_MILLIS = 60 * 1000;
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public AbsUpgradeAction() {
    }

    public AbsUpgradeAction(UpgradeController controller) {
        this.controller = controller;
    }


}
