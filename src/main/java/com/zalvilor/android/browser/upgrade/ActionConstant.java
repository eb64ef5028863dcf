package com.zalvilor.android.browser.upgrade;

/**
 * Names of the scheduled actions. The update-recommend, configuration and hot-URL names double as
 * preference keys for each action's last-run time.
 */
public class ActionConstant {

    /** Action name for the configuration check. */
    public static final String ACTION_CHECK_CONFIGURATION = "com.zalvilor.android.browser.action.checkconfiguration";

    /** Key for the version update status. */
    public static final String VERSION_UPDATE_STATUS = "version_update_status";

    /** Action name for the version update check. */
    public static final String ACTION_CHECK_UPDATE = "com.zalvilor.android.browser.action.checkupdate";

    /** Action name for the action check. */
    public static final String ACTION_CHECK_ACTION = "com.zalvilor.android.browser.action.checkaction";

    /** Action name for the recommend update. */
    public static final String ACTION_UPDATE_RECOMMEND = "com.zalvilor.android.browser.action.updaterecommend";

    /** Action name for the hot url update. */
    public static final String ACTION_HOT_URL = "com.zalvilor.android.browser.action.hoturl";

}
