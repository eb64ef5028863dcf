/*
 * Builds the data for sharing an article. A Builder starts from defaults, copies the article's
 * title, URL and stat fields, and picks an image or video stream depending on the style type and
 * feature switches. It also writes a promotional text chosen by item type. build then derives the
 * stat entry code from the card code, position, panel marker and share type. Setters that feed
 * build must therefore run before it.
 */
package com.uc.ark.proxy.share.entity;

import text.StringUtil;

import ids.IdParser;

import card.CardJumpParams;

import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.proxy.share.stat.ShareStatData;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;

import config.FeatureSwitch;

import java.util.LinkedHashMap;

import urls.UrlUtils;

import util.StringUtils;

import share.ShareTarget;

import stat.Constants;

import config.UbiSettings;

import ui.ArticleImageHelper;
import ui.CardParamsFactory;

public class ShareDataEntity {
    public String title;
    public String text;
    public String url;
    public String thumbnailUrl;
    public String streamUrl;
    public String shareType;
    public String packageName;
    public String className;
    public String selected_content;
    public ShareStatData statData;
    public LinkedHashMap<String, String> urlParams;
    public String shareContentType;
    public String saveDir;
    public boolean shouldShortenUrl;
    public ContentEntity contentEntity;

    public int shareCount;

    public boolean needStat;

    /**
     * The constructor is private, so instances come only from the Builder. Sharing starts as plain
     * text with the "Default" share type, URL shortening on and stats on.
     */
    private ShareDataEntity() {
        this.statData = new ShareStatData();
        this.urlParams = new LinkedHashMap<>();
        this.shareContentType = "text/plain";
        this.shareType = "Default";
        this.shouldShortenUrl = true;
        this.needStat = true;
    }

    public boolean isValid() {
        // No check is made, so every entity counts as valid.
        return true;
    }

    public static final class Builder {
        /**
         * The Builder wraps one instance, and build returns that same instance. Builder calls made
         * after build still change it.
         */
        private ShareDataEntity shareData;

        public Builder() {
            shareData = new ShareDataEntity();
        }

        public final void applyShareTarget(ShareTarget target) {
            if (target != null) {
                shareData.shareType = target.shareType;
                shareData.packageName = target.packageName;
                shareData.className = target.className;

                // The stat entry source mirrors the share type the target supplies. A null target
                // leaves both unchanged.
                shareData.statData.share_entry = shareData.shareType;
            }
        }

        public final void fillFromItem(CardJumpParams item) {
            if (item != null) {
                // A null item, or an item with no Article, leaves the data unchanged.
                Article article = CardParamsFactory.getArticle(item);
                if (article != null) {
                    fillFromArticle(article);
                }
            }
        }

        public final void fillFromArticle(Article article) {
            if (article == null) {
                return;
            }

            // Unlike setTitle and setUrl, these copies run even when the article's values are null
            // or empty.
            shareData.title = article.title;
            shareData.url = article.url;
            shareData.shareCount = article.share_count;

            IflowItemImage imageGroup = ArticleImageHelper.getCoverImage(article);

            String image_url = null;
            int cardType = article.style_type;
            // The cover image's original_save_url is used as the thumbnail in both the image and
            // the video case below.
            String originalImageUrl = imageGroup != null ? imageGroup.original_save_url : null;
            // In both image branches, url is preferred and original_save_url is the fallback. For
            // example, an empty url with a non-empty original_save_url gives that saved URL. Other
            // style types leave image_url null, so no image is shared.
            if (cardType == 87 || cardType == 99 || cardType == 88) {
                IflowItemImage imageUrlEntry = ArticleImageHelper.getCoverImage(article);
                if (imageUrlEntry != null) {
                    if (StringUtils.isNotEmpty(imageUrlEntry.url)) {
                        image_url = imageUrlEntry.url;
                    } else if (StringUtils.isNotEmpty(imageUrlEntry.original_save_url)) {
                        image_url = imageUrlEntry.original_save_url;
                    }
                }
            } else if (cardType == 86 || cardType == 98 || cardType == 96) {
                IflowItemImage imageUrlEntry = ArticleImageHelper.getThumbnailImage(article);
                if (imageUrlEntry != null) {
                    if (StringUtils.isNotEmpty(imageUrlEntry.url)) {
                        image_url = imageUrlEntry.url;
                    } else if (StringUtils.isNotEmpty(imageUrlEntry.original_save_url)) {
                        image_url = imageUrlEntry.original_save_url;
                    }
                }
            }

            // An image share needs both an image URL and the switch. The stream is the chosen
            // image, while the thumbnail is always the cover's saved URL.
            if (StringUtils.isNotEmpty(image_url) && FeatureSwitch.isEnabled("share_with_image_switch")) {
                shareData.shareContentType = "image/*";
                shareData.thumbnailUrl = originalImageUrl;
                shareData.streamUrl = image_url;
                shareData.saveDir = "save_image";
            }

            boolean isVideoArticle = (article.item_type == 233);
            // These style types do not overlap the image ones above, so at most one of the two
            // branches changes the content type. The video branch requires item type 233 and the
            // video switch.
            if (isVideoArticle && (cardType == 66 ||
                    cardType == 83 ||
                    cardType == 97 ||
                    cardType == 94 ||
                    cardType == 104) &&
                    FeatureSwitch.isEnabled("share_with_video_switch")) {
                IflowItemVideo videoEntry = ArticleImageHelper.getVideo(article);
                // A video with an empty url keeps whatever content type was set before, plain text
                // by default.
                if (videoEntry != null && StringUtils.isNotEmpty(videoEntry.url)) {
                    shareData.shareContentType = "video/*";
                    shareData.thumbnailUrl = originalImageUrl;
                    shareData.streamUrl = videoEntry.url;
                    shareData.saveDir = "save_video";
                }
            }

            // When the article has no app, the stat app falls back to "browser_iflow". A missing
            // related article gives an empty related id.
            shareData.statData.app = article.app != null ? article.app : "browser_iflow";
            shareData.statData.item_id = article.id;
            shareData.statData.item_type = article.item_type;
            shareData.statData.style_type = article.style_type;
            shareData.statData.reco_id = article.recoid;
            shareData.statData.related_itemid = (article.rela_article != null ? article.rela_article.id : "");
            shareData.statData.article_id = article.article_id;
            shareData.statData.message_id = article.article_message_id;
            shareData.statData.people_id = article.people_id;
            shareData.statData.ch_id = IdParser.normalize(article.ch_id);
            // Both channel ids start from the same normalized value, and fillFromContent may later
            // replace ch_id alone.
            shareData.statData.ch_id1 = IdParser.normalize(article.ch_id);
            shareData.statData.source_type = article.source_type;

            // The share id comes from the article URL's shareid parameter, or from the UBIEnUtdId
            // setting when that parameter is empty.
            String shareId = UrlUtils.getParam(article.url, "shareid");
            if (StringUtils.isEmpty(shareId)) {
                shareId = UbiSettings.get("UBIEnUtdId");
                shareData.statData.share_id = shareId;
            } else {
                shareData.statData.share_id = shareId;
            }

            int itemType = shareData.statData.item_type;
            String shareWhat;
            String downloadLink;
            // Cases match by value regardless of order, and the default case ends with break, so
            // it never falls into 243. For example, item types 221 and 231 both choose the status
            // phrase and link. Unlisted types get an empty phrase.
            switch (itemType) {
                case 208:
                    downloadLink = "https://dl.example/d/video";
                    shareWhat = "videos.";
                    break;
                case 221:
                case 231:
                    downloadLink = "https://dl.example/d/status";
                    shareWhat = "Status.";
                    break;
                default:
                    downloadLink = "https://dl.example/d/app";
                    shareWhat = "";
                    break;
                case 243:
                    downloadLink = "https://dl.example/d/gallery";
                    shareWhat = "beauties.";
                    break;
                case 233:
                    downloadLink = "https://dl.example/d/status-video";
                    shareWhat = "Status Videos.";
            }
            String shareContent = "";
            // Only item types with a phrase get promotional text, built by StringUtil.format from
            // the phrase and the download link. For other types, text keeps its earlier value.
            if (StringUtils.isNotEmpty(shareWhat)) {
                shareContent = StringUtil.format("\n☝️Open it soon——you shouldn't miss the one you'll never want to miss！\n\nDownload Webly Lite，Enjoy more trending ", shareWhat, "\n", downloadLink);

            }
            // The fixed fallback title applies only when the article gave no title.
            if (StringUtils.isEmpty(shareData.title))
                shareData.title = "Click and find more splendid life here.";

            if (StringUtils.isNotEmpty(shareContent)) {
                shareData.text = shareContent;
            }
        }

        public final void fillFromContent(ContentEntity content) {
            if (content != null) {
                // Content whose business data is not an Article is ignored. After the article
                // fill, the content's own channel id replaces ch_id, and the card type is stored
                // as the card code that build reads.
                if (content.getBizData() instanceof Article) {
                    fillFromArticle((Article) content.getBizData());
                    shareData.statData.ch_id = content.getChannelId();
                    shareData.statData.card = String.valueOf(content.getCardType());
                }
            }
        }

        public final void setPos(String pos) {
            // build reads this position when it composes the entry code.
            shareData.statData.pos = pos;
        }

        public final void disableStat() {
            // This only clears needStat; the stat fields are still filled.
            shareData.needStat = false;
        }

        public final void markPanel() {
            // Panel "3" makes build use the entry suffix "5" whatever the share type.
            shareData.statData.panel = "3";
        }

        public final void setSelectedContent(String selectedContent) {
            shareData.selected_content = selectedContent;
        }

        public final void setSourceType(String sourceType) {
            shareData.statData.source_type = sourceType;
        }

        public final void setTitle(String title) {
            // Empty values are ignored, so an earlier title or URL is kept.
            if (StringUtils.isNotEmpty(title)) {
                shareData.title = title;
            }
        }

        public final void setUrl(String url) {
            if (StringUtils.isNotEmpty(url)) {
                shareData.url = url;
            }
        }

        public final ShareDataEntity build() {
            String pos = shareData.statData.pos;
            // type is 1 for "Default", "More" or a special share type, and 0 for any other target.
            int type = "Default".equals(shareData.shareType) || "More".equals(shareData.shareType) ||
                    StringUtils.isSpecialShareType(shareData.shareType) ? 1 : 0;

            String cardCode = shareData.statData.card;
            String panel = shareData.statData.panel;

            if ("3".equals(panel)) {
                // The card code is parsed through IdParser.parseInt and combined with the
                // position. With no panel marker, the suffix is "3" for type 1 and "4" for type 0.
                // For example, a builder with no target and no markPanel keeps "Default", so it
                // gets "3".
                shareData.statData.entry = Constants.join(Constants.combine(IdParser.parseInt(0, cardCode), pos), "5");
            } else {
                shareData.statData.entry = Constants.join(Constants.combine(IdParser.parseInt(0, cardCode), pos), type == 0 ? "4" : "3");
            }

            return shareData;
        }

    }
}
