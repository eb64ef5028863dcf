/*
 * Draws a thin colored divider under Article cards that have content_type 1, daoliu_type 0 and at
 * least one image. It starts hidden, and onBind is the only callback that changes it; the rest do
 * nothing.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import java.util.List;

import wj.EventParams;

public class SeperatorWidgetVV extends TextView implements IWidget {

    public SeperatorWidgetVV(Context context) {
        super(context);
        // Stays hidden until a bind finds qualifying data.
        setVisibility(View.GONE);
        setBackgroundColor(ResUtils.getColor("infoflow_pic_card_img_seprator_color", null));
    }

    /**
     * Requires a non-null entity whose biz data is an Article; onBind throws otherwise.
     */
    public boolean checkDataValid(ContentEntity contentEntity) {
        return contentEntity != null && contentEntity.getBizData() != null &&
                contentEntity.getBizData() instanceof Article;
    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {

        if (!checkDataValid(contentEntity)) {
            throw new RuntimeException(
                    "Invalid card data or image widget is null. DataType:" + contentEntity.getCardType());
        }

        Article article = (Article) contentEntity.getBizData();
        // When both types match but images is null or empty, visibility is left as it was rather
        // than set to GONE, so a reused view keeps its previous state.
        if (article.content_type == 1 && article.daoliu_type == 0) {
            List<IflowItemImage> images = article.images;

            if (images != null && images.size() > 0) {
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onParseValueFinished(String s) {

    }

    @Override
    public void onThemeChanged() {
    }
}
