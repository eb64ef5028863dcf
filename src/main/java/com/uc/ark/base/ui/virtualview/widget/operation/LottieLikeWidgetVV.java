/*
 * Drives an animated like button for a bound article. Binding stores the entity and article and
 * shows its like state. A click flips the like locally and redraws, then forwards the click to an
 * ActionHelper, whose callback reads the stored entity. Parsed attributes can resize the icon and
 * the label text.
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
import com.uc.ark.extend.subscription.module.wemedia.card.LottieLikeWidget;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;

import gj.BindArgs;
import gj.UiEventHandler;

import h30.DimenUtils;

import ij.ResUtils;

import org.json.JSONException;
import org.json.JSONObject;

import format.NumberFormatter;
import wj.EventParams;

public class LottieLikeWidgetVV extends LottieLikeWidget implements IWidget, View.OnClickListener {
    private static final String TAG = "LottieLikeWidgetVV";
    private Article mArticle;
    private ContentEntity mContentEntity;
    private UiEventHandler mUiEventHandler;
    /**
     * Built during field initialization, while mUiEventHandler is still null; setUIHandler
     * supplies the handler afterwards. Article changes reported by the helper are ignored.
     */
    private ActionHelper mActionHelper = new ActionHelper(this.mUiEventHandler, new ActionHelper.Callback2() {
        @Override
        public final void onArticleChanged(Article article) {
        }

        @Override
        public final ContentEntity getContentEntity() {
            return LottieLikeWidgetVV.getContentEntity(LottieLikeWidgetVV.this);
        }
    });

    public static ContentEntity getContentEntity(LottieLikeWidgetVV lottieLikeWidgetVV) {
        return lottieLikeWidgetVV.mContentEntity;
    }

    public LottieLikeWidgetVV(Context context) {
        super(context);
        setId(R.id.btn_like);
    }

    /**
     * The label is the formatted like count, or the localized like caption at zero. The flag is
     * passed on unchanged: false from binding and true after a toggle.
     */
    private void refreshLikeState(Article article, boolean z) {
        String str;
        if (article.like_count != 0) {
            str = NumberFormatter.format(article.like_count);
        } else {
            str = ResUtils.getString("comment_interact_msg_tab_like");
        }
        refreshLikeState(article.hasLike, str, z);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        this.mContentEntity = contentEntity;
        this.mArticle = (Article) contentEntity.getBizData();
        refreshLikeState(this.mArticle, false);
        setOnClickListener(this);
    }

    @Override
    public void onViewAttachedToWindow() {
    }

    @Override
    public void onViewDetachedFromWindow() {
    }

    @Override
    public void onClick(View view) {
        if (this.mActionHelper != null) {
            toggleLikeButton();
            this.mActionHelper.getClickListener().onItemClick(view);
        }
    }

    @Override
    public void onUnbind() {
    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    @Override
    public void onThemeChanged() {
        onThemeChange();
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        this.mUiEventHandler = uiEventHandler;
        this.mActionHelper.setUiEventHandler(uiEventHandler);
    }

    @Override
    public void onParseValueFinished(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jSONObject = new JSONObject(str);
                int optInt = jSONObject.optInt("icon_size", 0);
                if (optInt > 0) {
                    getContext();
                    LightingColorFilter colorFilter = ResUtils.nightColorFilter;
                    updateIconSize(DimenUtils.dpToPx(optInt));
                }
                int optInt2 = jSONObject.optInt("text_size", 0);
                if (optInt2 > 0) {
                    updateTextSize(optInt2);
                }
            }
        } catch (JSONException unused) {
        }
    }

    /**
     * Flips hasLike and moves the count by one. For example, a liked article at 1 drops to 0 and
     * becomes unliked, so the label returns to the like caption. Needs a bound article.
     */
    public void toggleLikeButton() {
        if (this.mArticle.hasLike) {
            Article article = this.mArticle;
            article.like_count--;
            this.mArticle.hasLike = false;
        } else {
            this.mArticle.like_count++;
            this.mArticle.hasLike = true;
        }
        refreshLikeState(this.mArticle, true);
    }
}
