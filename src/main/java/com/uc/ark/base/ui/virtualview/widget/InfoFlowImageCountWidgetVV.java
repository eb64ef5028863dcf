/*
 * Shows the image count badge for an Article card. onBind throws for anything but an entity
 * carrying Article data. It then shows the count of article.images when content_type is 1 and
 * daoliu_type is 0, and hides the widget for any other pair of types. The remaining IWidget
 * callbacks are empty, and processCommand handles no command.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.widget.ImageCountWidget;

import gj.BindArgs;
import gj.UiEventHandler;

import java.util.List;

import wj.EventParams;

public class InfoFlowImageCountWidgetVV extends ImageCountWidget implements IWidget {

    public InfoFlowImageCountWidgetVV(Context context) {
        super(context);
    }

    public boolean checkDataValid(ContentEntity contentEntity) {
        if (contentEntity == null || contentEntity.getBizData() == null ||!(contentEntity.getBizData() instanceof Article)) {
            return false;
        }
        return true;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        if (!this.checkDataValid(contentEntity)) {
            throw new RuntimeException("Invalid card data or image widget is null. DataType:" + contentEntity.getCardType());
        }

        Article article = (Article)contentEntity.getBizData();
        // When the type pair matches but images is null or empty, setCount is not called and
        // visibility is left as an earlier bind set it.
        if (article.content_type == 1 && article.daoliu_type == 0) {
            List<IflowItemImage> images_list = article.images;
            if (images_list != null && images_list.size() > 0) {
                this.setVisibility(View.VISIBLE);
                this.setCount(images_list.size());
            }
        }
        else {
            this.setVisibility(View.GONE);
        }
        // Sets a background of 0, a fully transparent color, on every bind that passes the check.
        setBackgroundColor(0);
    }

    @Override
    public void setUIHandler(UiEventHandler eventHandler) {

    }

    @Override
    public boolean processCommand(int command, EventParams params, EventParams observers) {
        return false;
    }

    @Override
    public void onParseValueFinished(String param) {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onUnbind() {

    }
}
