/*
 * Reports statistics from the immersed video window: opening through a deep link, and the action
 * and the result of opening a push there. Each method creates an event from a fixed key, puts its
 * arguments under named fields and commits it. Only the push-action method defers this work by
 * posting it to EventDispatcher, and only the result method adds the network type and cuts the URL
 * down to its host.
 */
package com.uc.ark.extend.media.immersed;

import android.net.NetworkInfo;

import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;

import ij.StatEventFactory;

import dispatch.EventDispatcher;

import network.NetworkUtil;
import urlutil.UrlHelper;

import stat.StatModule;

public class VideoImmersedStatHelper {

    @Stat
    public static void statOpenDeepLink(@LocalVar String id, @LocalVar String type, @LocalVar long chId, @LocalVar String contentType) {
        StatModule.StatEvent statEvent = StatEventFactory.create("a398da57bcd0cdf1bff1c43f6f7b3fc0");
        statEvent.putString("item_id", id);
        statEvent.putString("item_type", type);
        statEvent.putLong("ch_id1", chId);
        statEvent.putString("share_content_type", contentType);
        statEvent.commit();
    }

    @Stat
    public static void statOpenPushByImmersedWindowAction( String item_id,
                                                           String item_type,
                                                           long ch_id,
                                                           String load_from,
                                                           String page_type) {

        // The lambda captures the arguments, so the event carries the values passed at call time
        // even though it is built and committed when the dispatcher runs it.
        EventDispatcher.post(2, () -> {
                    StatModule.StatEvent statEvent =
                            StatEventFactory.create("370bbe0aecd9d80c94a52885953ce518");
                    statEvent.putString("item_id", item_id);
                    statEvent.putString("item_type", item_type);
                    statEvent.putLong("ch_id1", ch_id);
                    statEvent.putString("load_from", load_from);
                    statEvent.putString("page_type", page_type);
                    statEvent.commit();
                });
    }


    @Stat
    public static void statOpenPushByImmersedWindowResult(String item_id,
                                                          String item_type,
                                                          String load_from,
                                                          String url,
                                                          String scene_type,
                                                          String page_type) {

        NetworkInfo info = NetworkUtil.getActiveNetworkInfo();
        // ap is -1 when there is no active network; otherwise it is NetworkInfo.getType(), such as
        // ConnectivityManager.TYPE_WIFI.
        int ap_value = (info == null) ? -1 : info.getType();
        url = UrlHelper.getHost(url);
        StatModule.StatEvent statEvent =
                StatEventFactory.create("090457e7c016902d8615ee6721b4fa38");
        statEvent.putString("item_id", item_id);
        statEvent.putString("item_type", item_type);
        statEvent.putString("load_from", load_from);
        statEvent.putString("url", url);
        statEvent.putString("scene_type", scene_type);
        statEvent.putString("page_type", page_type);
        // putInt takes the value before the field name, the reverse of putString.
        statEvent.putInt(ap_value, "ap");
        statEvent.commit();

    }

}
