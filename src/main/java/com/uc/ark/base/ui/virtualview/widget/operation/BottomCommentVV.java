/*
 * Shows an article's comment count in a card's bottom bar and keeps it current. onBind stores the
 * entity, writes the count, and routes clicks to an ActionHelper whose callback hands back the
 * stored entity. While attached to a window it listens for COMMENT_COUNT_CHANGED. When the
 * notification's article id matches, it copies the new count into the bound Article, refreshes the
 * text, and posts CONTENT_CHANGED so other listeners see the edited entity.
 */
package com.uc.ark.base.ui.virtualview.widget.operation;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;
import com.uc.ark.sdk.components.card.ui.widget.CardWidget;

import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
import format.NumberFormatter;

import q30.StringUtils2;
import ui.ClickListener;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;
import wj.EventParams;
public class BottomCommentVV extends CardWidget implements IWidget,NotificationListener {
    private ContentEntity mContentEntity;
    private ActionHelper mActionHelper;
    private UiEventHandler mUiEventHandler;

    public BottomCommentVV(Context context) {
        super(context);
        initView();
        // The callback reads mContentEntity when it is called, so clicks act on whatever entity is
        // bound at that moment; article updates passed to it are ignored.
        mActionHelper = new ActionHelper(mUiEventHandler, new ActionHelper.Callback2() {
            @Override
            public final ContentEntity getContentEntity() {
                return mContentEntity;
            }

            @Override
            public final void onArticleUpdated(Article article) {
            }
        });
    }

    private void initView() {
        mResName = "subscription_comment.png";
        setId(R.id.btn_comment);
    }

    @Override
    public void setUIHandler(UiEventHandler handler) {
        this.mUiEventHandler = handler;
        // The handler is stored here and also passed on to the existing ActionHelper.
        mActionHelper.setUiEventHandler(handler);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        mContentEntity = contentEntity;
        // The cast assumes bizData is an Article.
        refreshCommentState((Article) mContentEntity.getBizData());
        configDrawable();
        // A new listener is set on every bind and replaces the previous one.
        setOnClickListener(new ClickListener() {
            @Override
            public void onClicked(@NonNull View v) {
                if (mActionHelper != null) {
                    mActionHelper.getClickListener().onItemClick(v);
                }
            }
        });
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onThemeChanged() {
        configDrawable();
        mImageView.onThemeChanged();
        if (mTextColor != null) {
            mTextView.setTextColor(mTextColor);
        } else {
            mTextView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        // Registration follows attachment and is undone by unregisterAll on detach, so a view that
        // is not attached receives no count updates.
        NotificationCenter.getInstance().register(NotificationType.COMMENT_COUNT_CHANGED, this);
    }

    @Override
    public void onViewDetachedFromWindow() {
        NotificationCenter.getInstance().unregisterAll(this);
    }

    @Override
    public void onNotification(Notification2 notification2) {
        // Notifications that arrive before any bind are dropped.
        if (mContentEntity == null) {
            return;
        }
        if (notification2.id == NotificationType.COMMENT_COUNT_CHANGED) {
            if (notification2.data instanceof Article) {
                Article updateArticle = (Article) notification2.data;
                Article article = (Article) mContentEntity.getBizData();
                if (StringUtils2.isEqual(updateArticle.id, article.id)) {
                    // The count is written into the bound Article itself, so a later rebind of the
                    // same entity shows the new value.
                    article.comment_count = updateArticle.comment_count;
                    refreshCommentState(article);
                    NotificationCenter.getInstance().post(new Notification2(NotificationType.CONTENT_CHANGED, mContentEntity));
                }
            }
        }
    }

    @Override
    public void onParseValueFinished(String value) {
        parseVVAttr(value);
    }

    @Override
    public boolean processCommand(int cmd, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    private void refreshCommentState(Article article) {
        String shareText;
        // Any non-zero count, including a negative one, is formatted. Zero shows the prompt string
        // only when mShowEmptyText is set; otherwise the text is empty.
        if (article.comment_count != 0) {
            shareText = NumberFormatter.format(article.comment_count);
        } else if (mShowEmptyText) {
            shareText = ResUtils.getString("comment_interact_msg_tab_comment");
        } else {
            shareText = "";
        }
        mTextView.setText(shareText);
    }
}
