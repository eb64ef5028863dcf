/*
 * Routes feed card actions in one channel to navigation, sharing, inline video playback and
 * statistics. handleAction switches on the action id. Most branches read a ContentEntity or click
 * data from params, pick a destination from the card type or the biz data class, and open it
 * through services fetched from ServiceLocator or through CardNavigator. They then log a click,
 * exposure or stay-time stat. For a card click (action 28), the read state is written onto the
 * entity and its JSON and, through the channel's ContentRequester, sent back to the data layer.
 * handleSpecialFooterClick serves both topic entrance actions and topic cards, and it dispatches
 * on the entrance's enter_type.
 */
package com.uc.ark.sdk.components.card.ui.handler;

import android.content.Context;

import articlecheck.ArticleChecker;

import articleevent.ArticleEvent;

import checker.ArticleCheckerLocator;

import articleservice.ArticleOpener;

import tj.ContentKeys;
import channel.ChannelContext;



import com.uc.ark.annotation.Stat;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.proxy.share.entity.ShareDataEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowHotWord;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.components.card.model.ItemHyperlink;
import com.uc.ark.sdk.components.card.model.TopicCards;
import com.uc.ark.sdk.components.card.model.TopicEntrance;
import com.uc.ark.sdk.components.card.ui.entity.ItemClickData;
import com.uc.ark.sdk.components.card.ui.entity.TopicCardEntity;
import com.uc.ark.sdk.components.card.ui.video.VideoPlayableWidget;
import com.uc.ark.sdk.components.stat.CardStatHelper;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;
import com.uc.ark.sdk.stat.expo.ExpoStatHelper;
import com.uc.ark.sdk.stat.tracker.FeedListTrackerManager;

import dispatch.EventDispatcher;

import wj.EventParams;
import parse.IdParser;
import itemstat.ItemStatParams;

import json.JsonObject;

import navigation.ArticleCallback;
import card.CardJumpParams;
import service.ServiceLocator;
import navigation.OpenDispatcher;
import navigation.OpenRequest;

import request.RequestService;

import requester.ContentRequester;

import share.ShareHelper;

import special.SpecialTopicService;

import ij.StatEventFactory;
import stat.StatModule.StatEvent;
import q30.StringUtils2;
import ui.ArticleImageHelper;
import ui.CardNavigator;
import ui.CardParamsFactory;

import uihandler.ArticleRequestCallback;
import uihandler.BaseUiHandler;

import video.VideoImmersedParams;
import video.VideoImmersedService;

import java.util.HashMap;
import java.util.List;

public class CommonUiHandler extends BaseUiHandler {

    public CommonUiHandler(Context context, ChannelContext channelContext) {
        super(context, channelContext);
    }

    @Override
    public final boolean handleAction(
            int id, EventParams params, EventParams outEnv) {
        switch (id) {
            // Actions 4 and 5 share one path. clickData.mType selects a special topic (1), a
            // sub-channel (2) or a hyperlink URL (3). Any other type opens nothing but still logs
            // the stats below.
            case 4:
            case 5:
                ItemClickData clickData = ItemClickData.buildFromParams(params);
                Article article = clickData.cardData;
                Article linkArticle = null;
                int style = clickData.mType;
                if (style == 1) {
                    String special_title = clickData.title;
                    // mLinkData is a numeric string here, parsed by IdParser into the special
                    // topic id. Style 2 parses it the same way into a channel id.
                    long special_id = IdParser.parseLong(clickData.mLinkData);
                    SpecialTopicService specialTopicService =
                            ServiceLocator.get(SpecialTopicService.class);
                    specialTopicService.openSpecialTopic(special_id, special_title, true);
                } else if (style == 2) {
                    long channelId = IdParser.parseLong(clickData.mLinkData);
                    String channelName =
                            String.valueOf(4);
                    if (channelContext != null) {
                        channelContext.openSubChannel(channelId, "", channelName);
                    }
                } else if (style == 3) {
                    // When the article has hyperlinks, the article itself is changed in place. It
                    // takes the link's URL and title, and the seed icon fields of the hyperlink at
                    // clickData.pos, so pos has to be a valid index into that list. That edited
                    // article then becomes the request's extra.
                    if (article != null) {
                        List<ItemHyperlink> list = article.hyperlinks;
                        if (list != null && list.size() > 0) {
                            article.url = clickData.mLinkData;
                            article.title = clickData.title;
                            ItemHyperlink link = list.get(clickData.pos);
                            article.seed_icon_desc = link.seed_title;
                            article.seed_icon_url = link.seed_icon;
                            linkArticle = article;
                        }
                    }
                    // The URL is opened even without an article or hyperlinks, only without the
                    // extra payload.
                    OpenRequest open = new OpenRequest();
                    if (linkArticle != null) {
                        open.extra = CardParamsFactory.fromItem(linkArticle);
                    }
                    open.openType = 3;
                    open.url = clickData.mLinkData;
                    OpenDispatcher openDispatcher =
                            ServiceLocator.get(OpenDispatcher.class);
                    openDispatcher.open(open);
                }
                // POSITION falls back to 2 when absent. The same key and default are used as the
                // position in the other branches.
                int contentType = (int) params.getOrDefault(ContentKeys.POSITION, 2);
                CardStatHelper.statItemClickRefluxer(article, contentType, 0, "0");
                // The sub-channel stat needs the article's style_type, so it is skipped when the
                // click data has no article.
                if (article != null) {
                    CardStatHelper.statSubChannel(
                            "2", clickData.title,
                            String.valueOf(clickData.pos), String.valueOf(article.style_type));
                }

                return true;

            // 用于专题
            case 321:
                // Only a TopicEntrance in EXTRA_DATA opens anything. Any other value is ignored,
                // but the action still counts as handled.
                Object entrance = params.get(
                        ContentKeys.EXTRA_DATA);
                if (entrance instanceof TopicEntrance) {
                    handleSpecialFooterClick((TopicEntrance) entrance, 0);
                }
                return true;

            // STAY_TIME is unboxed to long, so it has to be present. The stay is tracked against
            // the channel info of this handler's channel context.
            case 100331:
                if (params != null) {
                    ContentEntity contentEntity = (ContentEntity) params.get(
                            ContentKeys.CONTENT_ENTITY);
                    long stayTime = (long) params.get(
                            ContentKeys.STAY_TIME);
                    FeedListTrackerManager.InstanceHolder.getInstance().trackCardStay(this.channelContext.getChannelInfo(),
                            contentEntity, stayTime);
                }
                return true;

            case 100332:
                if (params != null) {
                    ContentEntity contentEntityExpo = (ContentEntity) params.get(
                            ContentKeys.CONTENT_ENTITY);
                    String channelId = (String) params.get(ContentKeys.CHANNEL_ID);
                    // Records the exposure against the channel id passed in params, not this
                    // handler's channel.
                    ExpoStatHelper.INSTANCE.recordExpo(contentEntityExpo, channelId);
                }
                return true;

            // Card click, in three steps: mark the content as read, open a destination chosen by
            // card type, and log the click. The returned result is the flag set by the chosen
            // branch.
            case 28:
                ContentEntity content = (ContentEntity) params.get(ContentKeys.CONTENT_ENTITY);
                if (content == null) {
                    return false;
                }
                Object v = params.get(ContentKeys.VIEW);
                int position = (int) params.getOrDefault(ContentKeys.POSITION, 2);
                ItemStatParams statParams = new ItemStatParams(content, position);
                IFlowHotWord mFlowHotWord = null;
                // Read marking is skipped for content that is already read (status 1), from a
                // special topic or a favorite, or of the two listed card types. It applies only to
                // Article biz data. It sets the status, Article.hasRead and "hasRead" in the biz
                // JSON. When a data manager exists, it also calls updateContent with an empty
                // first argument.
                if (content.getReadStatus() != 1 &&
                        !content.isFromSpecial() &&
                        !content.isFavorite() &&
                        !(content.getCardType() == -1883044839) &&
                        !(content.getCardType() == 205726533)) {
                    if (content.getBizData() instanceof Article) {
                        content.setReadStatus(1);
                        if (content.getBizData() instanceof Article) {
                            Article article1 = (Article) content.getBizData();
                            article1.hasRead = true;
                        }
                        JsonObject jsonObject = content.getBizJsonData();
                        if (jsonObject != null) {
                            jsonObject.put("hasRead", Boolean.TRUE);
                        }
                        if (this.channelContext != null && this.channelContext.getDataManager() != null) {
                            ArticleRequestCallback articleRequestCallback = new ArticleRequestCallback(this, content);
                            RequestService requestService = this.channelContext.getDataManager();
                            ((ContentRequester) requestService).updateContent("", content, articleRequestCallback);
                        }
                    }
                }
                boolean result = false;
                Object bizData = content.getBizData();
                switch (content.getCardType()) {
                    // Opens the immersed video service with scene "VideoImmersed" and type 5.
                    // result stays false even though a screen is opened.
                    case -22755878:
                        VideoImmersedParams videoImmersedParams = new VideoImmersedParams();
                        videoImmersedParams.contentEntity = content;
                        videoImmersedParams.scene = "VideoImmersed";
                        videoImmersedParams.type = 5;
                        (ServiceLocator.get(VideoImmersedService.class))
                                .openImmersedVideo(videoImmersedParams);
                        result = false;
                        break;
                    case -1199223982:
                    case -742726435:
                        // These two card types use the object passed as VIEW, not the biz data.
                        // Only when it is an Article is it opened and an ArticleEvent registered
                        // with EventDispatcher under id 1.
                        if (v instanceof Article) {
                            Article article1 = (Article) v;
                            CardNavigator.openArticle(article1, null);
                            EventDispatcher.register(1, new ArticleEvent(article1));
                            result = true;
                        }
                        break;
                    case 1757:
                        // Needs an Article with cp_info. The oa_id "WEMEDIA_LIST_OTHERS_ITEM_ID"
                        // opens page_url as is. Any other oa_id opens it with the article as
                        // extra, source "oa_page" and the set_lang parameter stripped. result is
                        // true even when cp_info is null and nothing opens.
                        if (bizData instanceof Article) {
                            Article article1 = (Article) bizData;
                            if (article1.cp_info != null) {
                                if ("WEMEDIA_LIST_OTHERS_ITEM_ID"
                                        .equals(article1.cp_info.oa_id)) {
                                    OpenRequest open = new OpenRequest();
                                    open.url = article1.cp_info.page_url;
                                    OpenDispatcher openDispatcher =
                                            ServiceLocator.get(OpenDispatcher.class);
                                    openDispatcher.open(open);
                                } else {
                                    OpenRequest open = new OpenRequest();
                                    open.extra = article1;
                                    open.source = "oa_page";
                                    String pageUrl = article1.cp_info.page_url;
                                    // Example: for "p?a=1&set_lang=en&b=2", temp becomes
                                    // "set_lang=en&b=2" and endIndex is 11. The 12 characters
                                    // "&set_lang=en" are cut, leaving "p?a=1&b=2". When set_lang
                                    // is the last parameter, endIndex is -1 and the URL is kept.
                                    // replace drops every occurrence of that cut text.
                                    if (pageUrl.contains("&set_lang")) {
                                        String replaceLang =
                                                "&set_lang";
                                        int replaceLangIndex = pageUrl.indexOf(replaceLang);
                                        String temp = pageUrl.substring(replaceLangIndex + 1);
                                        int endIndex = temp.indexOf("&");
                                        if (endIndex > 0) {
                                            pageUrl = pageUrl.replace(
                                                    pageUrl.substring(replaceLangIndex, replaceLangIndex + 1 + endIndex), "");
                                        }
                                    }
                                    open.url = pageUrl;
                                    OpenDispatcher openDispatcher =
                                            ServiceLocator.get(OpenDispatcher.class);
                                    openDispatcher.open(open);
                                }
                            }
                            result = true;
                        }
                        break;
                    case -482429231:
                        if (bizData instanceof Article) {
                            CardNavigator.openDirect((Article) bizData);
                            result = true;
                        }
                        break;
                    case -2052885952:
                        if (bizData instanceof Article) {
                            Article articleWemedia = (Article) bizData;
                            Object hotWordPositionValue = params.get(ContentKeys.HOT_WORD_POSITION);
                            Object hotWordValue = params.get(ContentKeys.EXTRA_DATA);
                            CardJumpParams cardParams = CardParamsFactory.fromItem(articleWemedia);
                            // Hot word data is applied only when both values are present.
                            // EXTRA_DATA must then be an IFlowHotWord and HOT_WORD_POSITION an
                            // Integer. The id and position go to both the stat params and the jump
                            // params.
                            if (hotWordPositionValue != null && hotWordValue != null) {
                                mFlowHotWord = (IFlowHotWord) hotWordValue;
                                int hotWordPosition = (Integer) hotWordPositionValue;
                                String hotWordId = statParams.hotWordId = mFlowHotWord.id;
                                statParams.hotWordPosition = hotWordPosition;
                                cardParams.hotWordId = hotWordId;
                                cardParams.hotWordPosition = hotWordPosition;
                            }
                            // seedDesc is filled from the article's seed_icon_desc only when
                            // seedSite or seedName came out empty.
                            if (StringUtils2.isEmpty(
                                    cardParams.seedSite)
                                    || StringUtils2.isEmpty(cardParams.seedName)) {
                                cardParams.seedDesc = articleWemedia.seed_icon_desc;
                            }
                            CardNavigator.open(cardParams, 59);
                            result = true;

                        }
                        break;
                    case 909302276:
                        if (this.channelContext != null) {
                            this.channelContext.openChannelList();
                        }
                        // Counted as handled even when there is no channel context to open the
                        // list.
                        result = true;
                        break;
                    case 1605:
                        // The biz data of this card type is cast to TopicCardEntity without a
                        // check. Its topic entrance is opened as position 0.
                        TopicCardEntity entity = (TopicCardEntity) bizData;
                        handleSpecialFooterClick(entity.topic_card.topic_entrance, 0);
                        result = true;
                        break;
                    default:
                        if (bizData instanceof Article) {
                            Article article1 = (Article) bizData;
                            // Default path for Article biz data, checked in order. First comes the
                            // picture viewer, for content_type 1 with images, daoliu_type 0 and
                            // the picture view not disabled. Next, direct open when ArticleChecker
                            // says so. Otherwise the article is opened with the ARTICLE_CALLBACK
                            // param, which may be absent.
                            if (1 == article1.content_type && article1.images != null && article1.images.size() > 0
                                    && 0 == article1.daoliu_type && !ArticleImageHelper.isPictureViewDisabled(article1)) {
                                ArticleOpener articleOpener =
                                        ServiceLocator.get(ArticleOpener.class);
                                articleOpener.openArticleView(article1, true, content.getChannelId());
                            } else if (ServiceLocator.get(ArticleChecker.class).shouldOpenDirect(article1)) {
                                CardNavigator.openDirect(article1);
                            } else {
                                CardNavigator.openArticle(article1, (ArticleCallback) params.get(
                                        ContentKeys.ARTICLE_CALLBACK));
                            }
                            result = true;
                        } else if (bizData instanceof IFlowItem) {
                            IFlowItem item = (IFlowItem) bizData;
                            CardJumpParams cardParams = CardParamsFactory.fromItem(item);
                            CardNavigator.openUrl(item.url,
                                    59, cardParams);
                            result = true;
                        }
                        break;
                }
                // Stat selection. A topic card clicked on an Article logs a reflux click for that
                // article. An Article with article_type 1 logs a reflux click and sends
                // updateContent("1") only on its first click, guarded by hasClick. Everything else
                // logs a plain item click.
                if (bizData instanceof TopicCards && v instanceof Article) {
                    CardStatHelper.statItemClickRefluxer(v, position, 0, "0");
                } else if (bizData instanceof Article) {
                    Article article1 = (Article) content.getBizData();
                    if (1 == article1.article_type && !article1.hasClick) {
                        article1.hasClick = true;
                        // 内容点击统计
                        CardStatHelper.statItemClickRefluxer(content, position, 0, "0");
                        RequestService requestService = this.channelContext.getDataManager();
                        ((ContentRequester) requestService).updateContent("1", content, null);
                    } else {
                        CardStatHelper.statItemClick(statParams);
                    }
                } else {
                    CardStatHelper.statItemClick(statParams);
                }
                return result;

            case 113:
                if (!(params.get(
                        ContentKeys.CONTENT_ENTITY) instanceof ContentEntity)) {
                    // A missing or non-ContentEntity value is still reported as handled, with
                    // nothing shared.
                    return true;
                }
                ContentEntity contentEntityShare = (ContentEntity) params.get(
                        ContentKeys.CONTENT_ENTITY);
                ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
                builder.fillFromContent(contentEntityShare);
                builder.setSourceType("normal");
                ShareHelper.share(builder.build(), null);
                return true;

            // A video card's play: the entity's video plays in place in the card's video widget.
            case 108:
                Object videoWidget = params.get(ContentKeys.VIDEO_WIDGET);
                ContentEntity videoEntity = (ContentEntity) params.get(ContentKeys.CONTENT_ENTITY);
                IflowItemVideo video = videoEntity != null && videoEntity.getBizData() instanceof Article
                        ? ArticleImageHelper.getVideo((Article) videoEntity.getBizData()) : null;
                // Returns false when the widget cannot play or the entity has no Article video, so
                // the action is left unhandled.
                if (!(videoWidget instanceof VideoPlayableWidget) || video == null) {
                    return false;
                }
                ArticleCheckerLocator.get().play((VideoPlayableWidget) videoWidget, video.url);
                return true;

            // Stops the video that plays.
            case 110:
                ArticleCheckerLocator.get().stop();
                return true;

            case 260:
                CardJumpParams cardJumpParams = new CardJumpParams();
                // Both values are cast to String, so a null leaves that jump field null rather
                // than failing.
                cardJumpParams.contentUrl = (String) params.get(
                        ContentKeys.JUMP_URL);
                cardJumpParams.seedDesc = (String) params.get(
                        ContentKeys.SEED_DESC);
                CardNavigator.open(cardJumpParams, 59);
                return true;

            case 101:
                if (params != null) {
                    HashMap typeStartTimes = StayTimeStatHelper.typeStartTimes;
                    // STAT_KEY is turned into text with String.valueOf, so a missing key is passed
                    // as "null".
                    StayTimeStatHelper.SingletonHolder.getInstance().statContentStayTime(
                            String.valueOf(params.get(
                                    ContentKeys.STAT_KEY)), true, null);
                }
                return true;

            case 99:
                if (params == null) {
                    return true;
                }
                ContentEntity contentEntityTime = (ContentEntity) params.get(
                        ContentKeys.CONTENT_ENTITY);
                if (contentEntityTime != null) {
                    // Logs the item click, and for Article content also records the article under
                    // the STAT_KEY text for later stay-time stats.
                    int pos = (int) params.getOrDefault(ContentKeys.POSITION, 2);

                    ItemStatParams itemStatParams = new ItemStatParams(contentEntityTime, pos);
                    CardStatHelper.statItemClick(itemStatParams);

                    if (contentEntityTime.getBizData() instanceof Article) {
                        Article article1 = (Article) contentEntityTime.getBizData();
                        HashMap typeStartTimes = StayTimeStatHelper.typeStartTimes;
                        StayTimeStatHelper.SingletonHolder.getInstance().recordArticleInfo(article1,
                                String.valueOf(params.get(
                                        ContentKeys.STAT_KEY)));
                    }
                }
                return true;
            case 95:
                // CONTENT_ENTITY is required here. The article view is opened with false as its
                // second argument, unlike the picture-view path of action 28. The reflux stat is
                // logged even when the biz data is not an Article.
                ContentEntity contentEntityForYou = (ContentEntity) params.get(
                        ContentKeys.CONTENT_ENTITY);
                Object forYouData = contentEntityForYou.getBizData();
                if (forYouData instanceof Article) {
                    ArticleOpener articleOpener = ServiceLocator.get(ArticleOpener.class);
                    articleOpener.openArticleView((Article) forYouData, false, contentEntityForYou.getChannelId());
                }
                int pos1 = (int) params.getOrDefault(ContentKeys.POSITION, 2);
                CardStatHelper.statItemClickRefluxer(forYouData, pos1, 0, "0");
                return true;

            default:
                return false;
        }
    }

    /**
     * Does nothing when enter_data is empty. enter_type 1 opens a special topic and commits a stat
     * carrying the position as origin. Type 2 opens a sub-channel, typed "video" only for the
     * "video_column" adapter. Type 3 opens enter_data as a URL with openType 88. Any other type is
     * ignored.
     */
    @Stat
    private void handleSpecialFooterClick(TopicEntrance topicEntrance, int position) {
        int enterType = topicEntrance.enter_type;
        String enterData = topicEntrance.enter_data;
        String enterAdapter = topicEntrance.enter_adapter;
        if (StringUtils2.isEmpty(enterData)) {
            return;
        }
        if (enterType == 1) {
            //点击专题
            String special_title = topicEntrance.enter_text;
            long special_id = IdParser.parseLong(enterData);
            SpecialTopicService specialTopicService =
                    ServiceLocator.get(SpecialTopicService.class);
            specialTopicService.openSpecialTopic(special_id, special_title, true);
            StatEvent statEvent = StatEventFactory.create("7d007934d22dd3965424f1e14e0e1178");
            statEvent.putObject("aEntrance", topicEntrance);
            statEvent.putInt(position, "origin");
            statEvent.putString("special_id", enterData);
            statEvent.putString("special_name", special_title);
            statEvent.commit();
        } else if (enterType == 2) {
            String channelType = "";
            if ("video_column".equals(enterAdapter)) {
                channelType = "video";
            }
            long channelId = IdParser.parseLong(enterData);
            String channelName =
                    String.valueOf(4);
            if (channelContext != null) {
                channelContext.openSubChannel(channelId, channelType, channelName);
            }
        } else if (enterType == 3) {
            //点击h5页面，直接跳转
            OpenRequest open = new OpenRequest();
            open.url = enterData;
            open.openType = 88;
            OpenDispatcher openDispatcher = ServiceLocator.get(OpenDispatcher.class);
            openDispatcher.open(open);
        }
    }
}
