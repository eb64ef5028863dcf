/*
 * Handles UI events for the video reader window. Each event is first offered to the optional
 * delegate, and only when the delegate does not consume it does the id chain here handle back
 * navigation, sharing, comments, the page menu, reload, inline playback, download and likes.
 * ReaderController supplies the current reader window and item, while ContentManager supplies the
 * top window checked on back. Several branches act but still return false so outer handlers also
 * see the event. The static accessors let callback objects built with this handler reach its
 * delegate, controller and menu.
 */
package com.uc.ark.extend.reader.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.web.WebSettings;
import com.uc.ark.extend.web.WebWidget;
import com.uc.ark.proxy.share.entity.ShareDataEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.model.IflowItemVideo;
import com.uc.ark.sdk.components.card.model.TopicInfo;
import com.uc.ark.sdk.components.stat.CommentStatHelper;
import com.uc.ark.sdk.stat.biz.StayTimeStatHelper;

import gj.UiEventHandler;

import ij.AppNameHelper;
import service.ServiceLocator;
import ij.ResUtils;
import ij.StatEventFactory;

import java.util.Iterator;

import toolbarmodel.ToolbarConfig;
import toolbarmodel.ToolbarItem;

import webview.WebViewUtils;

import menu.PageMenu;

import org.json.JSONObject;

import reader.LikeCallback;
import videoreader.MenuCallback;
import reader.PageMenuShareListener;
import reader.PageMenuDismissListener;
import reader.PageMenuClickListener;
import com.uc.ark.extend.reader.news.ReaderController;
import com.uc.ark.extend.reader.news.ReaderWindow;
import comment.CommentUploadCallback;
import commentui.ApkCommentReader;
import com.uc.ark.sdk.components.card.ui.video.VideoPlayableWidget;

import ui.ArticleImageHelper;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationType;

import windowstack.ContentManager;
import windowstack.ContentWindow;

import share.Constants;
import share.ShareHelper;
import share.ShareListener;

import share.ShareTarget;

import model.ArticleCallback;
import card.CardJumpParams;

import tj.ContentKeys;

import feature.FeatureConfig;

import wj.EventParams;

import stat.StatModule;

import checker.ArticleChecker;

import checker.ArticleCheckerLocator;

import like.LikeManager;
import request.LikeRequest;

import ug.TaskManager;


import imageloader.ImageLoader;

import download.VideoDownloadService;

import videocache.VideoCacheInfo;

import dispatch.EventDispatcher;

import fc.CommonConstants;

import collection.ListUtils;

import q30.StringUtils2;

import account.AccountManager;
import account.AccountService;

import parse.IdParser;

import host.AbTestManager;

public class VideoReaderEventHandler implements UiEventHandler {
    private ContentManager pageContext;
    private ReaderController controller;
    /**
     * May be null; when set it gets first refusal on every event and also receives the 272 event
     * forwarded on back.
     */
    private UiEventHandler delegate;

    /**
     * Created lazily on the first page-menu event and reused for later ones.
     */
    private PageMenu menu;

    public VideoReaderEventHandler(@NonNull ReaderController controller, @NonNull ContentManager manager, UiEventHandler listener) {
        this.controller = controller;
        pageContext = manager;
        delegate = listener;
    }

    @Override
    public boolean handleEvent(int eventId, EventParams params, EventParams outParams) {
        if (null != delegate) {
            // A true result from the delegate ends handling here, so none of the branches below
            // run.
            if (delegate.handleEvent(eventId, params, outParams)) {
                return true;
            }
        }

        // Defaults to true; branches that must let the event continue set it to false, as does any
        // unrecognised id.
        boolean consumed = true;
        if (eventId == R.id.back_id || eventId == 169) {
            // While a video is playing, back only stops playback and leaves the window open; a
            // later back then closes it.
            if (!((ArticleChecker) ArticleCheckerLocator.get()).isPlaying()) {
                ContentWindow topWindow = pageContext.getCurrentWindow();
                // Only a ReaderWindow on top is closed; for any other window nothing happens, yet
                // the event still counts as consumed.
                if (topWindow instanceof ReaderWindow) {
                    ReaderWindow articleWindow = (ReaderWindow) topWindow;
                    ArticleCallback callback = articleWindow.getChannelRequest();
                    // A fresh ArticleCallback stands in when the window has none, so the 272 event
                    // always carries an open request.
                    if (callback == null) {
                        callback = new ArticleCallback();
                    }
                    EventParams eventParams = EventParams.obtain();
                    eventParams.put(ContentKeys.OPEN_REQUEST, callback);
                    if (delegate != null) {
                        delegate.handleEvent(272, eventParams, null);
                    }
                    // The pooled params are recycled right after the synchronous delegate call, so
                    // the delegate must not keep them.
                    eventParams.recycle();
                    controller.closeCurrentWindow();
                    VideoStatHelper.statContentToolbarBackClick(1);
                    StayTimeStatHelper.handleStayEvent(2);
                }
            } else {
                ((ArticleChecker) ArticleCheckerLocator.get()).stop();
            }
        } else if (eventId == R.id.ID_SHARE_MORE) {
            ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
            builder.fillFromItem(controller.getCurrentItem());
            builder.setPos(Constants.FROM_VIDEO);
            builder.setSourceType("normal");
            ShareHelper.share(builder.build(), null);
        } else if (eventId == R.id.ID_SHARE_TO) {
            ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
            builder.fillFromItem(controller.getCurrentItem());
            builder.setPos(Constants.FROM_VIDEO);
            builder.setSourceType("normal");
            final ShareDataEntity shareDataEntity = builder.build();
            // Captured for the result callback, which posts ARTICLE_SHARED only when the share
            // result type is 3.
            final Article article = (Article) params.get(ContentKeys.ARTICLE);
            shareDataEntity.statData.enter = 0;
            shareDataEntity.statData.ab_id = ServiceLocator.get(AbTestManager.class).getAbId();
            ShareHelper.share(shareDataEntity, new ShareListener.ShareResultCallback() {
                @Override
                public final void onShareResult(int type) {
                    if (type == 3) {
                        NotificationCenter.getInstance().post(new Notification2(NotificationType.ARTICLE_SHARED, article));
                    }
                }
            });
            // Not consumed, so outer handlers also see the share-to event.
            consumed = false;
        } else if (eventId == R.id.ID_SHARE_TARGET) {
            View targetView = (View) params.get(ContentKeys.SHARE_VIEW);
            Object obj = targetView.getTag();
            // Only a target view tagged with a ShareTarget triggers sharing; any other tag is
            // ignored.
            if (obj instanceof ShareTarget) {
                ShareTarget shareTarget = (ShareTarget) obj;
                ShareDataEntity.Builder builder = new ShareDataEntity.Builder();
                builder.fillFromItem(controller.getCurrentItem());
                builder.applyShareTarget(shareTarget);
                builder.setPos(Constants.FROM_VIDEO);
                builder.setSourceType("normal");
                ShareDataEntity shareDataEntity = builder.build();
                ShareHelper.share(shareDataEntity, null);
            }
        } else if (eventId == R.id.ID_GOTO_COMMENT) {
            ReaderWindow readerWindow = controller.currentWindow();
            // With no reader window the comment event is swallowed, returning true without any
            // stat.
            if (readerWindow == null) {
                return true;
            }
            CardJumpParams cardJumpParams = controller.getCurrentItem();
            if (cardJumpParams != null) {
                String itemId = cardJumpParams.itemId;
                String commentRefId = cardJumpParams.commentRefId;
                WebWidget webView = readerWindow.getWebWidget();

                String app = AppNameHelper.getAppName("");
                // For item id "a1" the script below ends up setting event.data to a JSON object
                // such as {"item_id":"a1",...} and dispatches a 'comment:view' DOM event in the
                // page.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("item_id", itemId);
                    jsonObject.put("comment_ref_id", commentRefId);
                    jsonObject.put("app", app);
                } catch (Exception unused) {
                    int level = CommonConstants.debugLevel;
                }
                String jsEvent = "javascript:var event = document.createEvent('Event');event.initEvent('comment:view'"
                        + ", true, true);event.data=" + jsonObject.toString() + ";document.dispatchEvent(event);";
                // On the main thread the script loads directly; otherwise it is posted through the
                // dispatcher so the web view is touched on its queue.
                if (EventDispatcher.isOnMainThread()) {
                    if (webView != null) {
                        webView.loadUrl(jsEvent);
                    }
                } else {
                    EventDispatcher.post(2, () -> webView.loadUrl(jsEvent));
                }
            }

            if (cardJumpParams != null) {
                // The comment-entry stat is recorded only when a current item exists, using "5" as
                // its entry value.
                CommentStatHelper.statWebViewComment(String.valueOf(cardJumpParams.itemType), String.valueOf(cardJumpParams.contentType),
                        "", "", "",
                        "5",
                        String.valueOf(0),
                        cardJumpParams.itemId, cardJumpParams.itemTitle, cardJumpParams.commentRefId);
            }
        } else if (eventId == R.id.ID_GOTO_EDIT_USER_INFO) {
            ReaderWindow readerWindow = controller.currentWindow();
            if (readerWindow == null) {
                return true;
            }
            // Requires an open reader window; otherwise the event is swallowed above.
            controller.getCommentController().editUserInfo(0);
            CommentStatHelper.statUserSet(String.valueOf(0),
                    String.valueOf(0),
                    "0");
        } else if (eventId == R.id.ID_INPUT_COMMENT) {
            // Plain comment input is consumed, while the image variant below opens the same reader
            // with the picker flag and returns false.
            openComment(false);
        } else if (eventId == R.id.ID_INSERT_COMMENT_IMAGE) {
            openComment(true);
            consumed = false;
        } else if (eventId == R.id.page_menu_id) {
            if (menu == null) {
                menu = new PageMenu(controller.activity);
            }
            // Theme and listener are refreshed on each show because the menu object is reused.
            menu.setTheme(ResUtils.isNightMode());
            menu.setListener(new MenuCallback(this));
            boolean showFavor = false;
            ToolbarConfig toolbarConfig = (ToolbarConfig) params.get(ContentKeys.KEY_TITLE_BAR_CONFIG);
            // Favorites appear only when the feature flag is on and the title bar config contains
            // an item of type "favo_panel_item".
            if (FeatureConfig.getInstance().favoriteEnabled && toolbarConfig != null && !ListUtils.isEmpty(toolbarConfig.items)) {
                Iterator<ToolbarItem> iterator = toolbarConfig.items.iterator();
                while (iterator.hasNext()) {
                    ToolbarItem toolbarItem = iterator.next();
                    if ("favo_panel_item".equals(toolbarItem.type)) {
                        showFavor = true;
                        break;
                    }
                }
            }
            menu.setFavoriteVisible(showFavor);
            boolean randerFavor = false;
            // randerFavor becomes true only for an item with a non-empty id while the account
            // service reports a logged-in user, and it drives setShareVisible.
            if (showFavor) {
                CardJumpParams cardParams = controller.getCurrentItem();
                if (cardParams != null && !StringUtils2.isEmpty(cardParams.itemId)) {
                    AccountService service = (AccountService) AccountManager.getInstance().getService();
                    if (service != null) {
                        randerFavor = service.getLoginStatus();
                    }
                }
                menu.setShareVisible(randerFavor);
                menu.shareListener = new PageMenuShareListener(this, menu);
            }
            PageMenu videoMenu = menu;
            // Dismiss and click listeners are reassigned on every show.
            videoMenu.setDismissListener(new PageMenuDismissListener(menu));
            videoMenu.clickListener = new PageMenuClickListener(this);

            WebSettings.getInstance();
            int font = WebSettings.getConfig().zoomMode;
            // A zoom mode of 0 is shown as 1; any other value, e.g. 3, passes through unchanged.
            font = font == 0 ? 1 : font;
            menu.setZoomMode(font);
            menu.show(true);
            VideoStatHelper.addMenuCustomStat("mms");
        } else if (eventId == 259) {
            // Reloads the current page but leaves the event unconsumed.
            controller.currentWindow().getWebWidget().reload();
            consumed = false;
        } else if (eventId == 108) {
            ContentEntity contentEntity;
            Article article;
            if (params == null || (contentEntity = (ContentEntity) params.get(ContentKeys.CONTENT_ENTITY)) == null || !(contentEntity.getBizData() instanceof Article)) {
                // Returns false when params, the content entity or its Article biz data is
                // missing.
                return false;
            }
            article = (Article) contentEntity.getBizData();
            Object videoWidget = params.get(ContentKeys.VIDEO_WIDGET);
            // Playback starts only for a VideoPlayableWidget, and the checker's channel id is set
            // before play.
            if (videoWidget instanceof VideoPlayableWidget) {
                ((ArticleChecker) ArticleCheckerLocator.get()).channelId = String.valueOf(contentEntity.getChannelId());
                IflowItemVideo video = ArticleImageHelper.getVideo(article);
                ((ArticleChecker) ArticleCheckerLocator.get()).play((VideoPlayableWidget) videoWidget, video.url);
                String imgUrl = null;
                // For a ratio below 1.0, e.g. 0.5625, the cover image URL is passed to the image
                // loader, falling back to original_save_url when url is empty.
                if (ArticleImageHelper.getAspectRatio(article) < 1.0F) {
                    IflowItemImage imageUrl = ArticleImageHelper.getCoverImage(article);
                    if (imageUrl != null) {
                        imgUrl = imageUrl.url;
                    }
                    if (StringUtils2.isEmpty(imgUrl)) {
                        IflowItemImage imageUrl1 = ArticleImageHelper.getCoverImage(article);
                        imgUrl = imageUrl1 != null ? imageUrl1.original_save_url : null;
                    }
                    ImageLoader.load(controller.activity, imgUrl, null);
                }
            }
        } else if (eventId == 270) {
            // Answers a query by writing the comment controller into outParams, which the caller
            // must supply.
            outParams.put(ContentKeys.COMMENT_CONTROLLER, controller.getCommentController());
        } else if (eventId == R.id.ID_DOWNLOAD) {
            Article article = (Article) params.get(ContentKeys.ARTICLE);
            if (article != null && article.new_videos != null && article.new_videos.size() != 0) {
                IflowItemVideo video = article.new_videos.get(0);
                if (video != null) {
                    String videoUrl = video.url;
                    VideoCacheInfo video2 = ((ArticleChecker) ArticleCheckerLocator.get()).getCachedVideo();
                    // When the cached video came from the same URL and has a local copy, the
                    // download uses the local URL instead.
                    if (video2 != null && StringUtils2.equals(video2.originUrl, video.url) && StringUtils2.isNotEmpty(video2.localUrl)) {
                        videoUrl = video2.localUrl;
                    }
                    boolean downResult = ServiceLocator.get(VideoDownloadService.class).downloadVideo(videoUrl, video.id);
                    Runnable callback = (Runnable) params.get(ContentKeys.DOWNLOAD_RUNNABLE);
                    // The caller's runnable runs only when the download service accepted the
                    // request, while the stat below is sent either way.
                    if (downResult && null != callback) {
                        callback.run();
                    }
                    statDownload(article);
                }
            }
        } else if (eventId == R.id.ID_LIKE) {
            Article article1 = (Article) params.get(ContentKeys.ARTICLE);
            if (article1 != null && !TextUtils.isEmpty(article1.ch_id)) {
                // ch_id must be a decimal number, since Long.parseLong throws on any other text.
                long channelId = Long.parseLong(article1.ch_id);
                LikeCallback callback = new LikeCallback(this);
                LikeRequest request = new LikeRequest(callback, article1, channelId);
                if (params.containsKey(ContentKeys.LIKE_PRESS)) {
                    Object ob = params.get(ContentKeys.LIKE_PRESS);
                    // The press flag is sent as text, e.g. Boolean true becomes "true" under
                    // islpress.
                    String isPress = String.valueOf(ob);

                    request.extraParams.put("islpress", isPress);
                }

                TaskManager.getInstance().submit(request);
                // The local like state is updated from the article's current count, id and hasLike
                // right after the request is queued.
                LikeManager.getInstance().updateLike(article1.like_count, article1.id, article1.hasLike);
            }
            consumed = false;
        } else {
            consumed = false;
        }
        return consumed;
    }

    /**
     * Static accessors used by callbacks such as MenuCallback and LikeCallback that are built with
     * this handler.
     */
    public static UiEventHandler getDelegate(VideoReaderEventHandler handler) {
        return handler.delegate;
    }

    public static ReaderController getController(VideoReaderEventHandler handler) {
        return handler.controller;
    }

    public static PageMenu getMenu(VideoReaderEventHandler handler) {
        return handler.menu;
    }

    public static void updateWebOption(VideoReaderEventHandler handler, int type) {
        ReaderWindow readerWindow = handler.controller.currentWindow();
        // The command is sent only when the window, its web widget and web view exist and the
        // widget is not destroyed; otherwise nothing happens.
        if (readerWindow != null && readerWindow.getWebWidget() != null && !readerWindow.getWebWidget().destroyed) {
            if (readerWindow.getWebWidget().getWebView() != null) {
                WebViewUtils.sendCommand(readerWindow.getWebWidget().getWebView(), type);
            }
        }
    }

    public final void openComment(boolean openImagePicker) {
        // Guards the later uses: past this point the current window and item are non-null.
        if (controller == null || controller.currentWindow() == null || controller.getCurrentItem() == null) {
            return;
        }
        final int itemType = controller.getCurrentItem().itemType;
        final int contentType = controller.getCurrentItem().contentType;
        final Article article = controller.getCurrentItem().article;
        final CardJumpParams params = controller.getCurrentItem();
        final boolean isVideo = ArticleImageHelper.isVideoArticle(article);

        Bundle args = new Bundle();
        // Video items fill the bundle from the jump params with type 1, while other items use
        // article fields with type 0 plus the comment count.
        if (isVideo) {
            if (params != null) {
                args.putInt("type", 1);
                args.putString("comment_ref_id", params.commentRefId);
                args.putString("item_id", params.itemId);
                args.putString("comment_id", params.commentId);
                args.putString("", params.itemTitle);
                args.putInt("video_source", 1);
            }
        } else {
            if (article != null) {
                args.putInt("type", 0);
                args.putString("comment_ref_id", article.comment_ref_id);
                args.putString("item_id", article.id);
                args.putString("", article.title);
                args.putInt("comment_count", article.comment_count);
                args.putInt("video_source", 0);
            }
        }
        args.putString("comment_hind", ResUtils.getString("iflow_webview_page_comment_tip_hint"));
        // Comment length is bounded to 1 through 500.
        args.putInt("comment_limit_max", 500);
        args.putInt("comment_limit_min", 1);
        args.putInt("item_type", itemType);
        args.putInt("content_type", contentType);
        args.putBoolean("open_image_picker", openImagePicker);
        args.putString("url", article != null ? article.url : null);
        final ReaderWindow window = controller.currentWindow();
        WebWidget webWidget = null;
        // Both branches take the same web widget; only video_source differs, restating the value
        // set above.
        if (isVideo) {
            webWidget = window.getWebWidget();
            args.putInt("video_source", 1);
        } else {
            webWidget = window.getWebWidget();
            args.putInt("video_source", 0);
        }
        final WebWidget webWidgetFinal = webWidget;
        // The upload callback gets the window and widget so it can act on them after posting.
        ApkCommentReader.openComment(params, new CommentUploadCallback(window, webWidgetFinal), args);
        // Stat values are read back from the bundle, so a non-video item with no article reports
        // type 0 and null ids, as Bundle defaults give.
        CommentStatHelper.statWebViewComment(String.valueOf(itemType),
                String.valueOf(contentType),
                "", "", "",
                "0",
                String.valueOf(args.getInt("type")),
                args.getString("item_id"), args.getString(""), args.getString("comment_ref_id"));
    }

    @Stat
    private void statDownload(@LocalVar Article article) {
        // Stays empty unless the article has a related article, whose id is used instead.
        String SpmD = "";
        if (article != null) {
            TopicInfo relaArticle = article.rela_article;
            if (relaArticle != null) {
                SpmD = relaArticle.id;
            }
            long chIdLong = IdParser.parseLong(article.ch_id);
            String articleId = article.id;
            String recoId = article.recoid;
            int itemType = article.item_type;
            String abTest = ServiceLocator.get(AbTestManager.class).getAbId();
            ContentEntity contentEntity = ArticleImageHelper.toContentEntity(article);
            contentEntity.setChannelId(IdParser.parseLong(article.ch_id));

            StatModule.StatEvent event = StatEventFactory.create("");
            event.putObject("", contentEntity);

            String app = article.app;
            if (app == null) {
                // Articles without an app name are reported as "browser_iflow".
                app = "browser_iflow";
            }
            event.putString("app", app);
            event.putString("enter", String.valueOf(0));
            event.putString("item_id", articleId);
            event.putString("reco_id", recoId);
            event.putInt(itemType, "item_type");
            event.putLong("", chIdLong);
            androidx.fragment.app.a_2.c(event, "related_itemid", SpmD, "", abTest);
        }
    }
}
