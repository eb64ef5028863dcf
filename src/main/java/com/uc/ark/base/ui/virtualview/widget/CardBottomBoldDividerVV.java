/*
 * Shows a gray bold divider under a card only when the bound entity's biz bundle flag is true, and
 * in that case hides the card's own bottom divider instead. For a null entity, non-Article data or
 * a false flag, it hides itself and turns the card's divider back on. The view starts out GONE.
 * Either switch happens only when the bind args are a RecyclerAdapter.ItemHolder whose target is a
 * VirtualCard. With any other bind args nothing changes, and the view keeps its previous
 * visibility.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.VirtualCard;

import gj.UiEventHandler;
import gj.BindArgs;

import ij.ResUtils;

import wj.EventParams;

import adapter.RecyclerAdapter;
public class CardBottomBoldDividerVV extends View implements IWidget {

    public CardBottomBoldDividerVV(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setBackgroundColor(ResUtils.getColor("default_background_gray", null));
        setVisibility(View.GONE);
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {

    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase from) {
        // A null entity and non-Article data both count as not shown, so a recycled card gets its
        // own divider back.
        if(contentEntity == null){
            enableBoldDividerShow(false, bindArgs);
            return;
        }
        if(!(contentEntity.getBizData() instanceof Article)){
            enableBoldDividerShow(false, bindArgs);
            return;
        }
        boolean needVisible = contentEntity.getBizBundle().getBoolean("is_new_topic_last_movie_article");
        enableBoldDividerShow(needVisible, bindArgs);
    }

    private void enableBoldDividerShow(boolean enable, BindArgs args){
        // The two dividers are always toggled as a pair in the branches below, so both are never
        // shown together after a successful switch.
        if(args == null || !(args instanceof RecyclerAdapter.ItemHolder)){
            return;
        }
        if(!(((RecyclerAdapter.ItemHolder) args).getTarget() instanceof VirtualCard)){
            return;
        }
        VirtualCard virtualCard = (VirtualCard) ((RecyclerAdapter.ItemHolder) args).getTarget();
        if(enable){
            setVisibility(View.VISIBLE);
            // Disabling the current card bottom divider
            virtualCard.setBottomDividerVisible(false);
        }else{
            setVisibility(View.GONE);
            // Enabling the current card bottom divider
            virtualCard.setBottomDividerVisible(true);
        }
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onThemeChanged() {
        // The gray color is read again on theme change so it follows the current theme's resource.
        setBackgroundColor(ResUtils.getColor("default_background_gray", null));
    }

    @Override
    public boolean processCommand(int commandId, EventParams params, EventParams result) {
        return false;
    }

    @Override
    public void onParseValueFinished(String pValue) {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }
}
