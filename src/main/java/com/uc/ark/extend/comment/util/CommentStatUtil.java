/*
 * Builds and sends one comment-action statistics event. The event combines fields copied from a
 * CardJumpParams with the app language setting and the user's login state.
 */
package com.uc.ark.extend.comment.util;

import bh.ServiceHost;
import bh.ServiceManager;

import com.uc.ark.annotation.Stat;

import ge.UserInfoManager;

import ij.AppNameHelper;
import ij.StatEventFactory;

import vh.CardJumpParams;
import stat.StatModule;

/**
 * 统计工具
 */
public class CommentStatUtil {

    /**
     * The values come from commentIntent, the language setting under "set_lang" and
     * UserInfoManager's loginState. They go into one event, which sends immediately; a null
     * commentIntent sends nothing. The whole commentIntent object is also attached under "data",
     * next to its individual fields.
     */
    @Stat
    public static void statCommentAction(CardJumpParams commentIntent, int page) {
        if (commentIntent != null) {
            String recoId = commentIntent.recoId;
            String item_id = commentIntent.itemId;
            int itemType = commentIntent.itemType;
            String lang = AppNameHelper.getValue("set_lang");
            ((ServiceHost) ServiceManager.getInstance().getHost()).getClass();

            String commentRefId = commentIntent.commentRefId;
            String commentId = commentIntent.commentId;
            int dao_liu_type = commentIntent.daoliuType;
            int isLogin = UserInfoManager.getInstance().loginState;

            StatModule.StatEvent event = StatEventFactory.create("674a5abd88680b9e068e826710f46387");
            event.putObject("data", commentIntent);
            // putInt takes the value first and the key second, so page is stored under "pics" and
            // the login state under "num".
            event.putInt(page, "pics");
            event.putString("reco_id", recoId);
            event.putString("item_id", item_id);
            event.putInt(itemType, "item_type");
            event.putString("ct_lang", lang);
            event.putString("user_type", "user");
            event.putString("comment_ref_id", commentRefId);
            event.putString("comment_id", commentId);
            event.putInt(dao_liu_type, "daoliu_type");
            // content_type 6, page_type "1", user_type "user" and action "cmt" are the same on
            // every event this method sends.
            event.putInt(6, "content_type");
            event.putString("page_type", "1");
            event.putInt(isLogin, "num");
            event.putString("action", "cmt");
            event.send();
        }
    }
}
