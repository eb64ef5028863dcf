package com.uc.ark.extend.reader.news;

import android.view.ViewGroup;

import com.uc.ark.extend.web.WebWidget;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.framework.ActivityEx;
import com.uc.sdk_glue.FullscreenHelper;

import java.util.HashMap;

import card.CardJumpParams;
import entry.ContentEntry;
import gj.UiEventHandler;
import popup.PopupManager;
import s40.StatBuilder;
import tj.ContentKeys;
import wj.EventParams;

/**
 * The reader's article window: the article's web page in a web widget whose window id is the
 * window's hash code. Its back event (169) goes to the reader's event handler.
 */
public class ArticleWindow extends ReaderWindow {
    private CardJumpParams cardParams;
    private Article article;
    private HashMap<String, String> extraParams;
    private final StatBuilder statBuilder = new StatBuilder("iflow", "article_window", "");
    public boolean inFullscreen;

    public ArticleWindow(ActivityEx activity, ReaderController controller, ReaderEventHandler eventHandler,
                         ContentEntry contentEntry, PopupManager popupManager) {
        super(activity);
        this.host = controller;
        this.contentEntry = contentEntry;
        this.webWidget = new WebWidget(activity, hashCode());
        addView(webWidget, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (popupManager != null) {
            this.menuButton = popupManager.createMenuButton(this);
        }
        this.eventSink = new UiEventHandler() {
            @Override
            public boolean handleEvent(int eventId, EventParams params, EventParams result) {
                if (eventId == 169) {
                    ((ReaderEventHandler) params.get(ContentKeys.EVENT_HANDLER)).handleBack();
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public CardJumpParams getJumpParams() {
        return cardParams;
    }

    public void setCardParams(CardJumpParams cardParams) {
        this.cardParams = cardParams;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public StatBuilder getStatBuilder() {
        return statBuilder;
    }

    /** The article that the window's stay-time stats name. */
    public Article getStatInfo() {
        return article;
    }

    public void exitFullscreen() {
        FullscreenHelper.hideCustomView();
        inFullscreen = false;
    }
}
