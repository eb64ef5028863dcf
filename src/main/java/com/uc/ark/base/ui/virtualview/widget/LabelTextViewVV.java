/*
 * Binds an Article's title into a text view with a leading tag label. onBind throws unless the
 * entity carries Article data. It then builds a TextLabel from tag_text_2 and tag_style_2 at the
 * special head tag size and sets it at index 0. The title is shown in bold on at most two lines
 * and colored by read state. The other callbacks are empty, and processCommand handles no command.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IFlowItem;
import com.uc.ark.sdk.components.card.ui.widget.TextLabel;

import gj.BindArgs;
import gj.UiEventHandler;

import ij.ResUtils;

import sd.LabelTextView;

import wj.EventParams;

public class LabelTextViewVV extends LabelTextView implements IWidget {
    public LabelTextViewVV(Context context) {
        super(context);
    }

    public boolean checkDataValid(ContentEntity contentEntity) {
        if (contentEntity == null || contentEntity.getBizData() == null || !(contentEntity.getBizData() instanceof Article)) {
            return false;
        }
        return true;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        if (!checkDataValid(contentEntity))
            throw new RuntimeException("Invalid card data or image widget is null. DataType:" + contentEntity.getCardType());
        // Typed as IFlowItem but taken from the Article data; tag_text_2, tag_style_2 and title
        // are all read through this reference.
        IFlowItem article = (Article) contentEntity.getBizData();
        setGravity(Gravity.CENTER_VERTICAL);
        TextLabel label = new TextLabel(article.tag_text_2, article.tag_style_2,
                ResUtils.getDimen(R.dimen.infoflow_item_special_head_tag_size), getContext());
        setMaxLines(2);
        setLabel(label, 0);
        setText(article.title);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Only a read status of exactly 1 picks top_text_read_color; any other value, including 0,
        // uses the unread color.
        String titleColorKey = contentEntity.getReadStatus() == 1 ? "top_text_read_color" : "top_text_unread_color";
        setTextColor(ResUtils.getColor(titleColorKey, null));
    }

    @Override
    public void onParseValueFinished(String s) {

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

    @Override
    public void setUIHandler(UiEventHandler eventHandler) {

    }

    @Override
    public void onThemeChanged() {

    }

    @Override
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        return false;
    }
}
