/*
 * Builds and commits analytics events for comment cards: action events, including a like variant,
 * under one event id and exposure events under another. Comment media is reduced to a type code: 2
 * or 3 for image, 4 or 5 for gif, 6 or 7 for video, with the odd value meaning text is present and
 * 0 otherwise. getCommentType reads this code from an Article and getCommentContentType from a
 * CardCommentData. Both exposure methods share statExpoKeys, so each article, or each article and
 * comment pair, is reported once until the set passes 1000 entries and is cleared.
 */
package com.uc.ark.extend.uczone

import com.uc.ark.annotation.Stat
import com.uc.ark.sdk.components.card.model.Article
import com.uc.ark.sdk.components.card.service.uczone.switchcomment.data.CardCommentData
import ij.StatEventFactory
import q30.StringUtils2

object UCZoneStatHelper {

    /**
     * Holds article ids for single-comment exposures, and article id plus comment id for switched
     * ones.
     */
    private val statExpoKeys = HashSet<String>()

    /**
     * Lowercases the first image URL before checking, so both .GIF and .gif match.
     */
    private fun isGifCommentImage(data: CardCommentData): Boolean {
        return data.hasCommentImage() && data.getCommentImage()?.lowercase()?.endsWith(".gif") == true
    }

    /**
     * The image list gates everything, so a video comment with no images still gives 0. Example:
     * images[0].type gif with content "nice" gives 5, and with empty content gives 4.
     */
    fun getCommentType(article: Article): Int {
        val images = article.comment_info?.images
        if (images.isNullOrEmpty()) {
            return 0
        }
        val textAndImage = StringUtils2.isNotEmpty(article.comment_info?.content)

        // Checked before the image type, so a video comment never reports 2 to 5.
        if (article.comment_info?.data_type == 1) {
            // 视频评论：7 视频+文字，6 纯视频
            return if (textAndImage) 7 else 6
        }

        return when (images[0]?.type) {
            "gif" -> if (textAndImage) 5 else 4
            // A null first element or a null type gives 0; any other non-gif type counts as a
            // still image.
            null -> 0
            else -> if (textAndImage) 3 else 2 // 3 图片+文字，2 纯图片
        }
    }


    /**
     * Uses the same codes as getCommentType, with message as the text. Gif is tested before
     * hasCommentImage because a gif also has an image; in the reverse order, a gif would report 2
     * or 3.
     */
    private fun getCommentContentType(commentData: CardCommentData): Int {

        val textAndImage = StringUtils2.isNotEmpty(commentData.message)

        val hasVideo = commentData.hasCommentVideo()
        if (hasVideo) {
            if (textAndImage) { // 有文字 + 视频
                return 7
            }
            return 6 // 纯视频
        }


        val isGif = isGifCommentImage(commentData)
        if (isGif) {
            if (textAndImage) { // 有文字 + 动图
                return 5
            }
            return 4 // 纯动图
        }

        val hasImage = commentData.hasCommentImage()
        if (hasImage) {
            if (textAndImage) { // 有文字 + 图片
                return 3
            }
            return 2 // 纯图片
        }

        return 0 // 纯文字，空
    }

    /**
     * Comment fields come from article.comment_info and commentType comes from the caller. putInt
     * takes the value before the key, the reverse of put.
     */
    @Stat
    fun staCommentAction(
        article: Article,
        commentType: Int,
        action: String,
        entrance: String,
        isHot: String?,
        quickTag: String
    ) {

        StatEventFactory.create("674a5abd88680b9e068e826710f46387").run {
            put("app", article.app ?: "browser_iflow")
            put("reco_id", article.recoid)
            put("item_id", article.id)
            putInt(article.item_type, "item_type")
            put("ch_id1", article.ch_id)
            put("people_id", article.cp_info?.people_id)
            put("comment_people_id", article.comment_info?.cp_info?.people_id)
            put("is_hot", isHot)
            put("ct_lang", article.ct_lang)
            put("comment_ref_id", article.comment_info?.comment_ref_id)
            put("comment_id", article.comment_info?.comment_id)
            putInt(article.daoliu_type, "daoliu_type")
            putInt(article.content_type, "content_type")
            put("page_type", "1")
            put("action", action)
            put("entrance", entrance)
            put("quick_tag", quickTag)
            putInt(commentType, "comment_type")
            put("related_itemid", article.rela_article?.id)
            commit()
        }
    }

    /**
     * When commentData is given, commenter id, comment_ref_id and comment_id come from it instead
     * of article.comment_info. No page_type or quick_tag is sent.
     */
    @Stat
    fun staCommentLikeAction(
        article: Article,
        commentData: CardCommentData?,
        commentType: Int,
        action: String,
        entrance: String,
        isHot: String?
    ) {
        StatEventFactory.create("674a5abd88680b9e068e826710f46387").run {
            put("app", article.app ?: "browser_iflow")
            put("reco_id", article.recoid)
            put("item_id", article.id)
            putInt(article.item_type, "item_type")
            put("ch_id1", article.ch_id)
            put("people_id", article.cp_info?.people_id)
            put(
                "comment_people_id",
                if (commentData != null) commentData.user_id else article.comment_info?.cp_info?.people_id
            )
            put("is_hot", isHot)
            put("ct_lang", article.ct_lang)
            put(
                "comment_ref_id",
                if (commentData != null) commentData.comment_ref_id else article.comment_info?.comment_ref_id
            )
            put(
                "comment_id",
                if (commentData != null) commentData.comment_id else article.comment_info?.comment_id
            )
            putInt(article.daoliu_type, "daoliu_type")
            putInt(article.content_type, "content_type")
            put("action", action)
            put("entrance", entrance)
            putInt(commentType, "comment_type")
            put("related_itemid", article.rela_article?.id)
            commit()
        }
    }

    @Stat
    fun statSingleCommentExpo(article: Article, entrance: String) {
        if (statExpoKeys.contains(article.id)) {
            return
        }
        // Past 1000 keys the whole set is dropped, so items already reported can be reported
        // again.
        if (statExpoKeys.size > 1000) {
            statExpoKeys.clear()
        }
        val app = article.app ?: "browser_iflow"
        val images = article.comment_info?.images
        val commentRefId = article.comment_info?.comment_ref_id
        var imgSum = 0
        var gifSum = 0
        var videoSum = 0
        // A video comment (data_type 1) gives vids 1 and no pictures; otherwise non-null images
        // are counted by type, so types gif, jpg, png give gif_cnt 1 and pics 2.
        if (images?.isNotEmpty() == true) {
            if (1 == article.comment_info?.data_type) {
                videoSum = 1
            } else {
                article.comment_info?.images?.forEach {
                    if (it != null) {
                        if ("gif" == it.type) {
                            gifSum++
                        } else {
                            imgSum++
                        }
                    }
                }
            }
        }
        val commentType = getCommentType(article)
        StatEventFactory.create("3353e6c1ed9d213673641216232a4951").run {
            putObject("bizData", article)

            put("app", app)
            put("comment_ref_id", commentRefId)
            putInt(1, "cnt")
            put("entrance", entrance)
            putInt(commentType, "comment_type")

            putInt(gifSum, "gif_cnt")
            putInt(imgSum, "pics")
            putInt(videoSum, "vids")

            commit()
        }
        statExpoKeys.add(article.id)
    }

    /**
     * Dedups on article.id concatenated with comment_id, in the same set that
     * statSingleCommentExpo uses.
     */
    @Stat
    fun statSwitchCommentExpo(article: Article, commentData: CardCommentData, entrance: String) {
        if (statExpoKeys.contains(article.id + commentData.comment_id)) {
            return
        }
        if (statExpoKeys.size > 1000) {
            statExpoKeys.clear()
        }
        val app = article.app ?: "browser_iflow"
        val commentRefId = commentData.comment_ref_id
        val videoSum = if (commentData.hasCommentVideo()) {
            1
        } else {
            0
        }
        // A gif also passes hasCommentImage below, so it reports both gif_cnt 1 and pics 1.
        val gifSum = if (isGifCommentImage(commentData)) {
            1
        } else {
            0
        }

        val imgSum = if (commentData.hasCommentImage()) {
            1
        } else {
            0
        }
        val hotSum = if (commentData.isBestComment()) {
            1
        } else {
            0
        }
        val contentType = getCommentContentType(commentData)
        // Comment-specific values go onto the object returned by article.clone(), which is sent as
        // bizData instead of article; is_hot and hot_cnt both follow isBestComment.
        val articleClone = article.clone()
        articleClone.comment_ref_id = commentData.comment_ref_id
        articleClone.content_type = contentType
        articleClone.page_type = 1
        articleClone.is_hot = if (hotSum > 0) {
            1
        } else {
            0
        }
        articleClone.hot_cnt = hotSum
        StatEventFactory.create("3353e6c1ed9d213673641216232a4951").run {
            putObject("bizData", articleClone)

            put("app", app)
            putInt(1, "cnt")
            put("entrance", entrance)
            putInt(gifSum, "gif_cnt")
            putInt(imgSum, "pics")
            putInt(videoSum, "vids")
            commit()
        }
        statExpoKeys.add(article.id + commentData.comment_id)
    }
}
