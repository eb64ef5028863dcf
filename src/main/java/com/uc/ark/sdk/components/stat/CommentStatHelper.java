package com.uc.ark.sdk.components.stat;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Statistics of the reader's comment actions, recorded under the category "comment".
 */
public final class CommentStatHelper {
    public static final String CATEGORY = "comment";

    private CommentStatHelper() {
    }

    /** A comment action in a web page: the item, where it was started (scene) and the comment type. */
    public static void statWebViewComment(String itemType, String contentType, String from, String pos, String tab,
                                          String scene, String type, String itemId, String title, String commentRefId) {
        StatReporter.record(CATEGORY, new StatEvent().put("ev_ac", "webview_comment").put("item_type", itemType)
                .put("content_type", contentType).put("from", from).put("pos", pos).put("tab", tab)
                .put("scene", scene).put("type", type).put("item_id", itemId).put("title", title)
                .put("comment_ref_id", commentRefId));
    }

    /** The user opened the editing of their comment name. */
    public static void statUserSet(String from, String type, String status) {
        StatReporter.record(CATEGORY, new StatEvent().put("ev_ac", "user_set").put("from", from)
                .put("type", type).put("status", status));
    }
}
