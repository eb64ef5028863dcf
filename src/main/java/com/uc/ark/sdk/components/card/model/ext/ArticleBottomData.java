/*
 * Collects the display fields for an article's bottom data, such as label, origin, time, tag,
 * comment and like counts and videos, into one object. create copies them from an Article and
 * decides whether the update time is still shown, using a configured window in hours. The two
 * createGuideData overloads build sparse instances holding only an origin plus either the current
 * time or a role.
 */
package com.uc.ark.sdk.components.card.model.ext;

import ids.IdParser;

import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;

import config.ConfigUtil;

import java.util.List;

import q30.StringUtils2;

import ui.ArticleImageHelper;

public class ArticleBottomData {
    public int color;
    public boolean hideCpInfo;
    public String label;
    public int likeCount;
    public String mArticleId;
    public int mCommentCount;
    public String mCommentRefId;
    public String mFlagBG;
    public String mSpecialId;
    public String mSpecialName;
    public String mTagCode;
    public int mTagIconCode;
    public List<IflowItemVideo> mVideos;
    public String origin;
    public String role;
    public boolean showUpdateTime;
    public int style;
    public String summary;
    public long time;

    public static ArticleBottomData create(Article article) {
        ArticleBottomData data = new ArticleBottomData();
        data.label = article.tag_text_2;
        data.time = article.grab_time;
        String defaultOrigin = ArticleImageHelper.getDefaultOrigin(article);
        String listArticleFrom = article.listArticleFrom;
        // A non-empty listArticleFrom overrides the origin that ArticleImageHelper derives from
        // the article.
        if (!StringUtils2.isEmpty(listArticleFrom)) {
            defaultOrigin = listArticleFrom;
        }
        data.origin = defaultOrigin;
        data.summary = article.summary;
        data.style = article.tag_style_2;
        // configured number of hours (default 24) during which the update time is shown
        long showDuration = 3600000 * ((long) IdParser.parseInt(24, ConfigUtil.getString("timestamp_disappear_time", "")));
        // With 24 hours the window is 3,600,000 × 24 = 86,400,000 ms, so an article grabbed 23
        // hours ago shows its time and one grabbed 25 hours ago does not; the product is computed
        // in long because one operand is cast first.
        data.showUpdateTime = System.currentTimeMillis() - article.grab_time < showDuration;
        data.mTagCode = article.tag_code;
        data.mTagIconCode = IdParser.parseInt(0, article.tag_icon_code);
        data.mFlagBG = article.flagBG;
        data.mSpecialName = article.special_name;
        data.mSpecialId = article.special_id;
        data.mVideos = article.new_videos;
        data.mCommentCount = article.comment_count;
        data.mArticleId = article.id;
        data.mCommentRefId = article.comment_ref_id;
        data.hideCpInfo = article.hideCpInfo;
        data.likeCount = article.like_count;
        return data;
    }

    public static ArticleBottomData createGuideData(String origin) {
        ArticleBottomData data = new ArticleBottomData();
        // Only time and origin are set; every other field, including showUpdateTime, keeps its
        // Java default.
        data.time = System.currentTimeMillis();
        data.origin = origin;
        return data;
    }

    public static ArticleBottomData createGuideData(String role, String origin) {
        ArticleBottomData data = new ArticleBottomData();
        // Unlike the single-argument overload, time stays 0 here; only role and origin are set.
        data.role = role;
        data.origin = origin;
        return data;
    }
}
