/*
 * Routes UI event ids from the reader's views and web pages to reader actions: back navigation,
 * the page menu, sharing, comments, downloads, likes and channel opening. handleEvent first offers
 * each event to the optional callback handler and acts itself only when that handler declines; any
 * id that reaches the end returns false. Work is done through the ReaderController, which supplies
 * the current window, the current item and the widget cache of CardJumpParams, and through the
 * ContentManager, which supplies the window on top. Static helpers expose fields and operations to
 * listener and task classes that are given the handler instance. The page menu is created once and
 * reused, with its listeners replaced on every opening.
 */
package com.uc.ark.extend.reader.news;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.reader.video.VideoStatHelper;
import com.uc.ark.extend.uczone.UCZoneStatHelper;
import com.uc.ark.extend.web.WebSettings;
import com.uc.ark.extend.web.WebWidget;
import com.uc.ark.proxy.share.entity.ShareDataEntity;
import com.uc.ark.proxy.share.stat.ShareStatData;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.ImageUploadInfo;
import com.uc.ark.sdk.components.card.model.TopicInfo;
import com.uc.webview.export.WebView;

import account.AccountManager;
import account.AccountService;

import iflowsetting.InfoflowSettings;
import ug.TaskManager;

import articleevent.ArticleEvent;

import android.util.Log;
import cms.CmsConfig;
import ij.ResUtils;
import service.ServiceLocator;
import ij.StatEventFactory;

import comment.CommentUploadCallback;

import commentui.ApkCommentReader;

import fc.CommonConstants;

import feature.FeatureConfig;

import windowstack.ContentManager;
import windowstack.ContentWindow;

import ui.ArticleImageHelper;
import ui.CardParamsFactory;

import dispatch.EventDispatcher;

import entry.ContentEntry;
import toolbarmodel.ToolbarConfig;
import toolbarmodel.ToolbarItem;

import wj.EventParams;

import gj.UiEventHandler;

import host.AbTestManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import tj.ContentKeys;

import like.LikeManager;

import collection.ListUtils;

import menu.PageMenu;

import model.ArticleCallback;
import card.CardJumpParams;
import navigation.OpenRequest;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationType;

import org.json.JSONException;
import org.json.JSONObject;

import reader.DownloadTask;
import reader.LikeCallback;
import reader.PageMenuClickListener;
import reader.PageMenuDismissListener;
import reader.PageMenuListener;
import reader.PageMenuShareListener;
import reader.PageMenuStateListener;
import readerwindows.ReaderItemCache;

import request.LikeRequest;

import share.Constants;
import share.ShareHelper;
import share.ShareListener;

import share.ShareTarget;

import stat.StatModule;

import q30.StringUtils2;

import webview.WebViewUtils;

import parse.IdParser;

public class ReaderEventHandler implements UiEventHandler {
    private ReaderController controller;
    /**
     * Read only by handleBack, to find the window currently on top.
     */
    private ContentManager dataProvider;
    /**
     * Null until the first page-menu event; the same instance is then reused for later openings.
     */
    private PageMenu pageMenu;
    /**
     * Optional outer handler; may be null. It gets the first chance at every event, and it also
     * receives the 272 open-channel and 337 events this class sends.
     */
    private UiEventHandler callback;

    /**
     * controller and dataProvider are required; callback may be null, and every use of it below is
     * null-checked except the one in handleToolbarAction.
     */
    public ReaderEventHandler(@NonNull ReaderController controller, @NonNull ContentManager dataProvider, UiEventHandler callback) {
        this.controller = controller;
        this.dataProvider = dataProvider;
        this.callback = callback;
    }

    @Override
    public final boolean handleEvent(int eventId, EventParams params, EventParams result) {
        //当相应的view被点击后，扩展层是否处理。
        boolean process = false;
        // Delegation comes first, so an outer handler can override any id handled below.
        if (callback != null) {
            process = callback.handleEvent(eventId, params, result);
            if (process) {
                return true;
            }
        }
        // Both back ids share one path: handleBack either steps back in web history or closes the
        // reader window.
        if (eventId == R.id.back_id || eventId == R.id.topbar_back_view_id) {
            handleBack();
            return true;
        } else if (eventId == R.string.language_name_mn || eventId == R.id.ark_video_exit_full_screen_icon_view) {
            controller.closeOtherWindows();
            Log.i("InfoFlowWebViewController::quickExist()", "mWindowMgr.removeWindow()");
            return true;
        } else if (eventId == R.id.page_menu_id) {
            // Created on first use and kept in the field, so later page-menu events reuse the same
            // menu.
            if (pageMenu == null) {
                pageMenu = new PageMenu(controller.activity);
            }
            // Listeners are rebuilt on every opening and bound to this handler, so they always
            // reach the current controller and menu.
            pageMenu.setListener(new PageMenuListener(this));

            pageMenu.setDismissListener(new PageMenuDismissListener(pageMenu));

            pageMenu.clickListener = new PageMenuClickListener(this);

            pageMenu.stateListener = new PageMenuStateListener(this);

            ToolbarConfig toolbarConfig = (ToolbarConfig) params.get(ContentKeys.KEY_TITLE_BAR_CONFIG);
            boolean favoriteShow = false;

            // Favorite is shown only when the feature flag is on and the toolbar config has an
            // item of type "favo_panel_item"; a null config or empty item list leaves it hidden.
            if (FeatureConfig.getInstance().favoriteEnabled && (toolbarConfig != null) && !ListUtils.isEmpty(toolbarConfig.items)) {
                for (ToolbarItem item : toolbarConfig.items) {
                    if ("favo_panel_item".equals(item.type)) {
                        favoriteShow = true;
                        break;
                    }
                }
            }

            pageMenu.setFavoriteVisible(favoriteShow && true); //强制觉得显示或者隐藏。
            // Share visibility is decided only when favorite is shown; otherwise setShareVisible
            // is not called here. Share then needs a non-empty contentUrl on the current item and
            // a logged-in account service, and stays hidden if the account service is null.
            if (favoriteShow) { //这里判断根据实际情况判断否显示分享按钮, 如果不显示收藏，那么分享也不需要显示。
                boolean isShow = false;
                CardJumpParams cardParams = controller.getCurrentItem();
                if (cardParams != null && !StringUtils2.isEmpty(cardParams.contentUrl)) {
                    //pagemenu 里边的分享按钮，需要在url不为空的情况下才能显示。
                    AccountService accountService = (AccountService) AccountManager.getInstance().getService();

                    if (accountService != null) {
                        isShow = accountService.getLoginStatus();
                    }
                }

                pageMenu.setShareVisible(isShow);
            }

            // The share listener is attached under the same favorite condition as the share
            // button.
            if (favoriteShow) {
                pageMenu.shareListener = new PageMenuShareListener(this, pageMenu);
            }

            pageMenu.setTheme(ResUtils.isNightMode());
            pageMenu.setLanguage(InfoflowSettings.getLanguage());
            WebSettings.getInstance();
            int mode = WebSettings.getConfig().zoomMode;
            // Zoom mode 0 is passed to the menu as 1; any other mode passes through unchanged, so
            // 0 becomes 1 while 3 stays 3.
            pageMenu.setZoomMode(mode == 0 ? 1 : mode);

            pageMenu.show(true);
            return true;
        } else if (eventId == R.id.ID_SHARE_MORE) {
            // Shares the current item with the menu position and no result callback.
            ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
            CardJumpParams cardParams = controller.getCurrentItem();
            builder.fillFromItem(cardParams);
            builder.setPos(Constants.SHARE_FROM_MENU);
            ShareHelper.share(builder.build(), null);
            return true;
        } else if (eventId == R.id.ID_SHARE_TARGET) {
            //分享到指定目标
            View shareContainer = (View) params.get(ContentKeys.SHARE_VIEW);
            // The share target is read from the tag of the clicked view; a tag that is not a
            // ShareTarget shares nothing, but the event is still consumed.
            Object shareTarget = shareContainer.getTag();
            if (shareTarget instanceof ShareTarget) {
                ShareTarget target = (ShareTarget) shareTarget;
                ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
                CardJumpParams cardParams = controller.getCurrentItem();
                builder.fillFromItem(cardParams);
                builder.applyShareTarget(target);
                builder.setPos(Constants.SHARE_FROM_MENU);
                ShareHelper.share(builder.build(), null);
            }
            return true;
        } else if (eventId == R.id.ID_SHARE_TO) {
            // Shares from the swipe position as source type "normal", with stat enter 0 and the
            // current A/B id. This branch returns the false value of process after starting the
            // share.
            ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
            builder.fillFromItem(controller.getCurrentItem());
            builder.setPos(Constants.SHARE_FROM_SWIPE);
            builder.setSourceType("normal");
            ShareDataEntity entity = builder.build();
            final Article article = (Article) params.get(ContentKeys.ARTICLE);
            ShareStatData statData = entity.statData;
            statData.enter = 0;
            statData.ab_id = ServiceLocator.get(AbTestManager.class).getAbId();

            ShareHelper.share(entity, new ShareListener.ShareResultCallback() {
                @Override
                public void onShareResult(int type) {
                    // Only a result type of 3 posts ARTICLE_SHARED for the article taken from
                    // params.
                    if (type == 3) {
                        NotificationCenter.getInstance().post(new Notification2(NotificationType.ARTICLE_SHARED, article));
                    }
                }
            });
        } else if (eventId == 270) {
            // Event 270 answers a query: the JS context goes into result rather than params.
            result.put(ContentKeys.JS_CONTEXT, controller.getJsContext());
            return true;
        } else if (eventId == R.string.language_name_or) {
            //打开cricket订阅中心
            String value = CmsConfig.getString("cricket_subscribe_config", "");
            String editUrl = null;
            if (!StringUtils2.isEmpty(value)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(value);
                } catch (JSONException e) {
                    int debugLevel = CommonConstants.debugLevel;
                }

                if (jsonObject != null) {
                    int open = jsonObject.optInt("open");
                    editUrl = jsonObject.optString("editUrl");

                    editUrl = StringUtils2.isNotEmpty(editUrl) ? editUrl : null;
                }
            }

            OpenRequest request = new OpenRequest();
            request.url = editUrl;
            request.openType = 83;
            controller.open(request);
        } else if (eventId == R.string.language_name_pa) {
            //分享详情页面内容
            String pageUrl = null;
            // Profile pages, with page type "account_page" or "wemedia_person", share from the
            // profile position; any other page, or no window or entry, shares from the menu
            // position.
            ReaderWindow curWindow = controller.currentWindow();

            ContentEntry entry = curWindow == null ? null : curWindow.contentEntry;
            if (entry != null)
                pageUrl = entry.pageType;
            if (entry != null && ("account_page".equals(pageUrl) || "wemedia_person".equals(pageUrl))) {
                ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
                builder.fillFromItem(controller.getCurrentItem());
                builder.setPos(Constants.SHARE_FROM_PROFILE);
                ShareHelper.share(builder.build(), null);
            } else {
                ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
                builder.fillFromItem(controller.getCurrentItem());
                builder.setPos(Constants.SHARE_FROM_MENU);
                ShareHelper.share(builder.build(), null);
            }
        } else if (eventId == 276) {
            // The toolbar action is posted to the dispatcher with code 2 instead of running
            // inline; params is captured and read only when the runnable runs.
            EventDispatcher.post(2, new Runnable() {
                                                              @Override
                                                              public void run() {
                                                                  handleToolbarAction(ReaderEventHandler.this, params);
                                                              }
                                                          }
            );
        } else if (eventId == 304) {
            // Only CardJumpParams with contentType 6 post an ArticleEvent; other content types are
            // consumed with no action, and missing or wrong-typed params fall through to false.
            if (params != null && params.get(ContentKeys.CARD_PARAMS) != null && params.get(ContentKeys.CARD_PARAMS) instanceof CardJumpParams) {
                CardJumpParams cardParams = (CardJumpParams) params.get(ContentKeys.CARD_PARAMS);
                if (cardParams.contentType != 6) {
                    return true;
                }
                Article article = CardParamsFactory.getArticle(cardParams);
                EventDispatcher.post(1, new ArticleEvent(article));
                return true;
            }
        } else if (eventId == R.string.language_name_te) {
            // Re-sent to the callback as event 337; with no callback the event is not consumed.
            if (callback != null) {
                callback.handleEvent(337, params, null);
                return true;
            }
        } else if (eventId == R.id.ID_INPUT_COMMENT) {
            // Opens comment input without the image picker; the image-insert id below opens it
            // with the picker.
            openCommentInput(false);
            return true;
        } else if (eventId == R.id.ID_INSERT_COMMENT_IMAGE) {
            openCommentInput(true);
        } else if (eventId == R.id.ID_DOWNLOAD) {
            // The download task is attached to the current window together with the optional
            // runnable from params; a null article is still consumed.
            final Article article = (Article) params.get(ContentKeys.ARTICLE);
            if (article != null) {
                Runnable shareHook = (Runnable) params.get(ContentKeys.DOWNLOAD_RUNNABLE);
                DownloadTask task = new DownloadTask(this, shareHook, article);
                controller.currentWindow().addTask(task);
            }
            return true;
        } else if (eventId == R.id.ID_LIKE) {
            final Article article = (Article) params.get(ContentKeys.ARTICLE);
            // A like needs a non-empty ch_id, which is parsed as the long cp id. The optional
            // LIKE_PRESS value is sent as the string "islpress". After the request is submitted,
            // the local like state is updated from the article's current count, id and flag.
            if (article != null && !TextUtils.isEmpty(article.ch_id)) {
                long cpId = Long.parseLong(article.ch_id);
                LikeRequest<Article> likeRequest = new LikeRequest<Article>(new LikeCallback(this), article, cpId);
                if (params.containsKey(ContentKeys.LIKE_PRESS)) {
                    String pressValue = String.valueOf(params.get(ContentKeys.LIKE_PRESS));
                    likeRequest.extraParams.put("islpress", pressValue);
                }
                TaskManager.getInstance().submit(likeRequest);
                LikeManager.getInstance().updateLike(article.like_count, article.id, article.hasLike);
            }
        }
        return process;
    }

    /**
     * Static accessors let helper classes that hold the handler read its private fields.
     */
    public static UiEventHandler getCallback(ReaderEventHandler handler) {
        return handler.callback;
    }

    public static ReaderController getController(ReaderEventHandler handler) {
        return handler.controller;
    }

    public static PageMenu getPageMenu(ReaderEventHandler handler) {
        return handler.pageMenu;
    }

    /**
     * Sends cmd to the web view of each open reader window. Iteration runs over a copy of the
     * window list, and null windows, missing or destroyed widgets and null web views are skipped.
     */
    public static void dispatchToWidgets(ReaderEventHandler e, final int cmd) {
        ReaderController controller = e.controller;
        final List<ReaderWindow> startList = new ArrayList<>(controller.windows);
        if (!ListUtils.isEmpty(startList)) {
            for (int i = 0, size1 = startList.size(); i < size1; i++) {
                ReaderWindow reader = startList.get(i);
                if (reader == null) {
                    continue;
                }
                WebWidget webWidget = reader.getWebWidget();
                if (webWidget == null || webWidget.destroyed) {
                    continue;
                }

                WebView webView = webWidget.getWebView();
                if (webView != null) {
                    WebViewUtils.sendCommand(webView, cmd);
                }
            }
        }
    }

    /**
     * Parses the JS message as JSON with a required "type". Type "0" goes back and records a
     * toolbar back click; type "1" opens a channel and then closes other windows; other types do
     * nothing. A JSON error, including a missing "type", is ignored.
     */
    public static void handleToolbarAction(ReaderEventHandler e, EventParams params) {
        if (params == null) return;
        Object msg = params.get(ContentKeys.JS_MESSAGE);
        String jsonStr = msg.toString();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String type = jsonObject.getString("type");
            if ("0".equals(type)) {
                e.handleBack();
                VideoStatHelper.statContentToolbarBackClick(4);
            } else if ("1".equals(type)) {
                // Example: {"type":"1","tab":"2","channelid":"100"} gives mTabId 2 and mChannelId
                // 100. A non-numeric tab stops before the channel is read, and a bad channel keeps
                // the tab that was already set.
                String tab = jsonObject.optString("tab");
                String channel = jsonObject.optString("channelid");
                if (StringUtils2.isNotEmpty(tab)) {
                    ArticleCallback startRequest = new ArticleCallback();
                    try {
                        startRequest.mTabId = Integer.valueOf(tab);
                        if (StringUtils2.isNotEmpty(channel)) {
                            startRequest.mChannelId = Long.valueOf(channel);
                        }
                    } catch (NumberFormatException ef) {
                        int debugLevel = CommonConstants.debugLevel;
                    }

                    ReaderController controller = e.controller;
                    List<ReaderWindow> startList = new ArrayList<>(controller.windows);
                    // With open windows the channel opens in the first one; with none, the request
                    // goes to the callback as event 272.
                    if (!ListUtils.isEmpty(startList)) {
                        ReaderWindow win = startList.get(0);
                        if (win != null) {
                            win.openChannel(startRequest);
                        }
                    } else { //添加频道
                        EventParams params2 = EventParams.obtain();
                        params2.put(ContentKeys.OPEN_REQUEST, startRequest);
                        e.callback.handleEvent(272, params2, null);
                        params2.recycle();
                    }
                }
                // Other windows are closed for type "1" even when "tab" is empty and no channel
                // was opened.
                Log.i("InfoFlowWebViewController", "ArticleQuickExistClicked");
                e.controller.closeOtherWindows();
                Log.i("InfoFlowWebViewController::quickExist()", "mWindowMgr.removeWindow()");
            }
        } catch (JSONException e11) {
        }
    }

    /**
     * Static bridge to the private statDownload for helper classes.
     */
    public static void statDownloadFor(ReaderEventHandler handler, Article article) {
        handler.statDownload(article);
    }

    /**
     * Acts only when the top window is a ReaderWindow. It clears backMark on the cached params for
     * the current url; then, unless the widget is still loading, it either steps back in web
     * history or opens the channel tab and closes the window.
     */
    public final void handleBack() {
        ContentWindow window = this.dataProvider.getCurrentWindow();
        if (!(window instanceof ReaderWindow)) {
            return;
        }
        ReaderWindow reader = (ReaderWindow) window;
        CardJumpParams cp = controller.getWidgetCache().find(reader.hashCode(), reader.currentUrl);
        if (cp != null) {
            if (cp.backMark) {
                cp.backMark = false;
            }
        }
        // A back press during loading is ignored.
        if (reader.getWebWidget().loading) {
            return;
        } else if (reader.getWebWidget().canGoBack()) {
            ReaderItemCache cache = controller.getWidgetCache();

            int hashCode = reader.hashCode();
            String itemKey = reader.currentUrl;

            // Before going back, the cached params entry for this url is dropped from this
            // window's list, so the cache follows the web history.
            SparseArray<LinkedList<CardJumpParams>> cm = cache.entries;
            if (cm != null && cm.size() > 0) {
                LinkedList<CardJumpParams> list = cm.get(hashCode);
                if (list != null && !list.isEmpty()) {
                    // Scanning from the end removes only the newest matching entry.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        CardJumpParams cur = list.get(i);
                        if (ReaderItemCache.matches(cur, itemKey)) {
                            list.remove(i);
                            break;
                        }
                    }
                }
            }

            reader.getWebWidget().goBack();
        } else {
            openChannelTab(reader);
            controller.closeCurrentWindow();
        }
    }

    /**
     * Window types 75 and 66 open no channel. Otherwise the window's own channel request is used;
     * if it has none, one is built from the content entry: the tab comes from the "tab" extra or
     * is -1, and the channel id is parsed from the entry.
     */
    public final void openChannelTab(ReaderWindow reader) {
        ArticleCallback fixedCr = reader.getChannelRequest();
        int windowType = reader.windowType;
        if (windowType != 75 && windowType != 66) {
            if (fixedCr == null) {
                ContentEntry entry = reader.contentEntry;
                ArticleCallback openRequest = new ArticleCallback();
                int tabId = -1;

                BaseBundle reqParams = reader.contentEntry.extras;
                if (reqParams != null) {
                    if (reqParams.containsKey("tab")) {
                        tabId = reader.contentEntry.extras.getInt("tab");
                    }
                }

                openRequest.mTabId = tabId;
                openRequest.mChannelId = IdParser.parseLong(entry.getChannelId());
                fixedCr = openRequest;
            }

            // The pooled params are recycled after the synchronous callback call, and even when
            // there is no callback.
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.OPEN_REQUEST, fixedCr);
            if (callback != null) {
                callback.handleEvent(272, params, null);
            }
            params.recycle();
        }
    }

    public final void openCommentInput(boolean insertImage) {
        final ReaderWindow window = controller.currentWindow();
        if (window == null) return;
        CardJumpParams cardJumpParams = controller.getWidgetCache().find(window.hashCode(), window.currentUrl);
        // This needs the widget cache to hold params for the current window; on a miss no
        // comment input is opened.
        if (cardJumpParams == null) return;
        final Article article = cardJumpParams.article;
        // On upload the comment type is derived from the message and the first image: 0 for text
        // only or nothing, 2 for image only, 3 for text with an image, 4 for gif only and 5 for
        // text with a gif.
        CommentUploadCallback callback = new CommentUploadCallback(window, window.getWebWidget()) {
            @Override
            public void onUploadResult(Bundle bundle) {
                super.onUploadResult(bundle);
                boolean image, gif;
                String commentMessage = bundle.getString("message");
                ArrayList<ImageUploadInfo> imageUploadInfos = (ArrayList<ImageUploadInfo>) bundle.getSerializable("image");
                boolean noMessage = TextUtils.isEmpty(commentMessage);
                boolean hasImages = !ListUtils.isEmpty(imageUploadInfos);
                if (hasImages) {
                    String src = imageUploadInfos.get(0).src;
                    if (src != null) {
                        // Example: an empty message with src "a.GIF" lowercases to end in ".gif",
                        // so gif is true and cmt_type becomes 4. A null src counts as no image.
                        gif = src.toLowerCase().endsWith(".gif");
                        image = !gif;
                    } else {
                        gif = false;
                        image = false;
                    }
                } else {
                    gif = false;
                    image = false;
                }
                int cmt_type = 0;
                if (noMessage && image) {
                    cmt_type = 2;
                } else if (!noMessage && image) {
                    cmt_type = 3;
                } else if (noMessage && gif) {
                    cmt_type = 4;
                } else if (!noMessage && gif) {
                    cmt_type = 5;
                }
                UCZoneStatHelper.INSTANCE.staCommentAction(article, cmt_type, "cmt", "story", "", "0");
                // The local comment count is bumped and COMMENT_COUNT_CHANGED is posted, so
                // listeners can refresh without a reload.
                if (article != null) {
                    article.comment_count++;
                    NotificationCenter.getInstance().post(new Notification2(NotificationType.COMMENT_COUNT_CHANGED, article));
                }
            }
        };
        // The bundle tells the comment reader whether to open the image picker and which article
        // url the comment belongs to.
        Bundle bundle = new Bundle();
        bundle.putBoolean("open_image_picker", insertImage);
        bundle.putString("url", cardJumpParams.articleUrl);
        ApkCommentReader.openComment(cardJumpParams, callback, bundle);
    }

    @Stat
    private void statDownload(@LocalVar Article article) {
        String relatedId = "";
        if (article != null) {
            TopicInfo topicInfo = article.rela_article;
            if (topicInfo != null) {
                relatedId = topicInfo.id;
            }
            // ch_id must be numeric here: it is parsed as a long both for the ch_id1 field and for
            // the content entity's channel id.
            long cpId = Long.parseLong(article.ch_id);
            String itemId = article.id;
            String recoId = article.recoid;
            int type = article.item_type;
            String abTest = ServiceLocator.get(AbTestManager.class).getAbId();
            ContentEntity entity = ArticleImageHelper.toContentEntity(article);
            entity.setChannelId(Long.parseLong(article.ch_id));

            StatModule.StatEvent event = StatEventFactory.create("491018227f36107611c5608f76f96b76");
            event.putObject("bizData", entity);
            event.putString("app", article.app != null ? article.app : "browser_iflow");
            event.putString("enter", "0");
            event.putString("item_id", itemId);
            event.putString("reco_id", recoId);
            event.putInt(type, "item_type");
            event.putObject("ch_id1", cpId);
            // The related item id and A/B id are passed with the event as two key/value pairs to
            // a_2.c.
            androidx.fragment.app.a_2.c(event, "related_itemid", relatedId, "ab_id", abTest);
        }
    }
}
