/*
 * Renders a share button with a count label for a bound article and keeps that count current.
 * Parsed attributes choose a share type and whether the label is hidden. Theme changes fall back
 * to the default type when no app is installed for the chosen one. Binding stores the entity and
 * article, sets the label, view id and drawable, routes clicks to an ActionHelper and registers
 * for article-shared notifications, which unbinding removes. A share of the same article raises
 * the stored count, redraws the label and rebroadcasts the entity as a share-count update.
 */
package com.uc.ark.base.ui.virtualview.widget.operation;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.view.View;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;
import com.uc.ark.sdk.components.card.ui.widget.BaseVVWidget;
import com.uc.ark.sdk.components.card.ui.widget.OnItemClickListener;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;
import wj.EventParams;

import h30.DimenUtils;
import format.NumberFormatter;
import de.TextStyler;
import o30.DebugLog;
import ui.ArticleImageHelper;
import q30.StringUtils2;

public class BottomShareWidgetVV extends BaseVVWidget implements IWidget {
    protected final String DEFAULT_SHARE_RES_NAME = "subscription_share.png";
    protected final String TYPE_DEFAULT_SHARE = "default_share";
    protected final String TYPE_WHATSAPP_SHARE = "whatsapp_share";
    protected final String TYPE_FB_SHARE = "fb_share";
    protected final String TYPE_TWITTER_SHARE = "twitter_share";
    protected Article mArticle;
    private int mBtnId;
    private ContentEntity mContentEntity;
    private OnItemClickListener mItemClickListener;
    protected String mShareType;
    private UiEventHandler mUiEventHandler;
    private boolean mHideTextView = false;
    // When the bound article is shared, bump its share count and broadcast the updated entity.
    private NotificationListener mArkINotify = new NotificationListener() {
        @Override
        public final void onNotification(Notification2 notification) {
            if (notification.id == NotificationType.ARTICLE_SHARED) {
                Article article = (Article) notification.data;
                ContentEntity contentEntity = ArticleImageHelper.toContentEntity(article);
                // A missing or non-numeric ch_id leaves the channel id unset.
                try {
                    contentEntity.setChannelId(Long.parseLong(article.ch_id));
                } catch (NumberFormatException e) {
                }
                // Matching is by article id, so a share raised from any screen updates this widget
                // whenever it shows the same article.
                if (StringUtils2.isEqual(BottomShareWidgetVV.this.mArticle.id, contentEntity.getArticleId())) {
                    Article article2 = BottomShareWidgetVV.this.mArticle;
                    // The count is raised on the widget's own Article rather than the one in the
                    // notification, then the label is redrawn from it; e.g. 41 becomes 42.
                    article2.share_count++;
                    BottomShareWidgetVV.this.bindShareData(article2);
                    NotificationCenter.getInstance().post(new Notification2(NotificationType.SHARE_COUNT_UPDATED, contentEntity));
                }
            }
        }
    };
    private ActionHelper mActionHelper;

    /**
     * Static accessor that lets the ActionHelper callback hand the currently bound entity to click
     * handling.
     */
    public static ContentEntity getContentEntity(BottomShareWidgetVV bottomShareWidgetVV) {
        return bottomShareWidgetVV.mContentEntity;
    }

    public BottomShareWidgetVV(Context context) {
        super(context);
        initView();
        // mUiEventHandler is still null at this point, and setUIHandler passes the real handler to
        // the helper later. Article changes reported by the helper redraw the share label.
        this.mActionHelper = new ActionHelper(this.mUiEventHandler, new ActionHelper.Callback2() {
            @Override
            public final void onArticleChanged(Article article) {
                BottomShareWidgetVV.this.bindShareData(article);
            }

            @Override
            public final ContentEntity getContentEntity() {
                return BottomShareWidgetVV.getContentEntity(BottomShareWidgetVV.this);
            }
        });
    }

    /**
     * Runs from the constructor and sets a 12 dp label in pixel units (unit 0) with end
     * truncation. It then applies the theme, which resets the still-null share type to the
     * default.
     */
    private void initView() {
        LightingColorFilter colorFilter = ResUtils.nightColorFilter;
        this.mTextView.setTextSize(0, DimenUtils.dpToPx(12));
        this.mTextView.setEllipsize(TextUtils.TruncateAt.END);
        onThemeChange();
    }

    /**
     * Maps each of the three named share types to a fixed package name and asks whether that
     * package is installed. Any other type, including the default, returns false without a lookup.
     */
    private boolean isAppInstalled() {
        String str;
        if ("whatsapp_share".equals(this.mShareType)) {
            str = "com.whatsapp";
        } else if ("fb_share".equals(this.mShareType)) {
            str = "com.facebook.katana";
        } else if (!"twitter_share".equals(this.mShareType)) {
            return false;
        } else {
            str = "com.twitter.android";
        }
        if (DEBUG) {
            DebugLog.getInstance();
            DebugLog.log(str);
        }
        return TextStyler.isPackageInstalled(str);
    }

    /**
     * Only the whatsapp type gets its own view id. The fb, twitter and default types all use
     * btn_share, so click handling keyed on the id cannot tell those three apart.
     */
    private void setBtnId() {
        if ("whatsapp_share".equals(this.mShareType)) {
            this.mBtnId = R.id.btn_whatsapp;
        } else if ("fb_share".equals(this.mShareType)) {
            this.mBtnId = R.id.btn_share;
        } else if ("twitter_share".equals(this.mShareType)) {
            this.mBtnId = R.id.btn_share;
        } else {
            this.mBtnId = R.id.btn_share;
        }
        setId(this.mBtnId);
    }

    /**
     * Shows the formatted count, or the localized share caption when the count is zero. Nothing is
     * written while the label is hidden, so any old text stays.
     */
    public void bindShareData(Article article) {
        if (!this.mHideTextView) {
            String string = article.share_count != 0 ? NumberFormatter.format(article.share_count) : ResUtils.getString("card_toolbar_share");
            this.mTextView.setText(string);
        }
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        if (contentEntity != null && (contentEntity.getBizData() instanceof Article)) {
            this.mContentEntity = contentEntity;
            onBind((Article) contentEntity.getBizData());
            setOnItemClickListener(this.mActionHelper.getClickListener());
            // This runs on every qualifying bind. onUnbind removes the listener, so a recycled
            // widget stops receiving shares for its old article.
            NotificationCenter.getInstance().register(NotificationType.ARTICLE_SHARED, this.mArkINotify);
        }
    }

    /**
     * The article is stored before the label is drawn. The view id then follows the current share
     * type, and the drawable is configured last.
     */
    public void onBind(Article article) {
        this.mArticle = article;
        bindShareData(article);
        setBtnId();
        configDrawable();
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void onClick(View view) {
        if (this.mItemClickListener != null) {
            this.mItemClickListener.onItemClick(view);
        }
    }

    @Override
    public void onUnbind() {
        unBind();
        NotificationCenter.getInstance().unregisterAll(this.mArkINotify);
    }

    public void unBind() {
        this.mArticle = null;
    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public void onParseValueFinished(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jSONObject = new JSONObject(str);
                String optString = jSONObject.optString("share_type");
                if (!TextUtils.isEmpty(optString)) {
                    this.mShareType = optString;
                }
                this.mHideTextView = jSONObject.optBoolean("hide_text", false);
                this.mTextView.setVisibility(this.mHideTextView ? 8 : 0);
            }
        } catch (JSONException e) {
        }
        parseVVAttr(str);
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        this.mUiEventHandler = uiEventHandler;
        this.mActionHelper.setUiEventHandler(uiEventHandler);
    }

    /**
     * A share type chosen in parsed attributes survives only if its package is installed. The
     * stock icon name is used only when neither a resource name nor a URL was supplied.
     */
    public void onThemeChange() {
        if (this.mShareType == null || !isAppInstalled()) {
            this.mShareType = "default_share";
        }
        if (this.mResName == null && this.mUrl == null) {
            this.mResName = "subscription_share.png";
        }
        setOrientation(this.mOrientation);
        configDrawable();
        this.mImageView.onThemeChanged();
        if (!this.mHideTextView) {
            // An explicit mTextColor overrides the themed iflow_text_color.
            this.mTextView.setTextColor(this.mTextColor != null ? this.mTextColor.intValue() : ResUtils.getColor("iflow_text_color", null));
        }
    }

    @Override
    public void onThemeChanged() {
        onThemeChange();
    }
}
