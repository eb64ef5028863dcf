/*
 * Routes inter-process messages for a background local-push service. Messages whose what is 65536
 * carry configuration. Command 401 copies cloud settings into PushPrefs and, when push is enabled
 * and the current hour is not refused, schedules a repeating alarm with code 701. Command 103
 * stores built-in parameters. Every other message is a trigger: an alarm firing (302) or a
 * forwarded broadcast (301), and both lead to tryShowPush. tryShowPush checks, in order, the
 * enabled flag, the common parameter, the show-count limit and the network, then throttles by a
 * timestamp kept in PushPrefs before calling PushSettings.show. onFinish runs after every message.
 */
package com.uc.browser.multiprocess.bgwork.push;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import platform.FeatureFlags;

import cn.PushSettings;

import com.airbnb.lottie.BuiltinParams;
import com.google.android.play.core.assetpacks.StartupState;
import com.uc.framework.uac.impl.ContextHolder;
import com.uc.processmodel.residentservices.ResidentAlarmService;

import prefs.ShortcutSupportChecker;

import id0.BaseService;
import id0.IpcClient;
import id0.Message;
import id0.ServiceConfig;

import pushstore.PushPrefs;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import text.StringUtil;

import network.NetworkUtil;

import util.StringUtils;

import wm.CountStore;

/**
 * 定时触发本地推送功能
 */
public class LocalPushService extends BaseService {
    public LocalPushService(ServiceConfig config) {
        super(config);
    }

    @Override
    public final void onMessage(Message message) {
        // A what of exactly 65536 selects the configuration commands; any other what value goes to
        // the trigger branch below.
        if (message.getWhat() == 65536) {
            switch (message.getCommand()) {
                case 401: {
                    // When the bundle is absent, the copy loop and the reload are skipped, but the
                    // alarm scheduling after this block still runs.
                    Bundle settings = message.getData().getBundle("uc_settings");
                    if (settings != null) {
                        // Each recognised key is copied into a store, often under a different
                        // store key; unrecognised keys are ignored. Most string values overwrite
                        // the stored one even when they are null or empty.
                        for (String key : settings.keySet()) {
                            Context context = getAppContext();
                            if ("push_fatigue_limit".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "msg_limit", value);
                            } else if ("SupportReceiveBcMsg".equals(key)) {
                                // Bundle.getBoolean yields false when the key holds a non-boolean
                                // value, so a value sent as a string turns this flag off.
                                boolean value = settings.getBoolean(key);
                                ShortcutSupportChecker.putBoolean(context, "6DE0D1F22C3E79FE2BC59D0C73440091", "should_show_notif", value);
                            } else if ("push_thumb_network".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "notif_icon_net", value);
                            } else if ("local_push_show_num_day".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "ls_limit", value);
                            } else if ("local_push_lock_s_num".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "ls_s_limit", value);
                            } else if ("local_push_switch".equals(key)) {
                                String value = settings.getString(key);
                                // Only this switch keeps its previous stored value when the
                                // incoming string is empty or null.
                                if (!StringUtils.isEmpty(value)) {
                                    PushPrefs.putString(context, "local_push_control", value);
                                }
                            } else if ("push_virbate_interal".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "vibrate_interval", value);
                            } else if ("local_push_re_api".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "local_push_re_api", value);
                            } else if ("local_push_re_interval".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "local_push_re_interval", value);
                            } else if ("local_push_refuse_scope".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "local_push_refuse_scope", value);
                            } else if ("local_push_white_list".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "local_push_white_list", value);
                            } else if ("push_lock_allow".equals(key)) { // 配置是否允许锁屏点亮通知
                                String lockScreenSwitch = settings.getString(key);
                                PushPrefs.putString(context, "push_lock_allow", lockScreenSwitch);
                            } else if ("push_up_ls".equals(key)) { // 配置是否允许向服务器上传push信息
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "push_upload_server", value);
                            } else if ("push_up_url".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "push_upload_server_url_json", value);
                            } else if ("push_up_mdt".equals(key)) {
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "push_upload_server_max_delay_time", value);
                            } else if ("push_ntf_limit".equals(key)) {
                                // 防骚扰阈值下限设置
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "push_ntf_limit", value);
                            } else if ("push_poll_msg_interval".equals(key)) {
                                // 拉消息间隔配置项
                                String value = settings.getString(key);
                                PushPrefs.putString(context, "push_poll_msg_interval", value);
                            } else if ("push_allow_show_fw_brand".equals(key)) {
                                // The flag stays false unless a non-empty list contains the
                                // lower-cased device brand as a substring. For example, "abc,def"
                                // with brand "Def" matches "def" and gives true. Because this is a
                                // substring test, a brand "de" would also match.
                                boolean flag = false;

                                String pushAllowSystemFw = settings.getString(key);
                                if (!StringUtils.isEmpty(pushAllowSystemFw)) {
                                    String brand = Build.BRAND;
                                    flag = pushAllowSystemFw.contains(brand.toLowerCase());
                                }

                                ShortcutSupportChecker.putBoolean(context, "6DE0D1F22C3E79FE2BC59D0C73440091", "push_system_fw_switch", flag); // 是否在该厂商的设备上使用系统框
                            } else if ("push_morning_hour_period".equals(key)
                                    || "push_afternoon_hour_period".equals(key)
                                    || "push_morning_show_count".equals(key)
                                    || "push_afternoon_show_count".equals(key)
                                    || "push_show_less_hour_switch".equals(key)
                                    || "push_clear_quota_hour".equals(key)) {
                                // These six keys are stored under their own incoming names.
                                String value = settings.getString(key);
                                PushPrefs.putString(context, key, value);
                            }
                        }
                        // Runs once, after every key in the bundle has been written.
                        StartupState.reloadPushSettings(getAppContext());
                    }
                    PushPrefs.isEnabled(PushSettings.from(getAppContext()).context);
                    // The alarm below is scheduled only when local push is enabled, whether or not
                    // a settings bundle arrived.
                    if (PushPrefs.isEnabled(PushSettings.from(getAppContext()).context)) {
                        // The refuse scope is a comma list of hours compared as unpadded decimal
                        // strings against HOUR_OF_DAY (0 to 23). For example, "0,1,23" at 01:30
                        // gives hour "1", which matches, so no alarm is set. "01" would never
                        // match. When the split yields no entries, every hour is allowed.
                        String[] reBlock = StringUtils.split(PushPrefs.getString(getAppContext(), "local_push_refuse_scope"), ",");
                        boolean allowShow = true;
                        if (reBlock.length > 0) {
                            String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                            List<String> list = Arrays.asList(reBlock);
                            if (list.contains(hour)) {
                                allowShow = false;
                            }
                        }

                        if (allowShow) {
                            // interval is configured in minutes
                            long reDelay = PushPrefs.getIntervalMinutes(getAppContext()) * 60000L;
                            long triggerTime = System.currentTimeMillis() + reDelay;
                            ResidentAlarmService.AlarmRequest localAlarm = new ResidentAlarmService.AlarmRequest();
                            // Case 302 below recognises a fired alarm only by this request code
                            // 701.
                            localAlarm.requestCode = 701;
                            localAlarm.method = 2;
                            localAlarm.type = 1;
                            localAlarm.triggerTime = triggerTime;
                            localAlarm.repeatInterval = reDelay;
                            // The alarm targets this service class, and its firing is expected
                            // back as command 302 carrying the request under "params".
                            IpcClient.instance().schedule(localAlarm, LocalPushService.class, null);
                        }

                    }
                    break;
                }
                case 103: {
                    // This branch uses ContextHolder.appContext rather than getAppContext().
                    Context context = ContextHolder.appContext;
                    // The first three values are skipped only when null, so an empty string
                    // overwrites them. The values after these are skipped when null or empty.
                    String keyUbiLang = message.getData().getString("buildin_key_ubi_lang");
                    if (keyUbiLang != null) {
                        BuiltinParams.put(context, "buildin_key_ubi_lang", keyUbiLang);
                    }

                    String keyUbiInflowLang = message.getData().getString("buildin_key_ubi_inflow_lang");
                    BuiltinParams.get(context, "buildin_key_ubi_inflow_lang");
                    if (keyUbiInflowLang != null) {
                        BuiltinParams.put(context, "buildin_key_ubi_inflow_lang", keyUbiInflowLang);
                    }

                    String keyUbiDs = message.getData().getString("buildin_key_ubi_ds");
                    if (keyUbiDs != null) {
                        BuiltinParams.put(context, "buildin_key_ubi_ds", keyUbiDs);
                    }

                    String keyUbiCommInparam = message.getData().getString("buildin_key_ubi_common_param");
                    BuiltinParams.get(context, "buildin_key_ubi_common_param");
                    // tryShowPush returns early while this stored parameter is empty, so no local
                    // push can show until a non-empty value has been delivered here.
                    if (!StringUtils.isEmpty(keyUbiCommInparam)) {
                        BuiltinParams.put(context, "buildin_key_ubi_common_param", keyUbiCommInparam);
                    }

                    String keyUnlockText = message.getData().getString("local_push_unlock_string");
                    if (!StringUtils.isEmpty(keyUnlockText)) {
                        BuiltinParams.put(context, "local_push_unlock_string", keyUnlockText);
                    }

                    String pushRetryIntervalValue = message.getData().getString("check_retry_interval");
                    if (!StringUtils.isEmpty(pushRetryIntervalValue)) {
                        BuiltinParams.put(context, "check_retry_interval", pushRetryIntervalValue);
                    }

                    String pushUserTimeDelay = message.getData().getString("push_n_usr_time_delay");
                    if (!StringUtils.isEmpty(pushUserTimeDelay)) {
                        BuiltinParams.put(context, "push_n_usr_time_delay", pushUserTimeDelay);
                    }

                    String pushUserDayMsgCount = message.getData().getString("push_n_usr_day_msg_cnt");
                    if (!StringUtils.isEmpty(pushUserDayMsgCount)) {
                        BuiltinParams.put(context, "push_n_usr_day_msg_cnt", pushUserDayMsgCount);
                    }

                    String pushFirstStartupTime = message.getData().getString("first_startup_time");
                    if (!StringUtils.isEmpty(pushFirstStartupTime)) {
                        // A value that does not parse as a long is stored as 0.
                        ShortcutSupportChecker.putLong(context, "99DCA21DE72E0F690D878C04DC24249B", "first_startup_time", StringUtil.toLongOr(0L, pushFirstStartupTime), false);
                    }
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (message.getCommand()) {
                case 302: {
                    // A missing request is ignored. Only code 701, the alarm scheduled by command
                    // 401, triggers a show.
                    ResidentAlarmService.AlarmRequest request = (ResidentAlarmService.AlarmRequest) message.getData().getSerializable("params");
                    if (request == null) {
                        break;
                    }

                    if (request.requestCode == 701) {
                        tryShowPush(1, "");
                    }

                    break;
                }
                case 301: {
                    // Three broadcast actions are handled. Connectivity changes and message polls
                    // use trigger type 1 with no extra. An app change uses type 3 with the
                    // previous package name.
                    Intent intent = message.getData().getParcelable("intent");
                    if (intent != null) {
                        String action = intent.getAction();
                        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) { // 网络状态变化
                            tryShowPush(1, "");
                        } else if ("com.uc.intent.action.app.change".equals(action)) { // 打开/切换应用
                            Bundle extras = intent.getExtras();
                            if (extras != null) {
                                String pack = extras.getString("pre");
                                if (!StringUtils.isEmpty(pack)) {
                                    // The package in the "pre" extra becomes the value matched
                                    // against the whitelist in tryShowPush.
                                    tryShowPush(3, pack);
                                }
                            }
                        } else if ("com.uc.intent.action.msg.poll".equals(action)) { // 长连消息
                            tryShowPush(1, "");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Reached for every message, including unknown commands and the early break on a null
        // alarm request.
        onFinish();
    }

    /**
     * Returns without showing at the first failed gate: push disabled, common parameter empty,
     * show count at or over the limit, or no network. Type 1 is then throttled by
     * "local_push_re_time" and the refuse hours. Type 3 is throttled by
     * "local_push_app_exit_re_time" and the package whitelist. Any other trigger type does
     * nothing.
     */
    public final void tryShowPush(int triggerType, String extra) {
        final PushSettings center = PushSettings.from(getAppContext());
        Context context = center.context;
        if (!PushPrefs.isEnabled(context)) {
            return;
        }

        String parames = BuiltinParams.get(context, "buildin_key_ubi_common_param");
        if (StringUtils.isEmpty(parames)) {
            return;
        }

        String statisticsPushCountStr = CountStore.getString(context, "last_show_count");
        // A missing or unparseable count counts as 0. The limit defaults to 5, so a stored count
        // of "5" blocks any show while the limit is unset.
        int statisticsPushCount = StringUtil.toIntOr(0, statisticsPushCountStr);
        int pushMaxCount = CountStore.Shared.instance().event.getInt("msg_limit", 5);
        if (statisticsPushCount >= pushMaxCount) {
            return;
        }

        if (!NetworkUtil.isConnected()) {
            return;
        }

        switch (triggerType) {
            case 1: {
                long currentTime = System.currentTimeMillis();
                long reDelay = PushPrefs.getIntervalMinutes(context) * 60000L;
                // A missing or unparseable last time becomes -1, so the first check passes for any
                // realistic current time.
                long lastReTime = StringUtil.toLongOr(-1L, PushPrefs.getString(context, "local_push_re_time"));
                if (currentTime - lastReTime >= reDelay) {
                    String[] reBlock = StringUtils.split(PushPrefs.getString(context, "local_push_refuse_scope"), ",");
                    boolean allowShow = true;
                    if (reBlock.length > 0) {
                        String hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                        List<String> list = Arrays.asList(reBlock);
                        if (list.contains(hour)) {
                            allowShow = false;
                        }
                    }
                    if (allowShow) {
                        boolean isInForeground = FeatureFlags.isInForeground(context);
                        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                        boolean isLocked = km.isKeyguardLocked();
                        int show;
                        // Show mode passed to center.show: 0 when in the foreground with the
                        // keyguard locked, 1 when in the foreground and unlocked, and -1 in the
                        // background.
                        if (isInForeground && isLocked) { // 前台且锁屏的状态
                            show = 0;
                        } else if (isInForeground) {
                            show = 1;
                        } else {
                            show = -1;
                        }
                        center.show(show, "");
                        long delay = PushPrefs.getIntervalMinutes(context) * 60000L;
                        // Stores now minus three quarters of the interval, so the next type 1 show
                        // is allowed after only a quarter of the interval. For example, 60 minutes
                        // is 3,600,000 ms; divided by 4 and times 3 gives 2,700,000, so the check
                        // passes again 15 minutes later. The division comes first, so any
                        // remainder from dividing by 4 is dropped.
                        PushPrefs.putString(context, "local_push_re_time", String.valueOf(System.currentTimeMillis() - (delay / 4 * 3)));
                    }
                }
                break;
            }
            case 3: {
                long currentTime = System.currentTimeMillis();
                long delayTime = PushPrefs.getIntervalMinutes(context) * 60000L;
                long lastExitAppTime = StringUtil.toLongOr(-1L, PushPrefs.getString(context, "local_push_app_exit_re_time"));
                // App-change shows use their own timestamp and wait the full interval,
                // independently of type 1.
                if (currentTime - lastExitAppTime >= delayTime) {
                    if (StringUtils.isEmpty(extra)) {
                        return;
                    }

                    String whiteList = PushPrefs.getString(context, "local_push_white_list");
                    if (StringUtils.isEmpty(whiteList)) {
                        return;
                    }

                    // The whitelist holds "|"-separated entries of the form "type,package". An
                    // entry matches when its type equals the trigger type as a string and its
                    // package equals extra exactly. For example, "3,a.b.c|1,x.y" with extra
                    // "a.b.c" allows the show. Entries that do not split into exactly two parts
                    // are skipped.
                    String[] splitList = StringUtils.split(whiteList, "|");
                    if (splitList.length <= 0) {
                        return;
                    }

                    boolean allow = false;
                    for (String item : splitList) {
                        if (!StringUtils.isEmpty(item)) {
                            String[] pkgItem = item.split(",");
                            if (pkgItem.length == 2) {
                                if (StringUtils.isEqual(String.valueOf(triggerType), pkgItem[0])) { // 配置的APP
                                    if (StringUtils.isEqual(extra, pkgItem[1])) { // 和配置列表的App名称是否一致
                                        allow = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (allow) {
                        center.show(triggerType, extra);
                        // The timestamp is updated only when a push was actually shown, and it is
                        // set to the current time with no offset.
                        PushPrefs.putString(context, "local_push_app_exit_re_time", String.valueOf(System.currentTimeMillis()));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
