/*
 * Bold 16dp text widget that shows an article's recommendation-reason label as a topic title on a
 * card, and collapses otherwise. On each bind it checks the entity, its Article payload and a
 * bundle flag. Any failed check clears the text and shrinks the host ViewBase's layout height to
 * 7dp. A passing check sets the height to 40dp and then fills in the label. The height is written
 * back through the ViewBase's layout params, so the virtual layout, not this TextView, decides the
 * visible size.
 */
package com.uc.ark.base.ui.virtualview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tmall.wireless.vaf.virtualview.core.Layout;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;

import gj.BindArgs;
import gj.UiEventHandler;

import h30.DimenUtils;

import theme.ColorResolver;
import q30.StringUtils2;

import wj.EventParams;

public class CardTopicTitleWidgetVV extends TextView implements IWidget {


    public CardTopicTitleWidgetVV(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(ColorResolver.getColor("faceact_choose_star_name_color"));
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Sets the height to 40dp when shown and 7dp when hidden, and clears the text only in the
     * hidden case. The text is cleared before the null check on viewBase, so a null viewBase still
     * empties the text but leaves the height unchanged. Null layout params also skip the resize.
     */
    private void enableTopicTitleShow(boolean isShow, ViewBase viewBase) {
        boolean showFlag = isShow;
        int mLayoutHeight;
        if (showFlag) {
            mLayoutHeight = DimenUtils.dpToPx(40);
        } else {
            setText(null);
            mLayoutHeight = DimenUtils.dpToPx(7);
        }
        if(viewBase == null){
            return;
        }
        Layout.Params params = viewBase.getComLayoutParams();
        if(params != null){
            params.mLayoutHeight = mLayoutHeight;
            viewBase.setComLayoutParams(params);
        }
    }


    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        if (contentEntity == null){
            enableTopicTitleShow(false, viewBase);
            return;
        }
        if (!(contentEntity.getBizData() instanceof Article)) {
            enableTopicTitleShow(false, viewBase);
            return;
        }
        // Only entities whose bundle flag is true show the title; every other entity takes the
        // hidden 7dp state.
        boolean showFirstMovieArticle = contentEntity.getBizBundle().getBoolean("is_new_topic_first_movie_article");
        if(!showFirstMovieArticle){
            enableTopicTitleShow(false, viewBase);
            return;
        }else {
            enableTopicTitleShow(true, viewBase);
        }

        Article article = (Article) contentEntity.getBizData();
        // With no reason object or an empty label, the text is set to empty rather than null, so
        // the 40dp row stays but shows nothing.
        if(article.reco_reason != null && !StringUtils2.isEmpty(article.reco_reason.label)){
            setText(article.reco_reason.label);
        }else {
            setText("");
        }

    }

    @Override
    public void onUnbind() {

    }

    /**
     * No command ids are handled; false is returned for every id.
     */
    @Override
    public boolean processCommand(int cmdId, EventParams arg1, EventParams arg2) {

        return false;
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {

    }

    @Override
    public void onParseValueFinished(String action) {

    }

    @Override
    public void onThemeChanged() {
        // Reapplies the same named color that initView set, so the title follows theme switches.
        setTextColor(ColorResolver.getColor("faceact_choose_star_name_color"));
    }
}
