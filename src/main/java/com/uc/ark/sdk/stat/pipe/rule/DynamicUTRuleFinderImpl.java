/*
 * Resolves a statistics rule id to a StatRuleEntity by combining a per-instance map with a large
 * built-in table. find checks the map first, then falls back to the static find0 switch, and
 * stores any entity find0 builds, so later lookups for that id return the same object. An id that
 * is in neither the map nor the table gives null and is not stored. put registers or replaces a
 * rule for an id, and that rule then shadows any built-in entry with the same id. remove drops the
 * map entry, so the next find rebuilds the built-in rule if one exists. Each built-in rule is a
 * StatRuleEntity built from fixed positional arguments, and most of them also get a set of
 * parameter names stored under the "keys" entry of their params map.
 */
package com.uc.ark.sdk.stat.pipe.rule;

import androidx.fragment.app.d_2;

import b1.PathUtils;

import b2.KeySetUtils;

import com.MelvaLor.Apollo.SetUtils;
import com.MelvaLor.Apollo.SingleSetUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Each instance has its own map, so two finders never see each other's cached or put rules. Both
 * still fall back to the same static table in find0, which holds no state between calls.
 */
public class DynamicUTRuleFinderImpl implements UTRuleFinder {
    /**
     * Keyed by rule id only. find fills it lazily, put fills it directly, and remove empties it
     * one id at a time. The field is package-private, so other code in this package can also read
     * or change it without going through these methods.
     */
    Map<String, StatRuleEntity> mRulesEntityMap;

    /**
     * The map starts empty, so the first find for any id always reaches find0. A HashMap accepts a
     * null key, so a put with a null id is stored and not rejected.
     */
    public DynamicUTRuleFinderImpl() {
        mRulesEntityMap = new HashMap<>();
    }

    // Builds the built-in rule for the given id, with its allowed parameter names under "keys"; null if unknown.
    private static StatRuleEntity find0(String ruleId) {
        // Each case assigns this before using it and then returns, so no value carries from one
        // case into the next.
        StatRuleEntity entity;
        // The helpers' results are assigned here, so each helper must return a HashSet or a
        // subclass of it. The element type is left raw, and every element written in this file is
        // a String literal.
        HashSet set;
        // A String switch matches by hashCode and then equals, so an id must match a case exactly,
        // including letter case. A null ruleId throws NullPointerException here instead of
        // reaching default. Two identical case labels would not compile, so each id appears only
        // once in the table.
        switch (ruleId) {
            case "f93cb1cbbab4dc80d40eb67fd367422b":
                // Each constructor call in this switch passes ruleId first and null last. The
                // eighth argument is the tenth and eleventh joined by a dot: "pic_ad" + "." +
                // "fill" gives "pic_ad.fill". The third argument is "page_ucbrowser_" followed by
                // the fifth, and the ninth repeats the fifth.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pic_ad.fill", "wa", "pic_ad", "fill", 5, false, null);
                // SetUtils.setOf is called with exactly three names in every use in this file. The
                // pic_ad.ins and pic_ad.show cases pass the same three names in their own calls,
                // so editing this list does not change those rules.
                set = SetUtils.setOf("na", "adn", "ch");
                // The set is stored in the entity's own params map under the literal key "keys".
                // The cases that return the entity straight from the constructor skip this step,
                // so their params get no "keys" entry from this method.
                entity.params.put("keys", set);
                // Each case returns before the next label, so no case falls through into another
                // and each id gets exactly the entity built in its own branch.
                return entity;
            case "448cf80ae03ee5ac6bd21bc6a4e15538":
                // The dotted eighth argument "video.voice_post" comes from the group "video" and
                // the name "voice_post". As in most rules here, the page is the plain wa one and
                // "wa" is in the fifth and ninth positions.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.voice_post", "wa", "video", "voice_post", 5, false, null);
                // KeySetUtils.setOf takes exactly five names in every use in this file. Here five
                // names go in, and reco_id is added on the next line, so six names are written for
                // this rule. That add needs the returned set to accept new elements.
                set = KeySetUtils.setOf("reply_id", "granted", "type", "item_type", "item_id");
                set.add("reco_id");
                entity.params.put("keys", set);
                return entity;
            case "c53491c0d227280e0886d60a5165962b":
                // list.enter_sec is "list" joined to "enter_sec". Besides the id, only the event
                // parts and the key names differ from the pic_ad rules above.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.enter_sec", "wa", "list", "enter_sec", 5, false, null);
                set = SetUtils.setOf("enter_name", "ch_id1", "action");
                entity.params.put("keys", set);
                return entity;
            case "ab6792a06eb3610084c475bd628b023f":
                // list.ad_dislike has eight names written for it: five passed to KeySetUtils here
                // and three more passed to the call on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_dislike", "wa", "list", "ad_dislike", 5, false, null);
                set = KeySetUtils.setOf("na", "adstyle", "slot", "ch_id1", "adwork");
                d_2.c(set, "resIx", "adId", "ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "767b529454029c7badba9c0e8713eb52":
                // PathUtils.setOf takes exactly two names in every use in this file. Here it gets
                // status and item_id for the stb.webrecover rule, and the eighth argument is again
                // the group and name joined by a dot.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "stb.webrecover", "wa", "stb", "webrecover", 5, false, null);
                set = PathUtils.setOf("status", "item_id");
                entity.params.put("keys", set);
                return entity;
            case "846fbd446731e4ea12ab235043ec244e":
                // video.v_preload_hit has thirteen names written across three calls: five here and
                // four on each of the next two lines. item_id and reco_id are among them, as in
                // many of the video rules.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.v_preload_hit", "wa", "video", "v_preload_hit", 5, false, null);
                set = KeySetUtils.setOf("play_type", "net_type", "app", "mt", "reco_id");
                com.adjust.sdk.network.a_2.d(set, "from", "ch_id", "scene", "item_id");
                com.adjust.sdk.network.a_2.d(set, "rst", "url", "player", "source");
                entity.params.put("keys", set);
                return entity;
            case "0f9b7c03ee0fd680583deb9dcce040ac":
                // A performance rule. The third argument "page_ucbrowser_wa_perf" is
                // "page_ucbrowser_" + "wa_perf", and "wa_perf" also fills the ninth position where
                // plain rules have "wa". The dotted eighth argument still follows group.name.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.web_warm", "wa_perf", "perf", "web_warm", 5, false, null);
                set = SetUtils.setOf("machine_level", "time", "step");
                entity.params.put("keys", set);
                return entity;
            case "a87ff3e1c51feb1dd8affb759fbf4be2":
                // wesubscription.show writes the same six names, in the same order, as
                // subscription.show further down. The two lists are separate literals, so a change
                // to one does not reach the other.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "wesubscription.show", "wa", "wesubscription", "show", 5, false, null);
                set = KeySetUtils.setOf("type", "name", "id", "oa_type", "oa_id");
                set.add("target");
                entity.params.put("keys", set);
                return entity;
            case "5d1527ca4cd392fa5f94561d269fe727":
                // ark_ad.insert has nine names written: five here and four passed on the next
                // line. ad_dsp_id, ad_pos, ad_style and refresh_index come back in several other
                // ark_ad rules below.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.insert", "wa", "ark_ad", "insert", 5, false, null);
                set = KeySetUtils.setOf("ad_dsp_id", "advertiser", "ad_pos", "refresh_index", "ad_style");
                com.adjust.sdk.network.a_2.d(set, "scenes", "channel", "slot", "ad_id");
                entity.params.put("keys", set);
                return entity;
            case "7d007934d22dd3965424f1e14e0e1178":
                // special.enter_spc passes the same two names as special.show_spc, special_name
                // and special_id, and only its eleventh argument and its id differ.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "special.enter_spc", "wa", "special", "enter_spc", 5, false, null);
                set = PathUtils.setOf("special_name", "special_id");
                entity.params.put("keys", set);
                return entity;
            case "2c0eb1ebb219e642cffc070d36f5fb49":
                // article_ad.ad_error has nine names written across two calls. aderror and
                // aderrormsg also appear in the list.ad_error and list.ad_cb rules, which are
                // separate literals.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article_ad.ad_error", "wa", "article_ad", "ad_error", 5, false, null);
                set = KeySetUtils.setOf("aderrormsg", "na", "slot", "ch_id1", "aderror");
                com.adjust.sdk.network.a_2.d(set, "adstyle", "adwork", "adpos", "adId");
                entity.params.put("keys", set);
                return entity;
            case "659502013aa82b640ec77820394df98e":
                // shortcut.result takes three names through SetUtils. shortcut.operation and
                // shortcut.open further down have their own name lists, and scene is the one name
                // written for all three.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "shortcut.result", "wa", "shortcut", "result", 5, false, null);
                set = SetUtils.setOf("result", "state", "scene");
                entity.params.put("keys", set);
                return entity;
            case "84e5fe4d991e8f87d5dd9f28a987e70d":
                // page_load_style joins "article" and "page_load_style". The name set has one
                // element, built by SingleSetUtils, which takes exactly one name in every use in
                // this file.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article.page_load_style", "wa", "article", "page_load_style", 5, false, null);
                set = SingleSetUtils.setOf("action");
                entity.params.put("keys", set);
                return entity;
            case "8b3b25402eb3fa18ec9f09c669a8c702":
                // staytm_o.ch_tm_o passes the same two names as staytm.ch_tm, ch_id and tm_vl, but
                // PathUtils receives them in a different order.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "staytm_o.ch_tm_o", "wa", "staytm_o", "ch_tm_o", 5, false, null);
                set = PathUtils.setOf("ch_id", "tm_vl");
                entity.params.put("keys", set);
                return entity;
            case "c7f68027a538ef1f16bb0dc046f3894f":
                // audio.switch has eight names written: five to KeySetUtils and three passed on
                // the next line. It shares title, url, from and item_type with audio.icon and
                // audio_tm.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "audio.switch", "wa", "audio", "switch", 5, false, null);
                set = KeySetUtils.setOf("title", "url", "from", "ch_id", "item_type");
                d_2.c(set, "item_id", "reco_id", "action");
                entity.params.put("keys", set);
                return entity;
            case "fbe466cc1d5670e97cb6bcd54b52ca3d":
                // The comment.userset rule and comment.comment both use "comment" as the tenth
                // argument, but their key lists are written separately.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "comment.userset", "wa", "comment", "userset", 5, false, null);
                set = SetUtils.setOf("settype", "enter", "action");
                entity.params.put("keys", set);
                return entity;
            case "ff9ed66f32d2bd92e66c9144cca006bf":
                // video.v_plhr has eleven names written: five here, four on the next line and two
                // added directly (rst and source).
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.v_plhr", "wa", "video", "v_plhr", 5, false, null);
                set = KeySetUtils.setOf("play_type", "app", "mt", "reco_id", "from");
                com.adjust.sdk.network.a_2.d(set, "ch_id", "scene", "item_id", "net");
                set.add("rst");
                set.add("source");
                entity.params.put("keys", set);
                return entity;
            case "674a5abd88680b9e068e826710f46387":
                // A logserver rule. The eighth, tenth and eleventh arguments are all
                // "comment_action" and not a dotted pair, and the boolean before null is true, as
                // in the other page_ucbrowser_logserver cases in this switch.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "comment_action", "logserver", "comment_action", "comment_action", 5, true, null);
                // comment_action has twenty-five names written: five here and four on each of the
                // five lines that follow. The long list is kept as one set stored under "keys".
                set = KeySetUtils.setOf("quick_tag", "ab_id", "related_itemid", "ch_id2", "item_type");
                com.adjust.sdk.network.a_2.d(set, "app", "voice_tm", "comment_type", "comment_id");
                com.adjust.sdk.network.a_2.d(set, "action", "num", "entrance", "page_type");
                com.adjust.sdk.network.a_2.d(set, "pics", "content_type", "daoliu_type", "reply_id");
                com.adjust.sdk.network.a_2.d(set, "comment_ref_id", "comment_people_id", "people_id", "ct_lang");
                com.adjust.sdk.network.a_2.d(set, "is_hot", "ch_id1", "item_id", "reco_id");
                entity.params.put("keys", set);
                return entity;
            case "45cc6a63af7c97946e218c2aad7f87c8":
                // A logserver_monitor rule. The third argument is "page_ucbrowser_" +
                // "logserver_monitor", the three event positions repeat "diagnostic", and unlike
                // the plain logserver rules the boolean is false.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver_monitor", "a2s16", "logserver_monitor", "", "", "diagnostic", "logserver_monitor", "diagnostic", "diagnostic", 5, false, null);
                set = SetUtils.setOf("host", "failed_info", "diag_info");
                entity.params.put("keys", set);
                return entity;
            case "3a238418510afed9d485ae2796350bfb":
                // perf.glide has eight names written: five to KeySetUtils and three passed to the
                // call after it. step and step_time also appear in perf.card_process.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.glide", "wa_perf", "perf", "glide", 5, false, null);
                set = KeySetUtils.setOf("url", "file_size", "data_source", "disk_cache", "machine_year");
                d_2.c(set, "step_time", "step_step_time", "step");
                entity.params.put("keys", set);
                return entity;
            case "423e891f0aafaa8c241f64dec95e2444":
                // video.toast uses two names through PathUtils. The group is "video" and the name
                // is "toast", which give the dotted "video.toast".
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.toast", "wa", "video", "toast", 5, false, null);
                set = PathUtils.setOf("action", "type");
                entity.params.put("keys", set);
                return entity;
            case "dc59d0c0d163107d1e8d4b8329b3dd76":
                // perf.webt has sixteen names written across four calls: five, then four, four and
                // three.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.webt", "wa_perf", "perf", "webt", 5, false, null);
                set = KeySetUtils.setOf("had_warm_up_web", "first_open_web", "load_from", "c1", "t3");
                com.adjust.sdk.network.a_2.d(set, "t2", "t1", "t0", "ap");
                com.adjust.sdk.network.a_2.d(set, "_isp", "url_type", "url", "net_type");
                d_2.c(set, "core", "type", "tm_vl");
                entity.params.put("keys", set);
                return entity;
            case "dbb3933476ac7c0bcbcfd3ef2ec73220":
                // The like rule follows the logserver form: "like" in all three event positions
                // and true before the final null. Fourteen names are written for it, five here and
                // four on each of the next two lines.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "like", "logserver", "like", "like", 5, true, null);
                set = KeySetUtils.setOf("ab_id", "related_itemid", "source", "site", "enter");
                com.adjust.sdk.network.a_2.d(set, "state", "item_type", "cate_id", "ch_id2");
                com.adjust.sdk.network.a_2.d(set, "ch_id1", "item_id", "reco_id", "app");
                entity.params.put("keys", set);
                return entity;
            case "fcd3f7bb7f717de63b7ed74eb5f5438b":
                // video.v_err has seventeen names written: five here and four on each of the next
                // three lines. The logserver v_err rule further down has its own, shorter list.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.v_err", "wa", "video", "v_err", 5, false, null);
                set = KeySetUtils.setOf("app", "end_type", "apollo_so", "st", "net");
                com.adjust.sdk.network.a_2.d(set, "source", "url", "mt", "reco_id");
                com.adjust.sdk.network.a_2.d(set, "from", "ch_id", "scene", "item_id");
                com.adjust.sdk.network.a_2.d(set, "prepared", "msg", "player", "id");
                entity.params.put("keys", set);
                return entity;
            case "3a3c056599ec70a7da28faaf6f7cb995":
                // staytm.rd_tm has twelve names written: five here, four on the next line and
                // three on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "staytm.rd_tm", "wa", "staytm", "rd_tm", 5, false, null);
                set = KeySetUtils.setOf("play_type", "con_pos", "con_name", "is_rf", "local_reco");
                com.adjust.sdk.network.a_2.d(set, "item_type", "style_type", "track_entry", "reco_id");
                d_2.c(set, "item_id", "ch_id", "tm_vl");
                entity.params.put("keys", set);
                return entity;
            case "689b8a0114f285bbb9f3dd78091ed28a":
                // imgload, a logserver_monitor rule, has seven names written: five to KeySetUtils
                // plus source and cost_time added one at a time.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver_monitor", "a2s16", "logserver_monitor", "", "", "imgload", "logserver_monitor", "imgload", "imgload", 5, false, null);
                set = KeySetUtils.setOf("sevip", "url", "client_code", "result", "domain");
                set.add("source");
                set.add("cost_time");
                entity.params.put("keys", set);
                return entity;
            case "581d1566c6bcef3fc6934d54509ca78b":
                // ark_ad.try_refresh has eleven names written: five here, four on the next line,
                // then scenes and slot added directly.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.try_refresh", "wa", "ark_ad", "try_refresh", 5, false, null);
                set = KeySetUtils.setOf("cache_scene", "refresh_index_in_ch", "change_count", "is_pull_down", "is_db_data");
                com.adjust.sdk.network.a_2.d(set, "is_disabled", "is_new_user", "refresh_index", "channel");
                set.add("scenes");
                set.add("slot");
                entity.params.put("keys", set);
                return entity;
            case "b6350a18387db0d0971254fc59fdee33":
                // video.voice_end has twelve names written: five here, four on the next line and
                // three on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.voice_end", "wa", "video", "voice_end", 5, false, null);
                set = KeySetUtils.setOf("reply_id", "play_tm", "is_pause", "end_type", "play_type");
                com.adjust.sdk.network.a_2.d(set, "voice_tm", "comment_id", "type", "pos");
                d_2.c(set, "item_type", "item_id", "reco_id");
                entity.params.put("keys", set);
                return entity;
            case "55fe8b666d36af6a4ba66cf3d65ac011":
                // The clk rule is a logserver rule with true before null. It has fifteen names
                // written across four calls: five, four, four and three.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "clk", "logserver", "clk", "clk", 5, true, null);
                set = KeySetUtils.setOf("play_type", "special_id", "expo_id", "clk_tag", "scene");
                com.adjust.sdk.network.a_2.d(set, "tag_id", "tag_pos", "sub_entry", "pl_tm");
                com.adjust.sdk.network.a_2.d(set, "real_type", "ev_vl", "trace_item", "trace_pv");
                d_2.c(set, "app", "item_id", "reco_id");
                entity.params.put("keys", set);
                return entity;
            case "f1fec85a935d979031e62ad0836619ba":
                // pic_ad.ins passes the same three names as pic_ad.fill and pic_ad.show, and only
                // its eleventh argument "ins" and its id set it apart.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pic_ad.ins", "wa", "pic_ad", "ins", 5, false, null);
                set = SetUtils.setOf("na", "adn", "ch");
                entity.params.put("keys", set);
                return entity;
            case "07cd2191f5dd5f2b3f0e55e4ab37b2a0":
                // prld_content_cnt joins "article" and "prld_content_cnt". ap is one of its three
                // names, and ap is also written for several of the perf and network rules.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article.prld_content_cnt", "wa", "article", "prld_content_cnt", 5, false, null);
                set = SetUtils.setOf("ap", "plc_s", "plc_l");
                entity.params.put("keys", set);
                return entity;
            case "98cbd7d3206501b6f03f40285cf829ac":
                // eptm is a logserver rule with true before null. Thirteen names are written for
                // it: five, then four and three across the next two calls.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "eptm", "logserver", "eptm", "eptm", 5, true, null);
                set = KeySetUtils.setOf("app", "daoliu_type", "content_type", "local_reco", "ark_type");
                com.adjust.sdk.network.a_2.d(set, "dim_td", "tm_vl", "real_type", "item_type");
                d_2.c(set, "item_id", "reco_id", "ch_id1");
                entity.params.put("keys", set);
                return entity;
            case "cc8152be082168ea0dce5ee03290c18b":
                // ech is a logserver rule. Its two names, new_ids and old_ids, go through
                // PathUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "ech", "logserver", "ech", "ech", 5, true, null);
                set = PathUtils.setOf("new_ids", "old_ids");
                entity.params.put("keys", set);
                return entity;
            case "b78594b788d5293ccf4615001d3c088e":
                // video.video_dw takes its five names in one KeySetUtils call, so its key list
                // needs nothing more.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.video_dw", "wa", "video", "video_dw", 5, false, null);
                set = KeySetUtils.setOf("install", "ch_id1", "item_id", "target", "operation");
                entity.params.put("keys", set);
                return entity;
            case "491018227f36107611c5608f76f96b76":
                // The download logserver rule has eleven names written: five, then four on the
                // next line, then enter and app added directly.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "download", "logserver", "download", "download", 5, true, null);
                set = KeySetUtils.setOf("ab_id", "ch_id2", "related_itemid", "article_id", "people_id");
                com.adjust.sdk.network.a_2.d(set, "ch_id1", "item_type", "reco_id", "item_id");
                set.add("enter");
                set.add("app");
                entity.params.put("keys", set);
                return entity;
            case "658e9050429b650cf0b705a969daf8bb":
                // lbs.request has six names written: five to KeySetUtils plus source. The lbs
                // logserver rule further down has a separate list.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "lbs.request", "wa", "lbs", "request", 5, false, null);
                set = KeySetUtils.setOf("apn", "tm_vl", "errorcode", "access", "state");
                set.add("source");
                entity.params.put("keys", set);
                return entity;
            case "4555821befe32fc16f3fc2a1b758daf2":
                // pop_dislike.appear writes the same seven names as pop_dislike.click: five in one
                // call, then ch_id1 and ch_id2 added.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pop_dislike.appear", "wa", "pop_dislike", "appear", 5, false, null);
                set = KeySetUtils.setOf("item_id", "entrance", "type", "reasons", "app");
                set.add("ch_id1");
                set.add("ch_id2");
                entity.params.put("keys", set);
                return entity;
            case "691140fdd117aa504065a6590158da45":
                // subscription.show writes the same six names as wesubscription.show above. Only
                // the tenth argument and the dotted eighth argument differ between the two.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "subscription.show", "wa", "subscription", "show", 5, false, null);
                set = KeySetUtils.setOf("type", "name", "id", "oa_type", "oa_id");
                set.add("target");
                entity.params.put("keys", set);
                return entity;
            case "06dbfa986ac104c11fcf3408a6615b72":
                // ugc.ugc_upload_task has eleven names written: five here, four on the next line,
                // then task_tsize and task_id added.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ugc.ugc_upload_task", "wa", "ugc", "ugc_upload_task", 5, false, null);
                set = KeySetUtils.setOf("task_errmsg", "task_errcode", "task_fail_tp", "task_result", "ap");
                com.adjust.sdk.network.a_2.d(set, "task_pic_cnt", "task_ctm", "task_topic_id", "task_pub_tp");
                set.add("task_tsize");
                set.add("task_id");
                entity.params.put("keys", set);
                return entity;
            case "4b40a1a7532cb8d2ffe29ea3f96cb71e":
                // list.scroll has two names through PathUtils, and "list" + "." + "scroll" gives
                // the eighth argument.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.scroll", "wa", "list", "scroll", 5, false, null);
                set = PathUtils.setOf("ch_id1", "srl_drt");
                entity.params.put("keys", set);
                return entity;
            case "c48e0977d455dc12a266a7cb05bd6047":
                // ct_share.short_link_req uses three names through SetUtils. The group "ct_share"
                // and the name "short_link_req" join with a dot.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ct_share.short_link_req", "wa", "ct_share", "short_link_req", 5, false, null);
                set = SetUtils.setOf("action_type", "result_code", "short_type");
                entity.params.put("keys", set);
                return entity;
            case "08b9611991e86f965eba3d0d082bd050":
                // list.ad_insert has ten names written: five here, four on the next line and adId
                // added after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_insert", "wa", "list", "ad_insert", 5, false, null);
                set = KeySetUtils.setOf("ev_lb", "ap", "na", "loadmore", "adstyle");
                com.adjust.sdk.network.a_2.d(set, "slot", "ch_id1", "adwork", "resIx");
                set.add("adId");
                entity.params.put("keys", set);
                return entity;
            case "066d72287c7e208fc601781237892262":
                // follow_action is a logserver rule with fifteen names written: five here, four on
                // each of the next two lines, then item_id and reco_id added. It shares most of
                // them with follow_show.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "follow_action", "logserver", "follow_action", "follow_action", 5, true, null);
                set = KeySetUtils.setOf("i_scene", "oa_type", "oa_id", "style", "i_cardtype");
                com.adjust.sdk.network.a_2.d(set, "position", "i_page", "category", "follow_name");
                com.adjust.sdk.network.a_2.d(set, "follow_id", "entrance", "operation", "item_type");
                set.add("item_id");
                set.add("reco_id");
                entity.params.put("keys", set);
                return entity;
            case "a692197bcbe2e49ed0f8777d8ea81df0":
                // list.ad_ninsert has eight names written: five to KeySetUtils and three passed on
                // the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_ninsert", "wa", "list", "ad_ninsert", 5, false, null);
                set = KeySetUtils.setOf("na", "adwork", "slot", "adstyle", "ch_id1");
                d_2.c(set, "adpos", "reason", "ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "c84f41d18b5e5ad82638f83ea817bf21":
                // article.prld_count shares ap with article.prld_content_cnt, but its other two
                // names differ.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article.prld_count", "wa", "article", "prld_count", 5, false, null);
                set = SetUtils.setOf("ap", "plc_r", "plc_a");
                entity.params.put("keys", set);
                return entity;
            case "c5b657faac138a4247555e39b84ccdef":
                // dev_data is a logserver rule with six names written: five short names in one
                // call plus ml.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "dev_data", "logserver", "dev_data", "dev_data", 5, true, null);
                set = KeySetUtils.setOf("asdk", "tmem", "wh", "rom", "bd");
                set.add("ml");
                entity.params.put("keys", set);
                return entity;
            case "b2f77c8eb3703b4a6b6030a680f43d1e":
                // sec_eyt.int_dec_error has the single name err_cd, the same as int_on_er and
                // int_eyt_error. Each of the three builds its own set.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "sec_eyt.int_dec_error", "wa", "sec_eyt", "int_dec_error", 5, false, null);
                set = SingleSetUtils.setOf("err_cd");
                entity.params.put("keys", set);
                return entity;
            case "3b3d6c4b98402cd0be5e638646ecf010":
                // spacex.con_req takes its five names in one KeySetUtils call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "spacex.con_req", "wa", "spacex", "con_req", 5, false, null);
                set = KeySetUtils.setOf("ap", "net", "metamsg", "metacode", "time");
                entity.params.put("keys", set);
                return entity;
            case "d8b7d851e6a3fb836f6b324d6a8ba9bb":
                // pic_ad.show is the third pic_ad rule with the na, adn, ch list. pic_ad.req and
                // pic_ad.err also have three names, and pic_ad.ask has two.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pic_ad.show", "wa", "pic_ad", "show", 5, false, null);
                set = SetUtils.setOf("na", "adn", "ch");
                entity.params.put("keys", set);
                return entity;
            case "41a39185bc6659b6dcfb9022e17d7c82":
                // article.back has a single name, bk_op, in a one-element set.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article.back", "wa", "article", "back", 5, false, null);
                set = SingleSetUtils.setOf("bk_op");
                entity.params.put("keys", set);
                return entity;
            case "25c5343a93f018d3fcafa9410d95c184":
                // audio.icon has twelve names written: five here, four on the next line and three
                // on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "audio.icon", "wa", "audio", "icon", 5, false, null);
                set = KeySetUtils.setOf("audio_source", "title", "url", "from", "scene");
                com.adjust.sdk.network.a_2.d(set, "play_type", "audio_tm", "pos", "ch_id");
                d_2.c(set, "item_type", "item_id", "action");
                entity.params.put("keys", set);
                return entity;
            case "97abbf4286fe6b86953383d14d71b265":
                // nv_doc.dl_state is a wa_perf rule. "nv_doc" and "dl_state" join into the eighth
                // argument.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "nv_doc.dl_state", "wa_perf", "nv_doc", "dl_state", 5, false, null);
                set = SetUtils.setOf("ap", "dl_state", "dl_doc");
                entity.params.put("keys", set);
                return entity;
            case "ac6c532a9f5e5203ea75f391a1f82759":
                // perf.card_process has nine names written: five to KeySetUtils and four passed on
                // the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.card_process", "wa_perf", "perf", "card_process", 5, false, null);
                set = KeySetUtils.setOf("channel", "step_time", "machine_level", "step", "tag");
                com.adjust.sdk.network.a_2.d(set, "cost_time", "is_pull_down", "result", "extra");
                entity.params.put("keys", set);
                return entity;
            case "e2fe84f4a39d770a97ba828d083b708e":
                // Four names are built with new HashSet and four add calls. None of the helpers in
                // this file is called with four names. perf.card_create further down has these
                // four names plus abcc.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.card_bind", "wa_perf", "perf", "card_bind", 5, false, null);
                set = new HashSet<>();
                set.add("machine_level");
                set.add("consumed");
                set.add("card_type");
                set.add("tech_type");
                entity.params.put("keys", set);
                return entity;
            case "c13cbf801f349a6c272e380e615afbd1":
                // list.ch_local builds its four names with explicit adds into a fresh HashSet, so
                // this entity's set is new each time find0 runs.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ch_local", "wa", "list", "ch_local", 5, false, null);
                set = new HashSet<>();
                set.add("status");
                set.add("action");
                set.add("location");
                set.add("ch_id2");
                entity.params.put("keys", set);
                return entity;
            case "737c6e2a43ff067d6830094b7361d5a0":
                // ugc.tab_show and ugc.post_tab both list action and tab, and the third name
                // differs: scene here, entrance there.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ugc.tab_show", "wa", "ugc", "tab_show", 5, false, null);
                set = SetUtils.setOf("scene", "action", "tab");
                entity.params.put("keys", set);
                return entity;
            case "e87d937cca73329cede3fe75461689d4":
                // staytm.video_pg_tm has twenty-three names written: five here, four on each of
                // the next four lines, then reco_id and ch_id1. The rdtm logserver rule writes
                // these same names plus window_style.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "staytm.video_pg_tm", "wa", "staytm", "video_pg_tm", 5, false, null);
                set = KeySetUtils.setOf("ch_id2", "play_type", "entry_scene", "tag_id", "tag_pos");
                com.adjust.sdk.network.a_2.d(set, "total_pic", "read_pic", "height", "words");
                com.adjust.sdk.network.a_2.d(set, "track_entry", "ts", "con_pos", "con_name");
                com.adjust.sdk.network.a_2.d(set, "daoliu_type", "content_type", "item_type", "app");
                com.adjust.sdk.network.a_2.d(set, "tm_vl", "local_reco", "is_rf", "item_id");
                set.add("reco_id");
                set.add("ch_id1");
                entity.params.put("keys", set);
                return entity;
            case "ffb499a366e87ba9b2de0f7468980cfa":
                // comment.quickcmt_expo has the single name num, the same one as article.collect.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "comment.quickcmt_expo", "wa", "comment", "quickcmt_expo", 5, false, null);
                set = SingleSetUtils.setOf("num");
                entity.params.put("keys", set);
                return entity;
            case "cde2731ef8efdec00b2d98f088ea23f4":
                // article_ad.ad_cb builds four names in a fresh HashSet. The list.ad_cb rule with
                // a similar event name has a separate, longer list.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article_ad.ad_cb", "wa", "article_ad", "ad_cb", 5, false, null);
                set = new HashSet<>();
                set.add("na");
                set.add("slot");
                set.add("action");
                set.add("adId");
                entity.params.put("keys", set);
                return entity;
            case "477ccf560290696a280b133c96c479f0":
                // perf.whitesc has nine names written: five here and four passed on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.whitesc", "wa_perf", "perf", "whitesc", 5, false, null);
                set = KeySetUtils.setOf("error_dcp", "dom_count", "white_time", "_isp", "url");
                com.adjust.sdk.network.a_2.d(set, "net", "core", "checkRt", "net_status");
                entity.params.put("keys", set);
                return entity;
            case "238e2ba6a248d1eb62a75aa7e8ccab19":
                // ugc.post_tab uses three names through SetUtils. "ugc" and "post_tab" form the
                // dotted eighth argument.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ugc.post_tab", "wa", "ugc", "post_tab", 5, false, null);
                set = SetUtils.setOf("action", "entrance", "tab");
                entity.params.put("keys", set);
                return entity;
            case "3609b900cd29bae7cd4bf9aef0dd229a":
                // wesubscription.tab_page takes five names in one call. Its entranceName is the
                // one camel-case name in this rule's list.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "wesubscription.tab_page", "wa", "wesubscription", "tab_page", 5, false, null);
                set = KeySetUtils.setOf("error_code", "cost_time", "result", "action", "entranceName");
                entity.params.put("keys", set);
                return entity;
            case "162a2760aaa84243a8d85a2be4ad4652":
                // perf.img_preload has nine names written: five here and four on the next line.
                // perf.img_preload_hitrate shares img_type, is_enable, machine, px, level and url.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.img_preload", "wa_perf", "perf", "img_preload", 5, false, null);
                set = KeySetUtils.setOf("ap", "img_type", "is_enable", "machine", "px");
                com.adjust.sdk.network.a_2.d(set, "level", "cost_time", "time_type", "url");
                entity.params.put("keys", set);
                return entity;
            case "3333566480135d846ecec35d80b07c57":
                // cms.attachment adds four names into a fresh HashSet. Three of them begin with an
                // underscore and are stored exactly as written.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "cms.attachment", "wa", "cms", "attachment", 5, false, null);
                set = new HashSet<>();
                set.add("_errorcode");
                set.add("apn");
                set.add("_rspcode");
                set.add("_url");
                entity.params.put("keys", set);
                return entity;
            case "7dd728278eac3e35a558213f03e9f231":
                // Returns the bare entity, so dislike gets no "keys" entry from this method. The
                // same holds for download.show2, sec_eyt.int_on_suc, card.card_bind,
                // comment.quickcmt_more, ifw_cycle.index_cycle and card.card_create, seven cases
                // in all.
                return new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "dislike", "logserver", "dislike", "dislike", 5, true, null);
            case "4b3bea3ffd3c667ac3fb0b52689991e9":
                // pg is a logserver rule with two names through PathUtils, pg_tag and pg_type.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "pg", "logserver", "pg", "pg", 5, true, null);
                set = PathUtils.setOf("pg_tag", "pg_type");
                entity.params.put("keys", set);
                return entity;
            case "43814bb55af936d6bb009413767d5f34":
                // chenter is a logserver rule. "chenter" fills all three event positions, and its
                // two names are enter_op and chtab.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "chenter", "logserver", "chenter", "chenter", 5, true, null);
                set = PathUtils.setOf("enter_op", "chtab");
                entity.params.put("keys", set);
                return entity;
            case "4da781ee1155330b6a7083569573fa16":
                // ark_ad.load_error takes five names in one call, and scenes, slot and channel
                // recur across the ark_ad rules.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.load_error", "wa", "ark_ad", "load_error", 5, false, null);
                set = KeySetUtils.setOf("error_msg", "slot", "channel", "error_code", "scenes");
                entity.params.put("keys", set);
                return entity;
            case "3c7c9d57c39a1d961554febacef4b756":
                // list.fold takes five names in one KeySetUtils call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.fold", "wa", "list", "fold", 5, false, null);
                set = KeySetUtils.setOf("style_type", "item_type", "operation", "item_id", "reco_id");
                entity.params.put("keys", set);
                return entity;
            case "346735f09fb34cb307b104bd38154345":
                // download.show2 returns its entity with no "keys" entry, while download.show
                // further down gets five names.
                return new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "download.show2", "wa", "download", "show2", 5, false, null);
            case "02dd8eb0dbe11c018b25b778037aa078":
                // sec_eyt.int_on_suc returns its entity with no key set, unlike int_on_er and
                // int_dec_error, which each get err_cd.
                return new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "sec_eyt.int_on_suc", "wa", "sec_eyt", "int_on_suc", 5, false, null);
            case "f709a901d3bcc6ae9e447c5634e650ad":
                // ark_ad.track has nine names written: five here and four passed on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.track", "wa", "ark_ad", "track", 5, false, null);
                set = KeySetUtils.setOf("ad_pos", "ad_style", "refresh_index", "scenes", "action");
                com.adjust.sdk.network.a_2.d(set, "result_code", "url_key", "ad_id", "search_id");
                entity.params.put("keys", set);
                return entity;
            case "ed5797b944715a9ab08941bd6813cec2":
                // ifw_hp.hp_tv uses two names through PathUtils. The group "ifw_hp" and the name
                // "hp_tv" join into the eighth argument.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ifw_hp.hp_tv", "wa", "ifw_hp", "hp_tv", 5, false, null);
                set = PathUtils.setOf("ch_id", "ch_na");
                entity.params.put("keys", set);
                return entity;
            case "c68c2ad9b2c647d2ecb34642df340134":
                // videoplay is a logserver_monitor rule, so the boolean is false. Its four names
                // are added one at a time to a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver_monitor", "a2s16", "logserver_monitor", "", "", "videoplay", "logserver_monitor", "videoplay", "videoplay", 5, false, null);
                set = new HashSet<>();
                set.add("client_code");
                set.add("t2");
                set.add("t1");
                set.add("source");
                entity.params.put("keys", set);
                return entity;
            case "672161108574679800daf22d90c232fa":
                // cool.a_card has the single name action_tag, which cool.pre_interest also
                // includes.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "cool.a_card", "wa", "cool", "a_card", 5, false, null);
                set = SingleSetUtils.setOf("action_tag");
                entity.params.put("keys", set);
                return entity;
            case "a5a92f9447f8d8cd57252b4ce309730c":
                // ark_ad.if_request takes five names in one call, and cache_scene is shared with
                // ark_ad.try_refresh.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.if_request", "wa", "ark_ad", "if_request", 5, false, null);
                set = KeySetUtils.setOf("ad_swm", "ad_from_ulink", "ad_refresh_num", "cache_scene", "channel");
                entity.params.put("keys", set);
                return entity;
            case "c07081309b8fe6e2dc78b3c25a1c1069":
                // pref_la.ac_f uses three names. pref_la.ac_u further down also lists score and
                // scene but adds more.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pref_la.ac_f", "wa", "pref_la", "ac_f", 5, false, null);
                set = SetUtils.setOf("scene", "score", "state");
                entity.params.put("keys", set);
                return entity;
            case "20058d437f14e2cddabea4cb1fd66a0d":
                // ark_ad.dislike has seven names written: five to KeySetUtils, then slot and
                // scenes added directly.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.dislike", "wa", "ark_ad", "dislike", 5, false, null);
                set = KeySetUtils.setOf("refresh_index", "advertiser", "ad_pos", "ad_style", "channel");
                set.add("slot");
                set.add("scenes");
                entity.params.put("keys", set);
                return entity;
            case "3b073c178040f837a08f26d5b75f97a8":
                // wesubscription.click has sixteen names written: five here, four on each of the
                // next two lines and three on the line after. subscription.click writes the same
                // sixteen.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "wesubscription.click", "wa", "wesubscription", "click", 5, false, null);
                set = KeySetUtils.setOf("ap", "position", "target", "name", "type");
                com.adjust.sdk.network.a_2.d(set, "id", "oa_type", "oa_id", "i_scene");
                com.adjust.sdk.network.a_2.d(set, "i_cardtype", "i_page", "cost_time", "error_code");
                d_2.c(set, "result", "entrance", "operation");
                entity.params.put("keys", set);
                return entity;
            case "b646f016a87018b0ff9282fa143cb83d":
                // ark_ad.disabled takes five names in one call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.disabled", "wa", "ark_ad", "disabled", 5, false, null);
                set = KeySetUtils.setOf("refresh_index", "type", "channel", "slot", "scenes");
                entity.params.put("keys", set);
                return entity;
            case "1f8ab71f49d80fcc083ded8929cd2b13":
                // request is a logserver_monitor rule with six names written: five in one call
                // plus client_code.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver_monitor", "a2s16", "logserver_monitor", "", "", "request", "logserver_monitor", "request", "request", 5, false, null);
                set = KeySetUtils.setOf("sevip", "server_name", "domain", "cost_time", "server_code");
                set.add("client_code");
                entity.params.put("keys", set);
                return entity;
            case "219975bed2c5539b7209cb66d12390e2":
                // videoparser is a logserver_monitor rule with three names through SetUtils, so
                // the boolean is false.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver_monitor", "a2s16", "logserver_monitor", "", "", "videoparser", "logserver_monitor", "videoparser", "videoparser", 5, false, null);
                set = SetUtils.setOf("client_code", "result", "source");
                entity.params.put("keys", set);
                return entity;
            case "2c4e8e0f7030f6dbae9fd4a67e29f369":
                // share is a logserver rule with twenty-four names written: five here, four on
                // each of the next four lines and three on the last.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "share", "logserver", "share", "share", 5, true, null);
                set = KeySetUtils.setOf("ab_id", "ch_id2", "ch_id1", "share_content_type", "way");
                com.adjust.sdk.network.a_2.d(set, "card", "source_type", "panel", "entry");
                com.adjust.sdk.network.a_2.d(set, "target", "style_type", "reco_id", "item_id");
                com.adjust.sdk.network.a_2.d(set, "related_itemid", "article_id", "message_id", "people_id");
                com.adjust.sdk.network.a_2.d(set, "share_entry", "pos", "ch_id", "item_type");
                d_2.c(set, "shareid", "enter", "app");
                entity.params.put("keys", set);
                return entity;
            case "d8a04adb358bee9a1ff2bf7223249803":
                // ark_ad.preload uses two names, scenes and slot, through PathUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.preload", "wa", "ark_ad", "preload", 5, false, null);
                set = PathUtils.setOf("scenes", "slot");
                entity.params.put("keys", set);
                return entity;
            case "3542103d7b7bd8d9e1e43f3cfc992375":
                // list.cmt_button has the single name pos.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.cmt_button", "wa", "list", "cmt_button", 5, false, null);
                set = SingleSetUtils.setOf("pos");
                entity.params.put("keys", set);
                return entity;
            case "6a52004875be3fde331232bfa361d1cf":
                // list.clk_origin adds four names to a fresh HashSet. video.replay adds the same
                // four, with the last two in swapped order, which does not matter for a set.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.clk_origin", "wa", "list", "clk_origin", 5, false, null);
                set = new HashSet<>();
                set.add("style_type");
                set.add("item_type");
                set.add("article_id");
                set.add("item_id");
                entity.params.put("keys", set);
                return entity;
            case "0b361f0735223d275930d516e2d0d9fc":
                // network.image_ld has twenty-four names written: five here, four on each of the
                // next four lines and three on the last.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "network.image_ld", "wa", "network", "image_ld", 5, false, null);
                set = KeySetUtils.setOf("machine_year", "img_scale", "cdn_cache_hit", "img_type", "use_native_mem");
                com.adjust.sdk.network.a_2.d(set, "length", "cache_strategy", "lt3", "lt2");
                com.adjust.sdk.network.a_2.d(set, "lt1", "lt0", "scene", "sevip");
                com.adjust.sdk.network.a_2.d(set, "err_code", "load_from", "ap", "net_tp");
                com.adjust.sdk.network.a_2.d(set, "load_tp", "ltm", "d_source", "result");
                d_2.c(set, "lib_tp", "err_msg", "url");
                entity.params.put("keys", set);
                return entity;
            case "b0f56dba699d4c3cabb4eb95a8bb4389":
                // ark_ad.show has eleven names written: five here, four on the next line, then
                // channel and ad_id. ark_ad.checkshow writes the same eleven.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.show", "wa", "ark_ad", "show", 5, false, null);
                set = KeySetUtils.setOf("ad_dsp_id", "show_tr_mt", "refresh_index", "ad_pos", "bysdk");
                com.adjust.sdk.network.a_2.d(set, "scenes", "advertiser", "ad_style", "slot");
                set.add("channel");
                set.add("ad_id");
                entity.params.put("keys", set);
                return entity;
            case "6f073abfd0363534bb3d412ac0f1b667":
                // pagerequest is a logserver_monitor rule with four names in a fresh HashSet.
                // pageopen has three of them, drops server_code and adds cost_time.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver_monitor", "a2s16", "logserver_monitor", "", "", "pagerequest", "logserver_monitor", "pagerequest", "pagerequest", 5, false, null);
                set = new HashSet<>();
                set.add("url");
                set.add("page_type");
                set.add("domain");
                set.add("server_code");
                entity.params.put("keys", set);
                return entity;
            case "2c03d16f4b554029adcf615250d3cf38":
                // article_ad.list_refresh takes five names in one call. list.list_refresh shares
                // na, slot, ch_id1, isnew and addis but adds more.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article_ad.list_refresh", "wa", "article_ad", "list_refresh", 5, false, null);
                set = KeySetUtils.setOf("na", "slot", "ch_id1", "isnew", "addis");
                entity.params.put("keys", set);
                return entity;
            case "d40799f56143381d4e517f766ce6abfa":
                // special.show_spc passes the same two names as special.enter_spc.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "special.show_spc", "wa", "special", "show_spc", 5, false, null);
                set = PathUtils.setOf("special_name", "special_id");
                entity.params.put("keys", set);
                return entity;
            case "370bbe0aecd9d80c94a52885953ce518":
                // push is a logserver rule whose five names come from one KeySetUtils call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "push", "logserver", "push", "push", 5, true, null);
                set = KeySetUtils.setOf("page_type", "load_from", "item_type", "ch_id1", "item_id");
                entity.params.put("keys", set);
                return entity;
            case "6bfd521d8b78f29879a7f5a7d9e0a2f3":
                // if_error is a logserver rule with the two names errormsg and errorcode, the same
                // pair that is_error passes.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "if_error", "logserver", "if_error", "if_error", 5, true, null);
                set = PathUtils.setOf("errormsg", "errorcode");
                entity.params.put("keys", set);
                return entity;
            case "0c4e9bd03722840c3d62dc20ed4ab1bf":
                // fconversion.conversion has the single name type.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "fconversion.conversion", "wa", "fconversion", "conversion", 5, false, null);
                set = SingleSetUtils.setOf("type");
                entity.params.put("keys", set);
                return entity;
            case "61ecb7846c4e87abf674ad2a85289110":
                // pic_ad.ask passes only na and ch, two of the names the other pic_ad rules use.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pic_ad.ask", "wa", "pic_ad", "ask", 5, false, null);
                set = PathUtils.setOf("na", "ch");
                entity.params.put("keys", set);
                return entity;
            case "8b60c401f13a9fc050f11e5bee195aa2":
                // sec_eyt.int_on_er has the single name err_cd.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "sec_eyt.int_on_er", "wa", "sec_eyt", "int_on_er", 5, false, null);
                set = SingleSetUtils.setOf("err_cd");
                entity.params.put("keys", set);
                return entity;
            case "d3cb0e7adcae6f77f0adedc10fcdc492":
                // perf.feed_empty is a wa_perf rule with the two names ch_id and net_type.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.feed_empty", "wa_perf", "perf", "feed_empty", 5, false, null);
                set = PathUtils.setOf("ch_id", "net_type");
                entity.params.put("keys", set);
                return entity;
            case "1fe145078cca6740e67edd03ab6eb43a":
                // article_ad.ad_request has six names written: five in one call, then cp added.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article_ad.ad_request", "wa", "article_ad", "ad_request", 5, false, null);
                set = KeySetUtils.setOf("ch_id1", "slot", "na", "params", "adId");
                set.add("cp");
                entity.params.put("keys", set);
                return entity;
            case "6779a24de2bd268b216c1d47342e8c01":
                // article.wm_follow has the single name action.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article.wm_follow", "wa", "article", "wm_follow", 5, false, null);
                set = SingleSetUtils.setOf("action");
                entity.params.put("keys", set);
                return entity;
            case "64f1e209cb187602454ba65399dcfd7b":
                // conduct.dialog has the single name key. Several other rules below, such as
                // conduct.conduct, conduct.dl_dialog, menu.m_menu and webemphasize, use the same
                // one name.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "conduct.dialog", "wa", "conduct", "dialog", 5, false, null);
                set = SingleSetUtils.setOf("key");
                entity.params.put("keys", set);
                return entity;
            case "5859ec39d9e0cc10d012438a83ba4fd4":
                // cool.pre_interest has seven names written: five in one call, then pos and
                // action_tag added.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "cool.pre_interest", "wa", "cool", "pre_interest", 5, false, null);
                set = KeySetUtils.setOf("sex", "pre_lang", "pre_bro_lang", "stay_tm", "cate_ext");
                set.add("pos");
                set.add("action_tag");
                entity.params.put("keys", set);
                return entity;
            case "c5194d6513fe18a88ff6daf651500ffc":
                // perf.data_check is a wa_perf rule with the two names size and item_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.data_check", "wa_perf", "perf", "data_check", 5, false, null);
                set = PathUtils.setOf("size", "item_id");
                entity.params.put("keys", set);
                return entity;
            case "a01a5d34ea16c16ff2d50e1cedcf803d":
                // sec_eyt.jaq_tk uses the two names time_used and token through PathUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "sec_eyt.jaq_tk", "wa", "sec_eyt", "jaq_tk", 5, false, null);
                set = PathUtils.setOf("time_used", "token");
                entity.params.put("keys", set);
                return entity;
            case "0f536ba4109d345fb3796535ddb65b09":
                // shortcut.operation uses three names, and scene is also in shortcut.result and
                // shortcut.open.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "shortcut.operation", "wa", "shortcut", "operation", 5, false, null);
                set = SetUtils.setOf("mode", "action", "scene");
                entity.params.put("keys", set);
                return entity;
            case "3c9e4008fc28aa3b8a51b0a675d13a5c":
                // temp_clk is a logserver rule with five names in one call. It shares trace_item
                // and trace_pv with the clk rule.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "temp_clk", "logserver", "temp_clk", "temp_clk", 5, true, null);
                set = KeySetUtils.setOf("item_id", "reco_id", "trace_item", "trace_pv", "app");
                entity.params.put("keys", set);
                return entity;
            case "8f48242a899971eebfdde3f1255c4ef6":
                // chtm is a logserver rule with the two names tm_vl and ch_id1.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "chtm", "logserver", "chtm", "chtm", 5, true, null);
                set = PathUtils.setOf("tm_vl", "ch_id1");
                entity.params.put("keys", set);
                return entity;
            case "d57b10dbc4717ea03ac86e83198ea1de":
                // ugc.post_click has seven names written: five in one call, then entrance and
                // type.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ugc.post_click", "wa", "ugc", "post_click", 5, false, null);
                set = KeySetUtils.setOf("topic_id", "error_code", "post_tm", "is_retry", "result");
                set.add("entrance");
                set.add("type");
                entity.params.put("keys", set);
                return entity;
            case "a05921df6831a0f8fcc87d2c5e724951":
                // fav is a logserver rule with seven names written: five in one call, then reco_id
                // and item_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "fav", "logserver", "fav", "fav", 5, true, null);
                set = KeySetUtils.setOf("message_id", "enter", "article_id", "people_id", "state");
                set.add("reco_id");
                set.add("item_id");
                entity.params.put("keys", set);
                return entity;
            case "2d82d8d7eab681dd1fdd63e3e5c7740f":
                // conduct.deeplink uses two names, type and url. The deeplink logserver rule
                // further down has its own list.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "conduct.deeplink", "wa", "conduct", "deeplink", 5, false, null);
                set = PathUtils.setOf("type", "url");
                entity.params.put("keys", set);
                return entity;
            case "3ce5338c65554a82dfb2f590155c1cf4":
                // sec_eyt.int_eyt_error has the single name err_cd.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "sec_eyt.int_eyt_error", "wa", "sec_eyt", "int_eyt_error", 5, false, null);
                set = SingleSetUtils.setOf("err_cd");
                entity.params.put("keys", set);
                return entity;
            case "1fc3b2d2b7a961f2bbb8962f6f152706":
                // list.ch_mark adds four names, all about a channel entry, to a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ch_mark", "wa", "list", "ch_mark", 5, false, null);
                set = new HashSet<>();
                set.add("action");
                set.add("ch_isdefault");
                set.add("ch_pos");
                set.add("ch_id");
                entity.params.put("keys", set);
                return entity;
            case "ad06b204c7d8e238b4e9a4a6f1234967":
                // video.voice_report has eight names written: five here and three on the next
                // line. It shares its first five with voice_comment and voice_like.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.voice_report", "wa", "video", "voice_report", 5, false, null);
                set = KeySetUtils.setOf("reply_id", "voice_tm", "comment_id", "type", "pos");
                d_2.c(set, "item_type", "item_id", "reco_id");
                entity.params.put("keys", set);
                return entity;
            case "24fd4cc985d768688458d51bb448042f":
                // card.card_bind returns with no key set, while perf.card_bind above builds four
                // names.
                return new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "card.card_bind", "wa", "card", "card_bind", 5, false, null);
            case "1e8e94afc30c055d4ac15d76eb73d529":
                // index.operation uses the two names action and scene through PathUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "index.operation", "wa", "index", "operation", 5, false, null);
                set = PathUtils.setOf("action", "scene");
                entity.params.put("keys", set);
                return entity;
            case "6adcb1e7524e631136a2902a80d6fb11":
                // comment.quickcmt_more returns its entity with no "keys" entry, unlike
                // quickcmt_expo and quickcmt_clk.
                return new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "comment.quickcmt_more", "wa", "comment", "quickcmt_more", 5, false, null);
            case "04174f47928a87429f2103440997add1":
                // video.v_share_guide has the single name step.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.v_share_guide", "wa", "video", "v_share_guide", 5, false, null);
                set = SingleSetUtils.setOf("step");
                entity.params.put("keys", set);
                return entity;
            case "199481293ba81bc0e2609055e33f58db":
                // This rule's eighth argument starts with "perf.", but its page is the plain wa
                // one, as the fifth and ninth "wa" values show. Ten names are written: five, four,
                // then url.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "perf.diagnose_down_md5", "wa", "perf", "diagnose_down_md5", 5, false, null);
                set = KeySetUtils.setOf("content", "ap", "error_code", "real_length", "real_md5");
                com.adjust.sdk.network.a_2.d(set, "origin_length", "origin_md5", "content_type", "state");
                set.add("url");
                entity.params.put("keys", set);
                return entity;
            case "cf6e65012e93eb785bd82e66eaaf31d4":
                // list.hotcmt takes five names in one KeySetUtils call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.hotcmt", "wa", "list", "hotcmt", 5, false, null);
                set = KeySetUtils.setOf("style_type", "comment_id", "item_type", "item_id", "reco_id");
                entity.params.put("keys", set);
                return entity;
            case "da5fca41721abdf599d20436d01bd48c":
                // special.click_spc has ten names written: five here, four on the next line and
                // reco_id added.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "special.click_spc", "wa", "special", "click_spc", 5, false, null);
                set = KeySetUtils.setOf("special_name", "special_id", "pre_interest", "site", "source");
                com.adjust.sdk.network.a_2.d(set, "style_type", "cp_coop", "cate_id", "item_id");
                set.add("reco_id");
                entity.params.put("keys", set);
                return entity;
            case "5d9729df0414c8d32aca734d964926d5":
                // audio.error uses the two names url and type.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "audio.error", "wa", "audio", "error", 5, false, null);
                set = PathUtils.setOf("url", "type");
                entity.params.put("keys", set);
                return entity;
            case "746a30084efe6479bdf0bebef697e621":
                // This logserver v_err rule has its own four names in a fresh HashSet. It is a
                // separate entity from video.v_err above, which has a different id and a longer
                // list.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "v_err", "logserver", "v_err", "v_err", 5, true, null);
                set = new HashSet<>();
                set.add("psource");
                set.add("rst");
                set.add("ch_id");
                set.add("item_id");
                entity.params.put("keys", set);
                return entity;
            case "c1a5e76494e6f69b28be27c18587d224":
                // columntm is a logserver rule with three names through SetUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "columntm", "logserver", "columntm", "columntm", 5, true, null);
                set = SetUtils.setOf("ab_id", "tm_vl", "column_id");
                entity.params.put("keys", set);
                return entity;
            case "80815d8362bea071782288a65236c5ca":
                // article.prld_type uses the two names ap and type.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article.prld_type", "wa", "article", "prld_type", 5, false, null);
                set = PathUtils.setOf("ap", "type");
                entity.params.put("keys", set);
                return entity;
            case "330b57cecdc632abdb1de16026bea9d0":
                // video.voice_comment has nine names written: five here and four on the next line.
                // voice_like writes the same nine.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.voice_comment", "wa", "video", "voice_comment", 5, false, null);
                set = KeySetUtils.setOf("reply_id", "voice_tm", "comment_id", "type", "pos");
                com.adjust.sdk.network.a_2.d(set, "item_type", "item_id", "reco_id", "action");
                entity.params.put("keys", set);
                return entity;
            case "090457e7c016902d8615ee6721b4fa38":
                // video.openpush has seven names written: five in one call, then url and item_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.openpush", "wa", "video", "openpush", 5, false, null);
                set = KeySetUtils.setOf("page_type", "load_from", "item_type", "scene_type", "ap");
                set.add("url");
                set.add("item_id");
                entity.params.put("keys", set);
                return entity;
            case "46b1df2e7456bdc5e9bd22c5e15c3fae":
                // perf.dict_down has six names written: five in one call plus d_url.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.dict_down", "wa_perf", "perf", "dict_down", 5, false, null);
                set = KeySetUtils.setOf("net_type", "act", "tm", "r_cd", "d_id");
                set.add("d_url");
                entity.params.put("keys", set);
                return entity;
            case "cb48ee1accf1b47559220408e3d9ba21":
                // pop_dislike.click writes the same seven names as pop_dislike.appear.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pop_dislike.click", "wa", "pop_dislike", "click", 5, false, null);
                set = KeySetUtils.setOf("item_id", "entrance", "type", "reasons", "app");
                set.add("ch_id1");
                set.add("ch_id2");
                entity.params.put("keys", set);
                return entity;
            case "077716b3c286fd733da010dfcdd1b231":
                // video.v_ytsp has fifteen names written: five here, four on each of the next two
                // lines, then cost_tm and source.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.v_ytsp", "wa", "video", "v_ytsp", 5, false, null);
                set = KeySetUtils.setOf("play_type", "rq_cost_tm", "err_msg", "err_code", "app");
                com.adjust.sdk.network.a_2.d(set, "mt", "reco_id", "from", "ch_id");
                com.adjust.sdk.network.a_2.d(set, "scene", "item_id", "net", "rst");
                set.add("cost_tm");
                set.add("source");
                entity.params.put("keys", set);
                return entity;
            case "7857b61cb16c36011baf277fd6c0d414":
                // ark_ad.checkshow writes the same eleven names as ark_ad.show, in the same order.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.checkshow", "wa", "ark_ad", "checkshow", 5, false, null);
                set = KeySetUtils.setOf("ad_dsp_id", "show_tr_mt", "refresh_index", "ad_pos", "bysdk");
                com.adjust.sdk.network.a_2.d(set, "scenes", "advertiser", "ad_style", "slot");
                set.add("channel");
                set.add("ad_id");
                entity.params.put("keys", set);
                return entity;
            case "d09c71a15a272643183af86dd5086b10":
                // staytm.com_tm uses the two names tm_vl and type.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "staytm.com_tm", "wa", "staytm", "com_tm", 5, false, null);
                set = PathUtils.setOf("tm_vl", "type");
                entity.params.put("keys", set);
                return entity;
            case "dec4a131dcdec7c26d96b6f20f123099":
                // perf.httpdns has nine names written: five here and four on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.httpdns", "wa_perf", "perf", "httpdns", 5, false, null);
                set = KeySetUtils.setOf("retry_cnt", "content_type", "err_msg", "err_code", "url");
                com.adjust.sdk.network.a_2.d(set, "cost_tm", "sevip", "status_code", "ap");
                entity.params.put("keys", set);
                return entity;
            case "de959bc0e710d73f216a8d54f960186a":
                // Although its page is the plain wa one, this rule puts the same undotted
                // "entry_checkillegal" in the eighth, tenth and eleventh positions, as the
                // logserver rules do. Its four names go into a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "entry_checkillegal", "wa", "entry_checkillegal", "entry_checkillegal", 5, false, null);
                set = new HashSet<>();
                set.add("cur_entry1");
                set.add("last_entry1");
                set.add("url");
                set.add("type");
                entity.params.put("keys", set);
                return entity;
            case "e8c21a5efbce8e19501293e92a693749":
                // network.save_img has the single name action.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "network.save_img", "wa", "network", "save_img", 5, false, null);
                set = SingleSetUtils.setOf("action");
                entity.params.put("keys", set);
                return entity;
            case "46ca2dd7f5169c4fb30da0c9b052d078":
                // spacex.experiment uses three names, including bucketId in camel case.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "spacex.experiment", "wa", "spacex", "experiment", 5, false, null);
                set = SetUtils.setOf("filter", "bucketId", "expid");
                entity.params.put("keys", set);
                return entity;
            case "021475441844ab2c34ab609a8272eb7c":
                // video_play is a logserver rule with four names in a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "video_play", "logserver", "video_play", "video_play", 5, true, null);
                set = new HashSet<>();
                set.add("player");
                set.add("item_id");
                set.add("rst");
                set.add("source");
                entity.params.put("keys", set);
                return entity;
            case "361a5bd5dc86965815b24c40b95f032d":
                // dislike.appear is a logserver rule that repeats the dotted string
                // "dislike.appear" in all three event positions. It writes seven names: five in
                // one call, then entrance and item_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "dislike.appear", "logserver", "dislike.appear", "dislike.appear", 5, true, null);
                set = KeySetUtils.setOf("ch_id2", "ch_id1", "app", "reasons", "type");
                set.add("entrance");
                set.add("item_id");
                entity.params.put("keys", set);
                return entity;
            case "b0f67871d8e48f120a240814a0a708eb":
                // ark_ad.restore_fail has eight names written: five here and three on the next
                // line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.restore_fail", "wa", "ark_ad", "restore_fail", 5, false, null);
                set = KeySetUtils.setOf("ad_style", "ad_pos", "advertiser", "refresh_index", "ad_id");
                d_2.c(set, "channel", "slot", "scenes");
                entity.params.put("keys", set);
                return entity;
            case "4b9646f5bd8406c679d18c61fe03384a":
                // net_md5 is a logserver rule with three names through SetUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "net_md5", "logserver", "net_md5", "net_md5", 5, true, null);
                set = SetUtils.setOf("url", "signature_error", "signature");
                entity.params.put("keys", set);
                return entity;
            case "9e780564e03be8af08b20c21510b38b4":
                // dislike.click writes the same seven names as dislike.appear and repeats its
                // dotted string in all three event positions.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "dislike.click", "logserver", "dislike.click", "dislike.click", 5, true, null);
                set = KeySetUtils.setOf("ch_id2", "ch_id1", "app", "reasons", "type");
                set.add("entrance");
                set.add("item_id");
                entity.params.put("keys", set);
                return entity;
            case "b6293cd5697b71d68e7cbe8efd84b432":
                // duet is a logserver rule with six names written: five in one call plus reco_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "duet", "logserver", "duet", "duet", 5, true, null);
                set = KeySetUtils.setOf("ch_id1", "enter", "item_type", "item_id", "app");
                set.add("reco_id");
                entity.params.put("keys", set);
                return entity;
            case "b1feecc20ad47403ff158a4e81427e1e":
                // lbs.authorize has the single name action.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "lbs.authorize", "wa", "lbs", "authorize", 5, false, null);
                set = SingleSetUtils.setOf("action");
                entity.params.put("keys", set);
                return entity;
            case "ca7262d2ea70ca6e2391068a79ba6f87":
                // menu.m_menu has the single name key.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "menu.m_menu", "wa", "menu", "m_menu", 5, false, null);
                set = SingleSetUtils.setOf("key");
                entity.params.put("keys", set);
                return entity;
            case "3353e6c1ed9d213673641216232a4951":
                // comment_expo is a logserver rule with twenty names written: five here, four on
                // each of the next three lines and three on the last.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "comment_expo", "logserver", "comment_expo", "comment_expo", 5, true, null);
                set = KeySetUtils.setOf("app", "vids", "pics", "gif_cnt", "total");
                com.adjust.sdk.network.a_2.d(set, "page_type", "entrance", "content_type", "daoliu_type");
                com.adjust.sdk.network.a_2.d(set, "hot_cnt", "cnt", "page", "comment_ref_id");
                com.adjust.sdk.network.a_2.d(set, "ct_lang", "is_hot", "item_type", "ch_id2");
                d_2.c(set, "ch_id1", "item_id", "reco_id");
                entity.params.put("keys", set);
                return entity;
            case "72ef507618cf48eabb33caba50e8fbf6":
                // video.voice_result has seven names written: five in one call, then item_id and
                // reco_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.voice_result", "wa", "video", "voice_result", 5, false, null);
                set = KeySetUtils.setOf("reply_id", "result", "voice_tm", "type", "item_type");
                set.add("item_id");
                set.add("reco_id");
                entity.params.put("keys", set);
                return entity;
            case "8095fdd97a01066a4a97572a9a98fc39":
                // ark_ad.request has eight names written: five here and three on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.request", "wa", "ark_ad", "request", 5, false, null);
                set = KeySetUtils.setOf("is_new_user", "is_content_ad", "channel", "params", "cp");
                d_2.c(set, "refresh_index", "slot", "scenes");
                entity.params.put("keys", set);
                return entity;
            case "161049057ad9dd4546eeb5d13d50255d":
                // comment.comment has twelve names written: five here, four on the next line and
                // three on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "comment.comment", "wa", "comment", "comment", 5, false, null);
                set = KeySetUtils.setOf("quick_tag", "position", "comment_ref_id", "detail_entry", "pic_pos");
                com.adjust.sdk.network.a_2.d(set, "pic_cnt", "content_type", "item_type", "ct_lang");
                d_2.c(set, "item_id", "enter", "action");
                entity.params.put("keys", set);
                return entity;
            case "ff829a3477f321e7153c2fe4add7b914":
                // video.v_preload has fifteen names written: five here, four on each of the next
                // two lines, then url and source. It shares its first nine with v_preload_hit.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.v_preload", "wa", "video", "v_preload", 5, false, null);
                set = KeySetUtils.setOf("play_type", "net_type", "app", "mt", "reco_id");
                com.adjust.sdk.network.a_2.d(set, "from", "ch_id", "scene", "item_id");
                com.adjust.sdk.network.a_2.d(set, "cost_tm", "msg", "rst", "id");
                set.add("url");
                set.add("source");
                entity.params.put("keys", set);
                return entity;
            case "f7052e6b897386b7e42bf56e00268ade":
                // staytm.comment_rd_tm adds four names to a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "staytm.comment_rd_tm", "wa", "staytm", "comment_rd_tm", 5, false, null);
                set = new HashSet<>();
                set.add("reco_id");
                set.add("item_id");
                set.add("ch_id");
                set.add("tm_vl");
                entity.params.put("keys", set);
                return entity;
            case "5460e0847858d802207d4aa94a9421c9":
                // follow_show is a logserver rule with fourteen names written: five here, four on
                // each of the next two lines, then entrance.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "follow_show", "logserver", "follow_show", "follow_show", 5, true, null);
                set = KeySetUtils.setOf("oa_type", "oa_id", "i_scene", "style", "i_cardtype");
                com.adjust.sdk.network.a_2.d(set, "position", "i_page", "category", "item_type");
                com.adjust.sdk.network.a_2.d(set, "item_id", "reco_id", "follow_name", "follow_id");
                set.add("entrance");
                entity.params.put("keys", set);
                return entity;
            case "9b83fa538020e9aacb85bba3c1283678":
                // voice_tm is a logserver rule with thirteen names written: five here and four on
                // each of the next two lines. "voice_tm" is both its event name and one of its
                // keys.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "voice_tm", "logserver", "voice_tm", "voice_tm", 5, true, null);
                set = KeySetUtils.setOf("ct_lang", "ch_id1", "reply_id", "app", "reco_id");
                com.adjust.sdk.network.a_2.d(set, "item_id", "item_type", "pos", "type");
                com.adjust.sdk.network.a_2.d(set, "comment_id", "play_type", "voice_tm", "play_tm");
                entity.params.put("keys", set);
                return entity;
            case "5282071ed6e90b0f335fb987aca4d507":
                // pic_ad.req uses three names, na, ch and refr_idx, the last of which no other
                // pic_ad rule lists.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pic_ad.req", "wa", "pic_ad", "req", 5, false, null);
                set = SetUtils.setOf("na", "ch", "refr_idx");
                entity.params.put("keys", set);
                return entity;
            case "330fd9ce3a6d09d92701376a2d89974f":
                // push.popup_win takes five names in one call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "push.popup_win", "wa", "push", "popup_win", 5, false, null);
                set = KeySetUtils.setOf("action", "style", "window_style", "item_type", "item_id");
                entity.params.put("keys", set);
                return entity;
            case "391619f3c4d5a6891c5158035a4463a4":
                // perf.dup_req has six names written: five in one call plus url.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.dup_req", "wa_perf", "perf", "dup_req", 5, false, null);
                set = KeySetUtils.setOf("ch_id_pre", "ch_id", "time", "url_pre", "method");
                set.add("url");
                entity.params.put("keys", set);
                return entity;
            case "7022d99d4daabe1f03df5723a70aa5d6":
                // list.ad_request adds four names to a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_request", "wa", "list", "ad_request", 5, false, null);
                set = new HashSet<>();
                set.add("na");
                set.add("ch_id1");
                set.add("slot");
                set.add("ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "e1b4c20582abc2f8f895d184c946ff38":
                // perf.net_rq has thirty-two names written: five here, four on each of the next
                // six lines and three on the last.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.net_rq", "wa_perf", "perf", "net_rq", 5, false, null);
                set = KeySetUtils.setOf("h_proto", "is_backup_url", "lib_type", "dns_source", "connect_count");
                com.adjust.sdk.network.a_2.d(set, "userver_status", "userver_error", "connect_time", "backup_url");
                com.adjust.sdk.network.a_2.d(set, "parse_result", "signature_error", "signature", "sevip");
                com.adjust.sdk.network.a_2.d(set, "tag", "backup_ip", "error_dcp", "_nisp");
                com.adjust.sdk.network.a_2.d(set, "_isp", "net_rtt", "body_length", "blocktype");
                com.adjust.sdk.network.a_2.d(set, "t_u", "d_id", "t_alg", "engz2");
                com.adjust.sdk.network.a_2.d(set, "error_code", "url", "retry_cn", "net_type");
                d_2.c(set, "net_status", "cached", "net_time");
                entity.params.put("keys", set);
                return entity;
            case "3705b42e7f90f768171616c78ba9cc9c":
                // ad.adtm has six names written: five in one call plus app.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ad.adtm", "wa", "ad", "adtm", 5, false, null);
                set = KeySetUtils.setOf("scene", "tm_vl", "ad_id", "ch_id2", "ch_id");
                set.add("app");
                entity.params.put("keys", set);
                return entity;
            case "bb12351e2620f58ccf3c3a6190e42e0c":
                // list.ad_show has eleven names written: five here, four on the next line, then
                // adId and ev_lb.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_show", "wa", "list", "ad_show", 5, false, null);
                set = KeySetUtils.setOf("na", "action", "resIx", "slot", "ch_id1");
                com.adjust.sdk.network.a_2.d(set, "adstyle", "deeplk", "adwork", "adpos");
                set.add("adId");
                set.add("ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "5207475aa5383afecaf28808ba3fcd56":
                // pa.pa_percent is a wa_perf rule with three names through SetUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "pa.pa_percent", "wa_perf", "pa", "pa_percent", 5, false, null);
                set = SetUtils.setOf("mem", "pa_type", "pa_value");
                entity.params.put("keys", set);
                return entity;
            case "661d05b907ac02071810052ed8095903":
                // shortcut.open uses the two names ch_id and scene.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "shortcut.open", "wa", "shortcut", "open", 5, false, null);
                set = PathUtils.setOf("ch_id", "scene");
                entity.params.put("keys", set);
                return entity;
            case "b4ac4d282095f88453f5f9fe5d7ad3c6":
                // tips.show takes five names in one KeySetUtils call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "tips.show", "wa", "tips", "show", 5, false, null);
                set = KeySetUtils.setOf("type", "action", "ch_id", "network", "from");
                entity.params.put("keys", set);
                return entity;
            case "5067703b7c83142f13de7168e5c93429":
                // article.collect has the single name num.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article.collect", "wa", "article", "collect", 5, false, null);
                set = SingleSetUtils.setOf("num");
                entity.params.put("keys", set);
                return entity;
            case "6ff15cb9df4c575f0a2e03ddbc241b27":
                // sec_eyt.umid sits on the wa_perf page, unlike the other sec_eyt rules, and adds
                // four names to a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "sec_eyt.umid", "wa_perf", "sec_eyt", "umid", 5, false, null);
                set = new HashSet<>();
                set.add("time");
                set.add("detail");
                set.add("scene_type");
                set.add("scene_states");
                entity.params.put("keys", set);
                return entity;
            case "70c08a153ba7dcb88e3fa32cba6f4ced":
                // ark_ad.click has ten names written: five here, four on the next line, then
                // ad_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.click", "wa", "ark_ad", "click", 5, false, null);
                set = KeySetUtils.setOf("ad_dsp_id", "bysdk", "advertiser", "ad_pos", "refresh_index");
                com.adjust.sdk.network.a_2.d(set, "ad_style", "scenes", "channel", "slot");
                set.add("ad_id");
                entity.params.put("keys", set);
                return entity;
            case "939f9aa67f269754fa37346d785f9bca":
                // lbs is a logserver rule with nine names written: five here and four on the next
                // line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "lbs", "logserver", "lbs", "lbs", 5, true, null);
                set = KeySetUtils.setOf("app", "message", "lat", "lon", "ip");
                com.adjust.sdk.network.a_2.d(set, "district", "city", "prov", "country");
                entity.params.put("keys", set);
                return entity;
            case "05e97bde260163b4b9e09f573bec5509":
                // rdtm is a logserver rule with twenty-four names written: five here, four on each
                // of the next four lines and three on the last. They are the staytm.video_pg_tm
                // names plus window_style.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "rdtm", "logserver", "rdtm", "rdtm", 5, true, null);
                set = KeySetUtils.setOf("window_style", "ch_id2", "play_type", "entry_scene", "tag_id");
                com.adjust.sdk.network.a_2.d(set, "tag_pos", "total_pic", "read_pic", "height");
                com.adjust.sdk.network.a_2.d(set, "words", "track_entry", "ts", "con_pos");
                com.adjust.sdk.network.a_2.d(set, "con_name", "daoliu_type", "content_type", "item_type");
                com.adjust.sdk.network.a_2.d(set, "app", "tm_vl", "local_reco", "is_rf");
                d_2.c(set, "item_id", "reco_id", "ch_id1");
                entity.params.put("keys", set);
                return entity;
            case "0f85b9e55603b8dcd370d9e6a811d12d":
                // article_ad.web_ad_dis adds four names to a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article_ad.web_ad_dis", "wa", "article_ad", "web_ad_dis", 5, false, null);
                set = new HashSet<>();
                set.add("na");
                set.add("ch_id1");
                set.add("slot");
                set.add("type");
                entity.params.put("keys", set);
                return entity;
            case "2a268857bab2dd12df71abb2bc0a2545":
                // ifw_cycle.index_cycle returns its entity with no key set.
                return new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ifw_cycle.index_cycle", "wa", "ifw_cycle", "index_cycle", 5, false, null);
            case "4e2dfc806448428cd2a064f2184ce34c":
                // list.ad_error has twelve names written: five here, four on the next line and
                // three on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_error", "wa", "list", "ad_error", 5, false, null);
                set = KeySetUtils.setOf("na", "resIx", "slot", "ch_id1", "aderrormsg");
                com.adjust.sdk.network.a_2.d(set, "aderror", "adstyle", "deeplk", "adwork");
                d_2.c(set, "adpos", "adId", "ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "fcc13e3f7e5ddcc78e86021dcb09f273":
                // article.s_mu has the single name fm_pos.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article.s_mu", "wa", "article", "s_mu", 5, false, null);
                set = SingleSetUtils.setOf("fm_pos");
                entity.params.put("keys", set);
                return entity;
            case "2946c2a097c4d40a133e98a13c8759c6":
                // wesubscription.local_card takes five names in one call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "wesubscription.local_card", "wa", "wesubscription", "local_card", 5, false, null);
                set = KeySetUtils.setOf("refresh_times", "display_times", "index", "operation", "i_scene");
                entity.params.put("keys", set);
                return entity;
            case "537a22a3e1042a87d454e83de4340a90":
                // pageopen is a logserver_monitor rule with four names in a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver_monitor", "a2s16", "logserver_monitor", "", "", "pageopen", "logserver_monitor", "pageopen", "pageopen", 5, false, null);
                set = new HashSet<>();
                set.add("url");
                set.add("cost_time");
                set.add("page_type");
                set.add("domain");
                entity.params.put("keys", set);
                return entity;
            case "facdd1b415a7ad65c4bd55fa406bc5e6":
                // As with diagnose_down_md5, the eighth argument starts with "perf." on the plain
                // wa page. Seventeen names are written: five here and four on each of the next
                // three lines.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "perf.diagnose_net_rq", "wa", "perf", "diagnose_net_rq", 5, false, null);
                set = KeySetUtils.setOf("uerr_code", "ustats", "conn_cnt", "rtt_tm", "conn_tm");
                com.adjust.sdk.network.a_2.d(set, "dptm", "port", "ip", "ap");
                com.adjust.sdk.network.a_2.d(set, "status_code", "sevip", "retry_cnt", "content_type");
                com.adjust.sdk.network.a_2.d(set, "err_msg", "err_code", "url", "cost_tm");
                entity.params.put("keys", set);
                return entity;
            case "61e6cb34be67802d8bba7d36f14fddf6":
                // usercenter.login_card uses three names through SetUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "usercenter.login_card", "wa", "usercenter", "login_card", 5, false, null);
                set = SetUtils.setOf("pos", "tips_type", "action_type");
                entity.params.put("keys", set);
                return entity;
            case "a88f20eeb59d322f21dbbfec90457253":
                // ark_ad.fill has nine names written: five here and four on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.fill", "wa", "ark_ad", "fill", 5, false, null);
                set = KeySetUtils.setOf("ad_dsp_id", "refresh_index", "ad_pos", "scenes", "advertiser");
                com.adjust.sdk.network.a_2.d(set, "ad_style", "slot", "channel", "ad_id");
                entity.params.put("keys", set);
                return entity;
            case "e3b32ef68e9ce9312906ed2fec6fa566":
                // download.show takes the same five names as download.icon, in the same order.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "download.show", "wa", "download", "show", 5, false, null);
                set = KeySetUtils.setOf("ch_id", "item_type", "item_id", "reco_id", "action");
                entity.params.put("keys", set);
                return entity;
            case "e548647d561f083fb491b022aadc551f":
                // cms.cmsmanager takes five names in one call, and three of them begin with an
                // underscore.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "cms.cmsmanager", "wa", "cms", "cmsmanager", 5, false, null);
                set = KeySetUtils.setOf("apn", "_detail", "_url", "_rspcode", "cmstype");
                entity.params.put("keys", set);
                return entity;
            case "8a2f0599a353f3e4bf92c7bb1d789373":
                // is_error is a logserver rule with errormsg and errorcode, the same pair as
                // if_error.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "is_error", "logserver", "is_error", "is_error", 5, true, null);
                set = PathUtils.setOf("errormsg", "errorcode");
                entity.params.put("keys", set);
                return entity;
            case "1f047f0886382138c56b305d88bcc4b5":
                // ark_ad.sdk_init has the single name result.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.sdk_init", "wa", "ark_ad", "sdk_init", 5, false, null);
                set = SingleSetUtils.setOf("result");
                entity.params.put("keys", set);
                return entity;
            case "da296a84cc2aafd4d8dc4e691bdcbe05":
                // list.preload uses na and ev_lb, the same pair as list.ad_sdk_init_fail.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.preload", "wa", "list", "preload", 5, false, null);
                set = PathUtils.setOf("na", "ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "828c870283ecb1036664e29c58de1315":
                // audio_tm is a logserver rule with twelve names written: five here, four on the
                // next line and three on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "audio_tm", "logserver", "audio_tm", "audio_tm", 5, true, null);
                set = KeySetUtils.setOf("audio_source", "title", "url", "from", "play_tm");
                com.adjust.sdk.network.a_2.d(set, "audio_tm", "play_type", "scene", "item_type");
                d_2.c(set, "item_id", "reco_id", "app");
                entity.params.put("keys", set);
                return entity;
            case "f9bca95f3db33fd2132b88563326f996":
                // perf.web has nine names written: five here and four on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.web", "wa_perf", "perf", "web", 5, false, null);
                set = KeySetUtils.setOf("core", "url_type", "from", "url", "error_dcp");
                com.adjust.sdk.network.a_2.d(set, "_isp", "error_code", "net_type", "net_status");
                entity.params.put("keys", set);
                return entity;
            case "579661d96bc02e7d4f3d18ab7e11747d":
                // show is a logserver rule with six names written: five in one call plus reco_id.
                // expo has the same shape, with tags and scene in place of special_id and app.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "show", "logserver", "show", "show", 5, true, null);
                set = KeySetUtils.setOf("special_id", "item_list", "trace_pv", "app", "item_ids");
                set.add("reco_id");
                entity.params.put("keys", set);
                return entity;
            case "e1b8086fa144ff8f996561788f9b2103":
                // video.diversion has seven names written: five in one call, then type and action.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.diversion", "wa", "video", "diversion", 5, false, null);
                set = KeySetUtils.setOf("scene", "reco_id", "item_type", "item_id", "diver_id");
                set.add("type");
                set.add("action");
                entity.params.put("keys", set);
                return entity;
            case "77eb3b01f7fefaa5802e5ca1c1f4c53c":
                // download.icon takes the same five names as download.show.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "download.icon", "wa", "download", "icon", 5, false, null);
                set = KeySetUtils.setOf("ch_id", "item_type", "item_id", "reco_id", "action");
                entity.params.put("keys", set);
                return entity;
            case "4c278d21a3576f0bab267a3175eb063d":
                // perf.img_preload_hitrate has eight names written: five here and three on the
                // next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.img_preload_hitrate", "wa_perf", "perf", "img_preload_hitrate", 5, false, null);
                set = KeySetUtils.setOf("img_type", "is_enable", "is_autoplay", "machine", "px");
                d_2.c(set, "level", "hit", "url");
                entity.params.put("keys", set);
                return entity;
            case "f3850e5646b0cb6131ce4c5be469cf02":
                // article_ad.ad_fill has six names written: five in one call plus adId.
                // list.ad_fill starts with the same five and adds ev_lb instead.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "article_ad.ad_fill", "wa", "article_ad", "ad_fill", 5, false, null);
                set = KeySetUtils.setOf("na", "adwork", "adstyle", "slot", "ch_id1");
                set.add("adId");
                entity.params.put("keys", set);
                return entity;
            case "8fef64423b8c93abe7dd82bc1fb5b258":
                // list.ad_fill has six names written: five in one call plus ev_lb.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_fill", "wa", "list", "ad_fill", 5, false, null);
                set = KeySetUtils.setOf("na", "adwork", "adstyle", "slot", "ch_id1");
                set.add("ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "72f8bd659a4652594e0f5be092940851":
                // expo is a logserver rule with six names written: five in one call plus reco_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "expo", "logserver", "expo", "expo", 5, true, null);
                set = KeySetUtils.setOf("tags", "item_list", "scene", "trace_pv", "item_ids");
                set.add("reco_id");
                entity.params.put("keys", set);
                return entity;
            case "349aa6772e40cf2bff0dc162ec3b75a0":
                // unlike is a logserver rule with ten names written: five here, four on the next
                // line, then reco_id.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "unlike", "logserver", "unlike", "unlike", 5, true, null);
                set = KeySetUtils.setOf("special_id", "tag_id", "people_id", "content_type", "ct_lang");
                com.adjust.sdk.network.a_2.d(set, "related_itemid", "item_type", "reasons", "item_id");
                set.add("reco_id");
                entity.params.put("keys", set);
                return entity;
            case "ff8700bc4b3272e454cc6b3891c78b6b":
                // card.card_create returns with no key set, while perf.card_create further down
                // gets five names.
                return new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "card.card_create", "wa", "card", "card_create", 5, false, null);
            case "abf4595cf08733de30053a8d9761bda7":
                // perf.fps has six names written: five in one call plus fps_key.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.fps", "wa_perf", "perf", "fps", 5, false, null);
                set = KeySetUtils.setOf("app_time", "machine_level", "mem", "cpu", "fps_value");
                set.add("fps_key");
                entity.params.put("keys", set);
                return entity;
            case "6e9eb049801e4adc919c233643d12fdf":
                // product.operation takes five names in one KeySetUtils call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "product.operation", "wa", "product", "operation", 5, false, null);
                set = KeySetUtils.setOf("ch_id", "item_type", "reco_id", "item_id", "action");
                entity.params.put("keys", set);
                return entity;
            case "11d170407abe701bd310bd692374bafe":
                // list.list_refresh has seven names written: five in one call, then addis and
                // ev_lb.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.list_refresh", "wa", "list", "list_refresh", 5, false, null);
                set = KeySetUtils.setOf("na", "loadmore", "slot", "ch_id1", "isnew");
                set.add("addis");
                set.add("ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "a1e4454abeb9fea506fac7a750d41e42":
                // network.image_conn has twelve names written: five here, four on the next line
                // and three on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "network.image_conn", "wa", "network", "image_conn", 5, false, null);
                set = KeySetUtils.setOf("scene", "sevip", "err_code2", "content_type", "err_msg");
                com.adjust.sdk.network.a_2.d(set, "err_code", "load_from", "net_tp", "ap");
                d_2.c(set, "length", "url", "streamtm");
                entity.params.put("keys", set);
                return entity;
            case "6ad510b92c41056d525e0ce63265ba06":
                // conduct.download uses the two names action and pub.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "conduct.download", "wa", "conduct", "download", 5, false, null);
                set = PathUtils.setOf("action", "pub");
                entity.params.put("keys", set);
                return entity;
            case "f299d91caa91233c064ae0f8d878d94d":
                // perf.card_create takes five names in one call: the four from perf.card_bind plus
                // abcc.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.card_create", "wa_perf", "perf", "card_create", 5, false, null);
                set = KeySetUtils.setOf("abcc", "tech_type", "card_type", "consumed", "machine_level");
                entity.params.put("keys", set);
                return entity;
            case "65095438c6259709b3b3486ba699c6e8":
                // debug.debug_clk has the single name config_name.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "debug.debug_clk", "wa", "debug", "debug_clk", 5, false, null);
                set = SingleSetUtils.setOf("config_name");
                entity.params.put("keys", set);
                return entity;
            case "f44e8928ef187ec484930f995fe02ddd":
                // pref_la.ac_u has eleven names written: five here, four on the next line, then
                // a_l and p_l.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pref_la.ac_u", "wa", "pref_la", "ac_u", 5, false, null);
                set = KeySetUtils.setOf("prefer_lang", "user_act_source", "is_minority_user", "hit_exp", "suc_get");
                com.adjust.sdk.network.a_2.d(set, "score", "scene", "suc", "c_l");
                set.add("a_l");
                set.add("p_l");
                entity.params.put("keys", set);
                return entity;
            case "18120066576089606aef18336f7d25da":
                // perf.comp_rate has seven names written: five in one call, then d_id and t_alg.
                // perf.decomp_rate also lists t_u, url, d_id and t_alg.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.comp_rate", "wa_perf", "perf", "comp_rate", 5, false, null);
                set = KeySetUtils.setOf("t_u", "url", "rate", "b_c", "b_n");
                set.add("d_id");
                set.add("t_alg");
                entity.params.put("keys", set);
                return entity;
            case "82a135f2f215848be978fff8295ccdb0":
                // ark_ad.req_break has six names written: five in one call plus slot.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.req_break", "wa", "ark_ad", "req_break", 5, false, null);
                set = KeySetUtils.setOf("type", "reason", "refresh_index", "scenes", "channel");
                set.add("slot");
                entity.params.put("keys", set);
                return entity;
            case "d504ee21d533630e090007520697e49c":
                // video.stp_vd has twenty-one names written: five here and four on each of the
                // next four lines.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.stp_vd", "wa", "video", "stp_vd", 5, false, null);
                set = KeySetUtils.setOf("net", "app", "mt", "reco_id", "from");
                com.adjust.sdk.network.a_2.d(set, "ch_id", "scene", "item_id", "apollo_so");
                com.adjust.sdk.network.a_2.d(set, "ltm_manu", "lnum_manu", "ltm_auto", "lnum_auto");
                com.adjust.sdk.network.a_2.d(set, "pl_tm", "video_tm", "scr", "end_tm");
                com.adjust.sdk.network.a_2.d(set, "end_type", "rst", "player", "source");
                entity.params.put("keys", set);
                return entity;
            case "102641cfe04dc10ed6fa54393dfc978c":
                // list.vote adds four names to a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.vote", "wa", "list", "vote", 5, false, null);
                set = new HashSet<>();
                set.add("style");
                set.add("result");
                set.add("item_id");
                set.add("action");
                entity.params.put("keys", set);
                return entity;
            case "643c2d08397627227df6b8033045d4df":
                // video.voice_play has twelve names written: five here, four on the next line and
                // three on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.voice_play", "wa", "video", "voice_play", 5, false, null);
                set = KeySetUtils.setOf("net_type", "reply_id", "load_tm", "error_code", "result");
                com.adjust.sdk.network.a_2.d(set, "voice_tm", "comment_id", "type", "pos");
                d_2.c(set, "item_type", "item_id", "reco_id");
                entity.params.put("keys", set);
                return entity;
            case "f78a780c18ecedccbcfad964373334ec":
                // wemedialogin.login takes five names in one call.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "wemedialogin.login", "wa", "wemedialogin", "login", 5, false, null);
                set = KeySetUtils.setOf("login_e_r", "_isp", "ap", "login_r", "login_sce");
                entity.params.put("keys", set);
                return entity;
            case "dc50e08c6b57050fa508f1a0654e9579":
                // list.ad_cb has twelve names written: five here, four on the next line and three
                // on the line after.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_cb", "wa", "list", "ad_cb", 5, false, null);
                set = KeySetUtils.setOf("na", "slot", "action", "resIx", "ch_id1");
                com.adjust.sdk.network.a_2.d(set, "aderror", "aderrormsg", "adstyle", "adwork");
                d_2.c(set, "adpos", "adId", "ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "b9c98eea13c1ff6c6b87c0f22eaf1a5f":
                // pic_ad.err uses three names, and reason is the one no other pic_ad rule lists.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "pic_ad.err", "wa", "pic_ad", "err", 5, false, null);
                set = SetUtils.setOf("na", "reason", "ch");
                entity.params.put("keys", set);
                return entity;
            case "592b3bf20795b22d50d05f7b3e3cfd7d":
                // video.replay adds the same four names as list.clk_origin.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.replay", "wa", "video", "replay", 5, false, null);
                set = new HashSet<>();
                set.add("style_type");
                set.add("item_type");
                set.add("item_id");
                set.add("article_id");
                entity.params.put("keys", set);
                return entity;
            case "3fbcdbdfee6c59f5113d82f9f16c0203":
                // audio.show uses three names through SetUtils.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "audio.show", "wa", "audio", "show", 5, false, null);
                set = SetUtils.setOf("audio_source", "scene", "pos");
                entity.params.put("keys", set);
                return entity;
            case "552e745ba2e9f56e687e87ea6d364b10":
                // webemphasize.webemphasize repeats one word as both group and name, so the dotted
                // eighth argument is that word twice. Its single name is key.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "webemphasize.webemphasize", "wa", "webemphasize", "webemphasize", 5, false, null);
                set = SingleSetUtils.setOf("key");
                entity.params.put("keys", set);
                return entity;
            case "a52a230bedaaaef71be9be3cf2113264":
                // list.ad_restore_fail has eleven names written: five here, four on the next line,
                // then adId and ev_lb.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_restore_fail", "wa", "list", "ad_restore_fail", 5, false, null);
                set = KeySetUtils.setOf("na", "memsize", "showed", "resIx", "slot");
                com.adjust.sdk.network.a_2.d(set, "ch_id1", "adstyle", "adwork", "adpos");
                set.add("adId");
                set.add("ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "d38edc553089e48d3ded74e5b17c3e95":
                // perf.webimg_preload has eight names written: five here and three on the next
                // line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.webimg_preload", "wa_perf", "perf", "webimg_preload", 5, false, null);
                set = KeySetUtils.setOf("step", "from", "daoliu_type", "cardType", "style_type");
                d_2.c(set, "item_type", "item_id", "detail");
                entity.params.put("keys", set);
                return entity;
            case "ffdbd30e4ad0a887d16a34b788c83c62":
                // conduct.conduct, like webemphasize, joins a repeated word with a dot, and it has
                // the single name key.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "conduct.conduct", "wa", "conduct", "conduct", 5, false, null);
                set = SingleSetUtils.setOf("key");
                entity.params.put("keys", set);
                return entity;
            case "9f5099f394844b41d884ceb40b91e139":
                // subscription.click writes the same sixteen names as wesubscription.click, across
                // the same four calls.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "subscription.click", "wa", "subscription", "click", 5, false, null);
                set = KeySetUtils.setOf("ap", "position", "target", "name", "type");
                com.adjust.sdk.network.a_2.d(set, "id", "oa_type", "oa_id", "i_scene");
                com.adjust.sdk.network.a_2.d(set, "i_cardtype", "i_page", "cost_time", "error_code");
                d_2.c(set, "result", "entrance", "operation");
                entity.params.put("keys", set);
                return entity;
            case "e3116c20e152af9340ca477631535b03":
                // video.voice_req has nine names written: five here and four on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.voice_req", "wa", "video", "voice_req", 5, false, null);
                set = KeySetUtils.setOf("status_code", "status", "action", "cost_time", "server_msg");
                com.adjust.sdk.network.a_2.d(set, "client_msg", "client_code", "server_code", "net_type");
                entity.params.put("keys", set);
                return entity;
            case "a398da57bcd0cdf1bff1c43f6f7b3fc0":
                // deeplink is a logserver rule with eleven names written: five here, four on the
                // next line, then shareid and app.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "deeplink", "logserver", "deeplink", "deeplink", 5, true, null);
                set = KeySetUtils.setOf("share_content_type", "item_type", "related_itemid", "ch_id1", "cate_id");
                com.adjust.sdk.network.a_2.d(set, "source", "site", "item_id", "reco_id");
                set.add("shareid");
                set.add("app");
                entity.params.put("keys", set);
                return entity;
            case "719b0b83dedef9857b62abc6fe047372":
                // list.ch_sec adds four names to a fresh HashSet.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ch_sec", "wa", "list", "ch_sec", 5, false, null);
                set = new HashSet<>();
                set.add("style_type");
                set.add("con_pos");
                set.add("con_name");
                set.add("action");
                entity.params.put("keys", set);
                return entity;
            case "4c00c64a6d5cac9a1c6f583633d4ca00":
                // usetm is a logserver rule with the single name tm_vl.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "usetm", "logserver", "usetm", "usetm", 5, true, null);
                set = SingleSetUtils.setOf("tm_vl");
                entity.params.put("keys", set);
                return entity;
            case "904400117e615708d854f3dfb04cf337":
                // staytm.ch_tm uses ch_id and tm_vl, the same pair as staytm_o.ch_tm_o.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "staytm.ch_tm", "wa", "staytm", "ch_tm", 5, false, null);
                set = PathUtils.setOf("ch_id", "tm_vl");
                entity.params.put("keys", set);
                return entity;
            case "c9eeb6eca9288b4958ace2cd246b0050":
                // perf.decomp_rate has seven names written: five in one call, then d_id and t_alg.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.decomp_rate", "wa_perf", "perf", "decomp_rate", 5, false, null);
                set = KeySetUtils.setOf("e_n", "t_u", "url", "act", "d_cd");
                set.add("d_id");
                set.add("t_alg");
                entity.params.put("keys", set);
                return entity;
            case "7a6db194141ccd8e551f2b6839910bbd":
                // ark_ad.not_insert has nine names written: five here and four on the next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "ark_ad.not_insert", "wa", "ark_ad", "not_insert", 5, false, null);
                set = KeySetUtils.setOf("refresh_index", "err_pos", "err_reason", "ad_style", "advertiser");
                com.adjust.sdk.network.a_2.d(set, "channel", "slot", "ad_id", "scenes");
                entity.params.put("keys", set);
                return entity;
            case "cecb690b448c5bb1187f1f095628a1e9":
                // conduct.dl_dialog has the single name key.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "conduct.dl_dialog", "wa", "conduct", "dl_dialog", 5, false, null);
                set = SingleSetUtils.setOf("key");
                entity.params.put("keys", set);
                return entity;
            case "a32f019cc6b57d3d93cf92afe65ded77":
                // video.pl_vd has thirty-six names written: five here, four on each of the next
                // seven lines and three on the last.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.pl_vd", "wa", "video", "pl_vd", 5, false, null);
                set = KeySetUtils.setOf("isfirst", "so_ver", "v_h", "v_w", "bps");
                com.adjust.sdk.network.a_2.d(set, "v_size", "codec_pf_nm", "codec_nm", "dec_tp");
                com.adjust.sdk.network.a_2.d(set, "vpstm", "isvpsps", "isvpsp", "isprls");
                com.adjust.sdk.network.a_2.d(set, "isprl", "isprps", "isprp", "url");
                com.adjust.sdk.network.a_2.d(set, "p_t0", "end_type", "video_tm", "net");
                com.adjust.sdk.network.a_2.d(set, "app", "mt", "reco_id", "from");
                com.adjust.sdk.network.a_2.d(set, "ch_id", "scene", "item_id", "apollo_so");
                com.adjust.sdk.network.a_2.d(set, "st", "p_t2", "p_t1", "scr");
                d_2.c(set, "player", "rst", "source");
                entity.params.put("keys", set);
                return entity;
            case "4a3831c6d7d7bb95bca3e9596ff7d43f":
                // list.ad_sdk_init_fail uses na and ev_lb, the same pair as list.preload.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "list.ad_sdk_init_fail", "wa", "list", "ad_sdk_init_fail", 5, false, null);
                set = PathUtils.setOf("na", "ev_lb");
                entity.params.put("keys", set);
                return entity;
            case "4dace1c16f3b922dc856fda559dd2a82":
                // video.voice_like writes the same nine names as video.voice_comment.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "video.voice_like", "wa", "video", "voice_like", 5, false, null);
                set = KeySetUtils.setOf("reply_id", "voice_tm", "comment_id", "type", "pos");
                com.adjust.sdk.network.a_2.d(set, "item_type", "item_id", "reco_id", "action");
                entity.params.put("keys", set);
                return entity;
            case "ecf550be554c5571329ba35eadc27eb0":
                // md5 is a logserver_monitor rule with three names through SetUtils, so the
                // boolean is false.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver_monitor", "a2s16", "logserver_monitor", "", "", "md5", "logserver_monitor", "md5", "md5", 5, false, null);
                set = SetUtils.setOf("server_name", "domain", "client_code");
                entity.params.put("keys", set);
                return entity;
            case "0f3d4f1298e8457b197dad28f2cbf8bf":
                // spacex.db_insert uses three names. ap and time are also in spacex.con_req.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "spacex.db_insert", "wa", "spacex", "db_insert", 5, false, null);
                set = SetUtils.setOf("ap", "num", "time");
                entity.params.put("keys", set);
                return entity;
            case "3bc163348030f0c1704e2f9dec3a5941":
                // comment.quickcmt_clk has the single name position.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa", "a2s16", "wa", "", "", "comment.quickcmt_clk", "wa", "comment", "quickcmt_clk", 5, false, null);
                set = SingleSetUtils.setOf("position");
                entity.params.put("keys", set);
                return entity;
            case "0da14c0e8d25d7f72a4c2cb3bb2f7105":
                // perf.wcorepreload_result has eight names written: five here and three on the
                // next line.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.wcorepreload_result", "wa_perf", "perf", "wcorepreload_result", 5, false, null);
                set = KeySetUtils.setOf("cost_time", "net_status", "version", "mtype", "result_code");
                d_2.c(set, "ltype", "rtype", "url");
                entity.params.put("keys", set);
                return entity;
            case "e74a9ab288fd9897c202c435214ce7e5":
                // ad_eptm is a logserver rule with seven names written: five in one call, then
                // dim_td and ark_type, both of which eptm also lists.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_logserver", "a2s16", "logserver", "", "", "ad_eptm", "logserver", "ad_eptm", "ad_eptm", 5, true, null);
                set = KeySetUtils.setOf("ad_pos", "ad_id", "ch_id1", "reco_id", "tm_vl");
                set.add("dim_td");
                set.add("ark_type");
                entity.params.put("keys", set);
                return entity;
            case "33c06f7a7ea7d812b4c79af80eeb8884":
                // perf.common is the last listed rule, and its two names are value and key.
                entity = new StatRuleEntity(ruleId, "19999", "page_ucbrowser_wa_perf", "a2s16", "wa_perf", "", "", "perf.common", "wa_perf", "perf", "common", 5, false, null);
                set = PathUtils.setOf("value", "key");
                entity.params.put("keys", set);
                return entity;
            // Any id not listed reaches this branch, and find returns the null without storing it.
            default:
                return null;
        }
    }

    /**
     * Looks in the map first and then in the built-in table. For the id of the pic_ad.fill case,
     * the first call misses the map, find0 builds the entity and the map stores it. A second call
     * returns that same instance, so changes any caller makes to its params stay visible to later
     * callers.
     */
    @Override
    public StatRuleEntity find(String pipeName, String id) {
        // This hits after a put or after an earlier successful find for the same id. With a null
        // id it returns only what a put with a null id stored. Otherwise find0 is reached and
        // throws.
        StatRuleEntity ruleEntity = mRulesEntityMap.get(id);
        // Returning here first keeps a rule stored by put in force over a built-in rule with the
        // same id.
        if (ruleEntity != null) return ruleEntity;

        // An unknown id is never stored, so every lookup for it runs the whole switch again.
        ruleEntity = find0(id);
        // Storing the result means find0 runs at most once per known id until remove clears that
        // entry.
        if (ruleEntity != null) {
            mRulesEntityMap.put(id, ruleEntity);
        }
        // null here means the id is neither in the map nor in the built-in table.
        return ruleEntity;
    }

    /**
     * Stores rule under id and replaces any earlier put or cached built-in entity. find returns it
     * until remove is called for that id.
     */
    @Override
    public void put(String pipeName, String id, StatRuleEntity rule) {
        // A null rule leaves the map unchanged, so this cannot clear an entry; remove does that.
        if (rule == null) return;
        // Overwrites any previous value for id. HashMap allows one null key, so a null id is
        // stored too.
        mRulesEntityMap.put(id, rule);
    }

    /**
     * Drops only the map entry, and removing an id that is not present does nothing. For an id in
     * the built-in table, the next find builds a new entity, so changes made to the old instance's
     * params are not carried over.
     */
    @Override
    public void remove(String pipeName, String id) {
        mRulesEntityMap.remove(id);
    }
}
