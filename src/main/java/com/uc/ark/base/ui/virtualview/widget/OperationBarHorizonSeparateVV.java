/*
 * Wraps the separate-item operation bar base as a virtual-view widget. onBind keeps the entity,
 * binds its Article to the base and installs an ActionHelper listener for the bottom items. The
 * helper's callback reads the current entity back and refreshes the share state when the article
 * changes. onParseValueFinished reads JSON attributes that can hide the like, comment or share
 * items and resize icons and text.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.ActionHelper;
import com.uc.ark.sdk.components.card.ui.widget.OperationBarSeparateBase;

import gj.BindArgs;
import gj.UiEventHandler;
import h30.DimenUtils;
import ij.ResUtils;
import wj.EventParams;
import org.json.JSONException;
import org.json.JSONObject;

public class OperationBarHorizonSeparateVV extends OperationBarSeparateBase implements IWidget {

    private static final String TAG = "OperationBarH";

    private ContentEntity mContentEntity;
    private UiEventHandler mUiEventHandler;

    public OperationBarHorizonSeparateVV(Context context) {
        super(context);
    }

    /**
     * Built during field initialization while mUiEventHandler is still null; setUIHandler later
     * hands the helper its real handler.
     */
    private ActionHelper mActionHelper = new ActionHelper(mUiEventHandler, new ActionHelper.Callback2() {
        @Override
        public ContentEntity getContentEntity(){
            return mContentEntity;
        }

        @Override
        public void onArticleChanged(Article article) {
            OperationBarHorizonSeparateVV.this.refreshShareState(article);
        }
    });

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase vv) {

        // Non-Article payloads are ignored, leaving any previous binding untouched.
        if (contentEntity != null && contentEntity.getBizData() instanceof Article) {
            mContentEntity = contentEntity;
            bind((Article) mContentEntity.getBizData());
            setOnBottomItemClickListener(mActionHelper.getClickListener());
        }
    }

    @Override
    public void onParseValueFinished(String valueString) {
        // A string that is not valid JSON throws at construction and is caught, so no attribute is
        // applied; missing keys fall back to "" or 0.
        try {
            if (!TextUtils.isEmpty(valueString)) {
                JSONObject attrs = new JSONObject(valueString);
                String hideItem = attrs.optString("hide_item");
                if (!TextUtils.isEmpty(hideItem)) {
                    // For example "like|comment" hides both the like and comment layouts; unknown
                    // tokens are skipped.
                    String[] split = hideItem.split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        String item = split[i];
                        if (TextUtils.equals(item, "like")){
                            mLikeLayout.setVisibility(GONE);
                        } else if (TextUtils.equals(item,  "comment")) {
                            mCommentLayout.setVisibility(GONE);
                        } else if (TextUtils.equals(item, "share")) {
                            mShareLayout.setVisibility(GONE);
                        }
                    }
                }

                int iconSize = attrs.optInt("icon_size", 0);
                // Only positive values apply; the dp size is converted to pixels before the base
                // resizes its icons.
                if (iconSize > 0) {
                    getContext();
                    LightingColorFilter colorFilter = ResUtils.nightColorFilter;
                    updateIconSize(DimenUtils.dpToPx(iconSize));
                }

                int textSize = attrs.optInt("text_size", 0);
                if (textSize > 0) {
                    // Passed to the base as given, without dp conversion.
                    updateTextSize(textSize);
                }
            }
        } catch (JSONException e) {
            // ignore
        }
    }

    @Override
    public void onThemeChanged() {
        onThemeChange();
    }

    @Override
    public void onUnbind() {
        unBind();
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public boolean processCommand(int commond, EventParams args, EventParams result) {
        return false;
    }

    @Override
    public void setUIHandler(UiEventHandler iUiEventHandler) {
        mUiEventHandler = iUiEventHandler;
        mActionHelper.setUiEventHandler(mUiEventHandler);
    }

}
