/*
 * Sends statistics for the duet feature in two ways. The first is a click event built with
 * StatEventFactory from the Article held in a ContentEntity. The second is a set of StatBuilder
 * records, each marked realtime and handed to the StatSink that ServiceLocator returns.
 * fillArticleStat instead writes article identifiers into a builder the caller owns and sends
 * itself. No state is kept between calls.
 */
package com.uc.ark.extend.duet.model;

import com.uc.ark.annotation.Stat;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;

import ij.StatEventFactory;

import service.ServiceLocator;

import q30.StringUtils2;

import q40.StatSink;

import stat.StatModule;

import s40.StatBuilder;

/**
 * 数据统计相关
 */
public class DuetVideoStatHelper {
    /**
     * 合拍按钮point
     */
    @Stat
    public static void statLogClickDuetBtn(ContentEntity item) {
        // A null item sends nothing.
        if (item == null) {
            return;
        }
        Object bizData = item.getBizData();
        // Only Article biz data produces an event; any other type, or null, is silently ignored.
        if (bizData instanceof Article) {
            Article article = (Article) bizData;
            StatModule.StatEvent event = StatEventFactory.create("b6293cd5697b71d68e7cbe8efd84b432");

            event.putString("item_id", article.id);
            event.putString("reco_id", article.recoid);
            event.putInt(article.item_type, "item_type");
            event.putString("enter", "1");
            event.putObject("ch_id1", item.getChannelId());
            event.send();
        }
    }

    /**
     * Writes reco_id, item_id and item_type into the caller's builder, leaving it untouched when
     * item is null or its biz data is not an Article. item_type is stored as text, so 3 becomes
     * "3".
     */
    public static void fillArticleStat(ContentEntity item, StatBuilder statBuilder) {
        if (item == null) {
            return;
        }
        Object bizData = item.getBizData();
        if (bizData instanceof Article) {
            Article article = (Article) bizData;
            statBuilder.put("reco_id", article.recoid);
            statBuilder.put("item_id", article.id);
            statBuilder.put("item_type", String.valueOf(article.item_type));
        }
    }


    /**
     * 合拍结束回调
     */
    public static void statDuetResult(int errorCode, boolean result, long costTime) {
        // The first two constructor arguments are shared with the permission and download records;
        // the third argument identifies the event.
        StatBuilder statBuilder = new StatBuilder("duet", "19999", "1242.duet.0.0");
        statBuilder.put("status", result ? "1" : "0");
        statBuilder.put("tm_vl", String.valueOf(costTime));
        // Error fields are added only on failure. For example, result false with errorCode 5 adds
        // err_scene "1" and err_code "5", while result true sends only status "1" and tm_vl.
        if (!result) {
            statBuilder.put("err_scene", "1");
            statBuilder.put("err_code", String.valueOf(errorCode));
        }
        // realtime must be set before stat() is called, since the builder is handed over on the
        // next line.
        statBuilder.realtime = true;
        ServiceLocator.get(StatSink.class).stat(statBuilder);
    }

    /**
     * 权限弹窗
     */
    public static void statPermDialog(int type, boolean result) {
        StatBuilder statBuilder = new StatBuilder("duet", "19999", "1242.duet.perm_dlg");
        statBuilder.put("type", String.valueOf(type));
        statBuilder.put("result", result ? "1" : "0");
        statBuilder.realtime = true;
        ServiceLocator.get(StatSink.class).stat(statBuilder);
    }

    /**
     * 下载相关
     */
    public static void statDownloadIcon(int resultState, String errorCode) {
        StatBuilder statBuilder = new StatBuilder("duet", "19999", "1242.duet.download.icon");
        statBuilder.put("arg1", "result");
        statBuilder.put("result", String.valueOf(resultState));
        // An empty or null errorCode leaves error_code out entirely.
        if (!StringUtils2.isEmpty(errorCode)) {
            statBuilder.put("error_code", errorCode);
        }
        statBuilder.realtime = true;
        ServiceLocator.get(StatSink.class).stat(statBuilder);
    }

    /**
     * 自定义统计
     */
    public static void statDuetCustom(String pageName, String key, String value) {
        // pageName is passed straight through as the third builder argument, and the second
        // argument differs from the other records here.
        StatBuilder statBuilder = new StatBuilder("duet", "2101", pageName);
        // The pair is added only when both key and value are non-empty; otherwise the record is
        // still sent, carrying no custom field.
        if (StringUtils2.isNotEmpty(key) && StringUtils2.isNotEmpty(value)) {
            statBuilder.put(key, value);
        }
        statBuilder.realtime = true;
        ServiceLocator.get(StatSink.class).stat(statBuilder);
    }
}
