/*
 * Sends analytics events for topic comment screens. Each method creates an event from a fixed
 * event identifier, puts string and int fields on it, and ends with a call that receives the event
 * plus two more key/value pairs. statLikeClick draws its fields from the Article and a
 * caller-given user type, while statSecondEntrance uses only its three arguments.
 */
package com.uc.ark.sdk.components.card.topic.util;

import com.uc.ark.annotation.Stat;
import com.uc.ark.sdk.components.card.model.Article;

import ij.StatEventFactory;

import stat.StatModule;

public class TopicCommentStatHelper {
    @Stat
    public static void statLikeClick(Article article, String userType) {
        // A null article sends no event at all.
        if (article != null) {
            String recoId = article.recoid;
            // rela_article is dereferenced directly, so a non-null article must also carry a
            // non-null rela_article.
            String itemId = String.valueOf(article.rela_article.id);
            String ctLang = article.ct_lang;
            String commentRefId = article.comment_ref_id;
            String commentId = article.article_id;
            int daoliuType = article.daoliu_type;
            StatModule.StatEvent event = StatEventFactory.create("674a5abd88680b9e068e826710f46387");
            event.putString("user_type", userType);
            event.putString("reco_id", recoId);
            event.putString("item_id", itemId);
            event.putString("ct_lang", ctLang);
            event.putString("comment_ref_id", commentRefId);
            event.putString("comment_id", commentId);
            // putInt takes the value first and the key second, the reverse of putString.
            event.putInt(daoliuType, "daoliu_type");
            event.putInt(6, "content_type");
            androidx.fragment.app.a_2.c(event, "page_type", "5", "action", "like");
        }
    }

    @Stat
    public static void statSecondEntrance(String action, String channelId, String enterName) {
        // No null checks here, so null arguments are passed into the event unchanged.
        StatModule.StatEvent event = StatEventFactory.create("c53491c0d227280e0886d60a5165962b");
        event.putString("action", action);
        androidx.fragment.app.a_2.c(event, "ch_id1", channelId, "enter_name", enterName);
    }
}
