/*
 * Keeps a persistent search-entry notification in step with settings that arrive in messages and
 * with alarms. Setting messages (what 0x00010000, code 4) copy the engine, icon path, text, event
 * fields and hotword parameters into fields and shared preferences. They then turn the
 * notification on or off and push the hotword values into the HotwordScheduler, while code 5
 * re-shows the notification when the stored switch is on. Alarm and broadcast messages (what
 * 0x00020000) refresh the notification at most once per ten minutes or when activity is stale, or
 * they drive the scheduler's check and schedule steps. showNotification builds the RemoteViews,
 * posts notification 1014, sends stats and rearms the service alarm, and setPendingInfo redraws it
 * around a given hotword.
 */
package com.uc.browser.multiprocess.bgwork.collapsed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.BaseBundle;
import android.widget.RemoteViews;

import notifycompat.NotificationBuilder;
import platform.FeatureFlags;
import notifycompat.PendingIntents;

import com.MelvaLor.model.SettingFlags;
import com.mini.browser.R;
import com.uc.base.image.BitmapCreator;
import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import prefs.SharedPrefs;

import bgservice.BgServiceManager;
import bgservice.ServiceTarget;
import id0.BgMessage;

import bgtasks.HotwordListener;

import errors.ErrorReporter;

import targets.ProcessTargets;

import hotword.HotwordInfo;
import hotword.HotwordScheduler;

import id0.BgServiceContext;

import q30.StringUtils2;

import searchentry.SearchIntentFactory;

import notifications.ChannelInfo;
import notification.NotificationHelper;

import quicksearch.QuickSearchConfig;

import theme.NotificationTheme;

import settingsentry.SettingsIntents;

import install.InstallInfo;
import installkeys.InstallKeys;

import stats.StatEvent;
import stats.StatReporter;

public class QuickSearchBgService extends NotificationDefaultBgService implements HotwordListener {
    /**
     * Last hotword switch received, starting at 0 and not reloaded from preferences here; a value
     * of 1 schedules hotword alarms, and any other value cancels alarms 401 and 402.
     */
    public int hotwordSwitch;
    private HotwordScheduler hotwordScheduler;
    /**
     * Hotword to display; while non-null its word replaces the stored text and its word, url and
     * extra are published to SearchIntentFactory.
     */
    private HotwordInfo pendingInfo;
    public String engine;
    public boolean notificationSwitch;
    public String text;
    public String eventsText;
    public String eventsStartTime;
    public String eventsEndTime;
    /**
     * Cached decoded icon; it is set back to null when the icon path changes so that the next
     * showNotification decodes again, and a failed decode leaves it null so the next call retries.
     */
    public Bitmap engineIcon;
    /**
     * Seconds value from FeatureFlags.currentSeconds at the last throttled refresh, starting at 0
     * so the first 301 broadcast normally passes the ten-minute check.
     */
    public int lastCheckTime;
    public String iconPath;
    /**
     * Hotword frequency in seconds as received; it is scaled to milliseconds only when copied into
     * the scheduler.
     */
    public long hotwordFreq = 0L;
    public int hotwordNum = 0;
    /**
     * Hotword request time in seconds, scaled to milliseconds in the same way as hotwordFreq.
     */
    public long hotwordReqTime = 0L;
    public String hotwordLink;

    public QuickSearchBgService(BgServiceContext service) {
        super(service);
        hotwordSwitch = 0;
        // The scheduler is built with this service as its listener.
        hotwordScheduler = new HotwordScheduler(ContextHolder.appContext, this);
        int intOrDefault = SettingFlags.getIntOrDefault(0, "3fe15180cbaae769188594fab7a524d4");
        // Request code 403 is the one the 302 alarm branch below treats as the stale-activity
        // refresh alarm; delaySeconds comes from a remote flag that defaults to 0.
        requestCode = 403;
        delaySeconds = intOrDefault;
    }

    @Override
    public final void onMessage(BgMessage message) {
        message.toString();
        int type = message.getWhat();
        switch (type) {
            // Both switches below test the same type. Only one of them can match, because
            // 0x00010000 and 0x00020000 are different values. Every message still reaches
            // finishWork at the end.
            case 0x00010000:
                // Code 4 carries any subset of the setting keys; each key is handled only when
                // present, so absent keys leave their fields and stored values as they are.
                switch (message.getCode()) {
                    case 4:
                        BaseBundle bundle = message.getData();
                        // The engine name is kept in memory only and is read by showNotification
                        // to pick the bundled icon.
                        if (bundle.containsKey("quicksearch_notification_engine")) {
                            engine = bundle.getString("quicksearch_notification_engine");
                        }
                        if (bundle.containsKey("quicksearch_notification_switch")) {
                            boolean enabled = bundle.getBoolean("quicksearch_notification_switch");
                            // Acts only when the value differs from the stored switch, so
                            // repeating the same value neither re-shows nor cancels anything.
                            if (SharedPrefs.getBoolean(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "9E92E5C2F79C55C67DCA8B0ABBF4683C", false) != enabled) {
                                notificationSwitch = enabled;
                                SharedPrefs.putBoolean(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "9E92E5C2F79C55C67DCA8B0ABBF4683C", notificationSwitch);
                                if (notificationSwitch) {
                                    // A first show (refresh false) also sends the sticky-push
                                    // stat, and the scheduler then either schedules or cancels its
                                    // alarms according to its own current switch state before
                                    // checking for updates.
                                    showNotification(false);
                                    HotwordScheduler scheduler = this.hotwordScheduler;
                                    if (scheduler.switchState == 1) {
                                        scheduler.schedule();
                                    }
                                    else {
                                        BgServiceManager manager = BgServiceManager.getInstance();
                                        ServiceTarget target = ProcessTargets.bgProcess;
                                        manager.cancelAlarm((short) 402);
                                        BgServiceManager.getInstance().cancelAlarm((short) 401);
                                    }
                                    this.hotwordScheduler.checkUpdate();
                                }
                                else {
                                    // Turning off cancels both hotword alarms, removes
                                    // notification 1014 and cancels this service's own alarm, so
                                    // nothing redraws it until it is switched on again.
                                    BgServiceManager manager = BgServiceManager.getInstance();
                                    ServiceTarget target = ProcessTargets.bgProcess;
                                    manager.cancelAlarm((short) 402);
                                    BgServiceManager.getInstance().cancelAlarm((short) 401);
                                    NotificationHelper.cancel(1014);
                                    cancelAlarm();
                                }
                            }
                        }
                        if (bundle.containsKey("quicksearch_notification_icon_path")) {
                            String newIconPath = bundle.getString("quicksearch_notification_icon_path");
                            // This compares against the in-memory path, which may still be null
                            // before the stored path is loaded just below.
                            saveIfChanged("0DDD064FEEE9BD546C4E79DAA5CE5CFE", newIconPath, iconPath);
                            if (newIconPath != null) {
                                if (iconPath == null) {
                                    iconPath = SharedPrefs.getString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "0DDD064FEEE9BD546C4E79DAA5CE5CFE", null);
                                }
                                // Redraws only when the path really changes; clearing engineIcon
                                // makes showNotification decode the new file. For example, a
                                // current path a.png and a new path b.png saves b.png, sets the
                                // field, drops the cached bitmap and refreshes.
                                if (!newIconPath.equals(iconPath)) {
                                    iconPath = newIconPath;
                                    engineIcon = null;
                                    showNotification(true);
                                }
                            }
                            // A null path from the bundle also clears the field, and saveIfChanged
                            // has already stored that null.
                            iconPath = newIconPath;
                        }
                        if (bundle.containsKey("quicksearch_notification_text")) {
                            String newText = bundle.getString("quicksearch_notification_text");
                            saveIfChanged("ED55A568CD7F647EDAD370FDB487A52F", newText, text);
                            // showNotification reads the text back from preferences whenever no
                            // hotword is pending, so the stored value matters more than this
                            // field.
                            text = newText;
                        }
                        if (bundle.containsKey("quicksearch_notification_events_text")) {
                            // The event text and its start and end times are stored only on
                            // change, each through saveIfChanged with its own key.
                            String newEventsText = bundle.getString("quicksearch_notification_events_text");
                            saveIfChanged("89BA4F7ABFD3B7C801603D8F29D7183B", newEventsText, eventsText);
                            eventsText = newEventsText;
                        }
                        if (bundle.containsKey("quicksearch_notification_events_start_time")) {
                            String newStartTime = bundle.getString("quicksearch_notification_events_start_time");
                            saveIfChanged("FA7DA7DB0790A79E1FA51F8477EC952E", newStartTime, eventsStartTime);
                            eventsStartTime = newStartTime;
                        }
                        if (bundle.containsKey("quicksearch_notification_events_end_time")) {
                            String newEndTime = bundle.getString("quicksearch_notification_events_end_time");
                            saveIfChanged("26C45C043E8A831CFDBE2D8388D67C57", newEndTime, eventsEndTime);
                            eventsEndTime = newEndTime;
                        }
                        // Set when any hotword key carries a new value, so the scheduler is
                        // updated once after all five keys have been read rather than once per
                        // key.
                        boolean hotwordChanged = false;
                        if (bundle.containsKey("hotword_switch")) {
                            int newSwitch = bundle.getInt("hotword_switch");
                            hotwordChanged = (hotwordSwitch != newSwitch);
                            if (newSwitch != hotwordSwitch) {
                                SharedPrefs.putInt(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "CB70E0AB5087D5399B1C97EA4BA87451", newSwitch);
                            }
                            hotwordSwitch = newSwitch;
                        }
                        if (bundle.containsKey("hotword_link")) {
                            String newLink = bundle.getString("hotword_link");
                            // A null link does not count as a change, although it still clears
                            // hotwordLink and the stored value.
                            hotwordChanged = (hotwordChanged || (newLink != null && !newLink.equals(hotwordLink)));
                            saveIfChanged("25EFA49D996E40D37592DC7598533921", newLink, hotwordLink);
                            hotwordLink = newLink;
                        }
                        if (bundle.containsKey("hotword_freq")) {
                            long newFreq = bundle.getLong("hotword_freq");
                            hotwordChanged = (hotwordChanged || hotwordFreq != newFreq);
                            if (newFreq != hotwordFreq) {
                                SharedPrefs.putLong(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "E674B0FBE3508655AB66945F6B3E822C", newFreq, false);
                            }
                            hotwordFreq = newFreq;
                        }
                        if (bundle.containsKey("hotword_num")) {
                            int newNum = bundle.getInt("hotword_num");
                            hotwordChanged = (hotwordChanged || hotwordNum != newNum);
                            if (newNum != hotwordNum) {
                                SharedPrefs.putInt(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "C615F23AA1CCBE1DC7023D89A0602062", newNum);
                            }
                            hotwordNum = newNum;
                        }
                        if (bundle.containsKey("hotword_reqtime")) {
                            long newReqTime = bundle.getLong("hotword_reqtime");
                            hotwordChanged = (hotwordChanged || hotwordReqTime != newReqTime);
                            if (newReqTime != hotwordReqTime) {
                                SharedPrefs.putLong(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "F92FD62B78A4FF52A52D4CA832180B7C", newReqTime, false);
                            }
                            hotwordReqTime = newReqTime;
                        }
                        // Copies every hotword field into the scheduler, with seconds scaled to
                        // milliseconds; for example hotword_freq 3600 gives frequencyMs 3,600,000.
                        if (hotwordChanged) {
                            HotwordScheduler scheduler = this.hotwordScheduler;
                            scheduler.switchState = hotwordSwitch;
                            scheduler.link = hotwordLink;
                            scheduler.frequencyMs = hotwordFreq * 1000L;
                            scheduler.requestTimeMs = hotwordReqTime * 1000L;
                            scheduler.count = hotwordNum;
                            // Unlike the switch-on path above, this tests the newly received
                            // hotwordSwitch rather than the scheduler's previous state.
                            if (hotwordSwitch == 1) {
                                scheduler.schedule();
                            }
                            else {
                                BgServiceManager manager = BgServiceManager.getInstance();
                                ServiceTarget target = ProcessTargets.bgProcess;
                                manager.cancelAlarm((short) 402);
                                BgServiceManager.getInstance().cancelAlarm((short) 401);
                            }
                            this.hotwordScheduler.checkUpdate();
                        }
                        break;
                    case 5:
                        // Code 5 re-shows and reschedules only when the stored notification switch
                        // is on, and otherwise does nothing.
                        if (SharedPrefs.getBoolean(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "9E92E5C2F79C55C67DCA8B0ABBF4683C", false)) {
                            showNotification(false);
                            HotwordScheduler scheduler = this.hotwordScheduler;
                            if (scheduler.switchState == 1) {
                                scheduler.schedule();
                            }
                            else {
                                BgServiceManager manager = BgServiceManager.getInstance();
                                ServiceTarget target = ProcessTargets.bgProcess;
                                manager.cancelAlarm((short) 402);
                                BgServiceManager.getInstance().cancelAlarm((short) 401);
                            }
                            this.hotwordScheduler.checkUpdate();
                            break;
                        }
                        break;
                    case 802:
                        this.hotwordScheduler.checkUpdate();
                        break;
                }
        }
        switch (type) {
            case 0x00020000:
                switch (message.getCode()) {
                    case 301:
                        int now = FeatureFlags.currentSeconds();
                        // Throttles refreshes to one per 600 seconds, and the negative bound also
                        // catches a clock that moved backwards. With lastCheckTime 1000, now 1500
                        // gives diff 500 and is skipped, while now 1700 refreshes and sets
                        // lastCheckTime to 1700. The time moves only when a refresh actually
                        // happens.
                        int diff = now - this.lastCheckTime;
                        if (diff >= 600 || diff <= -600) {
                            if (SharedPrefs.getBoolean(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "9E92E5C2F79C55C67DCA8B0ABBF4683C", false)) {
                                showNotification(true);
                                this.lastCheckTime = now;
                                break;
                            }
                            break;
                        }
                        break;
                    case 302:
                        // The alarm parameters decide the action by request code, and a message
                        // without params is ignored.
                        ResidentAlarmService.AlarmParams params = (ResidentAlarmService.AlarmParams) message.getData().getSerializable("params");
                        if (params != null) {
                            switch (params.requestCode) {
                                case 403:
                                    boolean expired = false;
                                    // lastActiveTime is compared in milliseconds, so the
                                    // notification is redrawn only after more than 10 seconds
                                    // without activity; a value 5 seconds old leaves it untouched.
                                    if (System.currentTimeMillis() - lastActiveTime > 10000L) {
                                        expired = true;
                                    }
                                    new StringBuilder().append(expired);
                                    getClass().toString();
                                    if (expired) {
                                        showNotification(true);
                                        break;
                                    }
                                    break;
                                case 401:
                                    // Request code 401 runs the scheduler's update check, and 402
                                    // below runs its schedule step.
                                    this.hotwordScheduler.checkUpdate();
                                    break;
                                case 402:
                                    this.hotwordScheduler.schedule();
                                    break;
                            }
                        }
                        break;
                }
                break;
        }
        finishWork();
    }

    /**
     * Writes newValue under key in the shared preference file only when it differs from oldValue,
     * treating two nulls as equal, and writes nothing for a blank key. A non-null old value
     * replaced by null stores null.
     */
    public final void saveIfChanged(final String key, final String newValue, final String oldValue) {
        if (StringUtils2.isBlank(key)) {
            return;
        }
        if ((newValue == null && oldValue != null) || (newValue != null && !newValue.equals(oldValue))) {
            SharedPrefs.putString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", key, newValue);
        }
    }

    /**
     * Redraws as a refresh, so the sticky-push stat is not sent for a hotword change.
     */
    public final void setPendingInfo(final HotwordInfo pendingInfo) {
        this.pendingInfo = pendingInfo;
        this.showNotification(true);
    }

    /**
     * Returns at once without a context or with the stored switch off. Otherwise it resolves the
     * engine icon, picks the text, rebuilds and posts notification 1014, reports stats and rearms
     * the service alarm; refresh false marks a first show and adds a second stat event.
     */
    public final void showNotification(final boolean refresh) {
        if (getContext() == null || !SharedPrefs.getBoolean(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "9E92E5C2F79C55C67DCA8B0ABBF4683C", false)) {
            return;
        }
        if (this.engineIcon == null) {
            if (this.iconPath == null) {
                this.iconPath = SharedPrefs.getString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "0DDD064FEEE9BD546C4E79DAA5CE5CFE", null);
            }
            final String iconPath = this.iconPath;
            // The bundled drawable is tried only when the engine name matches or the stored path
            // contains that name after its first character, because indexOf must exceed 0. It is
            // also used only while the remote flag is off.
            if ("Google".equalsIgnoreCase(this.engine) || (iconPath != null && iconPath.indexOf("Google") > 0)) {
                if (!SettingFlags.getBoolean("e650f28e164bef4dec236403522eeb2a", true)) {
                    try {
                        this.engineIcon = BitmapCreator.decodeResource(getContext().getResources(), R.drawable.notification_search_left_icon);
                    }
                    catch (Exception e) {
                        final int level = ErrorReporter.level;
                    }
                }
            }
        }
        // Fallback decode of the file at iconPath; an empty path or a failed decode leaves the
        // icon view unset.
        if (this.engineIcon == null) {
            if (this.iconPath == null) {
                this.iconPath = SharedPrefs.getString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "0DDD064FEEE9BD546C4E79DAA5CE5CFE", null);
            }
            final String path = this.iconPath;
            Bitmap bitmap = null;
            if (!StringUtils2.isEmpty(path)) {
                try {
                    bitmap = BitmapCreator.decodeFile(path);
                }
                catch (Exception ex) {
                    final int level = ErrorReporter.level;
                }
            }
            this.engineIcon = bitmap;
        }
        if (this.pendingInfo != null) {
            final String word = this.pendingInfo.word;
            final String url = this.pendingInfo.url;
            final String extra = this.pendingInfo.extra;
            // The hotword is published to static fields on SearchIntentFactory so that the search
            // intent built below can carry it, and the else branch clears them to empty strings so
            // an earlier hotword does not linger.
            SearchIntentFactory.hotWord = word;
            SearchIntentFactory.hotWordUrl = url;
            SearchIntentFactory.hotWordExtra = extra;
            this.text = word;
        }
        else {
            SearchIntentFactory.hotWord = "";
            SearchIntentFactory.hotWordUrl = "";
            SearchIntentFactory.hotWordExtra = "";
            // The stored text may be null, and the text view then keeps its layout default.
            this.text = SharedPrefs.getString(getContext(), "C3B04F95A17E80D9813EEE0D6456E74A", "ED55A568CD7F647EDAD370FDB487A52F", null);
        }
        final Context context = getContext();
        final Bitmap icon = this.engineIcon;
        final boolean lockScreenVisible = SettingFlags.getBoolean("6A28307A1ECB3CB47941FE5432476CC8", true);
        final String content = this.text;
        if (context != null) {
            // Cancels any existing notification before posting the rebuilt one under the same id.
            NotificationHelper.cancel(1014);
            RemoteViews views;
            // The layout with a settings button is themed either orange by a remote flag or with
            // the system notification text color, while the plain layout is used as is.
            if (QuickSearchConfig.isSettingEntryEnabled()) {
                views = new RemoteViews(context.getPackageName(), R.layout.notification_search_entry_with_setting);
                if (SettingFlags.getBoolean("d2407e2e7bcefadeefa9c0560507a200", false)) {
                    views.setInt(R.id.container, "setBackgroundColor", Color.parseColor("#FFFFC22E"));
                    views.setInt(R.id.input_box, "setBackgroundResource",
                            R.drawable.notification_search_with_setting_bg_orange);
                }
                else {
                    views.setTextColor(R.id.search_content, NotificationTheme.from(context).getTextColor());
                }
            }
            else {
                views = new RemoteViews(context.getPackageName(), R.layout.notification_search_entry);
            }
            if (icon != null) {
                views.setImageViewBitmap(R.id.engine_icon, icon);
            }
            if (StringUtils2.isNotEmpty(content)) {
                views.setTextViewText(R.id.search_content, content);
            }
            final NotificationBuilder builder = new NotificationBuilder(context);
            builder.contentView = views;
            builder.addFlag(2);
            builder.when = System.currentTimeMillis();
            builder.smallIcon = R.drawable.search_notify_small_icon;
            final ChannelInfo channel = ChannelInfo.searchChannel;
            builder.channelId = channel.id;
            if (!lockScreenVisible) {
                builder.priority = 1;
            }
            final Notification notification = builder.build();
            // A request code derived from the clock keeps the search box's PendingIntent apart
            // from the content intent's fixed code 1014; for example, a remainder of 5000 gives
            // the code 5001.
            final int requestCode = (int) (System.currentTimeMillis() % 2147483647L);
            final Intent intent = SearchIntentFactory.createIntent(context, "qsn");
            if (QuickSearchConfig.isSettingEntryEnabled()) {
                // This extra is put on the search intent before both PendingIntents for it are
                // created.
                intent.putExtra("pd", "QUICK_SEARCH_OPEN_WINDOW");
            }
            notification.contentIntent = PendingIntents.get(context, 1014, intent, 134217728);
            views.setOnClickPendingIntent(R.id.search_box, PendingIntents.get(context, requestCode + 1, intent, 134217728));
            if (QuickSearchConfig.isSettingEntryEnabled()) {
                final Intent settingIntent = SettingsIntents.create(1, context);
                views.setOnClickPendingIntent(R.id.entry_setting, PendingIntents.get(context, 1014, settingIntent, 134217728));
            }
            // The result of show feeds the _sne field and, on a first show, the sticky-push
            // success field.
            final boolean shown = NotificationHelper.show(1014, notification, channel);
            final InstallInfo installInfo = InstallInfo.getInstance();
            final StatEvent event = new StatEvent();
            event.put("ev_ct", "q_search");
            event.put("ev_ac", "_sne");
            final String notShown = "0";
            event.put("_sne", shown ? "1" : "0");
            event.put("_ini", installInfo.getValue(InstallKeys.initKey));
            event.build();
            StatReporter.send("nbusi", event);
            // The sticky-push event is sent only on a first show, that is when refresh is false.
            if (!refresh) {
                final InstallInfo stickyInstallInfo = InstallInfo.getInstance();
                final StatEvent stickyEvent = new StatEvent();
                stickyEvent.put("ev_ct", "others");
                stickyEvent.put("ev_ac", "2201");
                stickyEvent.put("spm", "stickypush");
                stickyEvent.put("type", "search");
                stickyEvent.put("success", shown ? "1" : notShown);
                stickyEvent.put("_ini", stickyInstallInfo.getValue(InstallKeys.initKey));
                stickyEvent.build();
                StatReporter.send("nbusi", stickyEvent);
            }
        }
        // Rearms the inherited service alarm on every call that passes the opening check.
        scheduleAlarm();
    }
}
