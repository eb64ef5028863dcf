/*
 * Shows one counter of the bound article as text in a grid cell. onParseValueFinished picks the
 * counter through widget_type; for the custom type it also stores an expression from custom_value.
 * onBind then formats either the matching Article field or the expression's result, evaluated
 * against the entity's JSON data, into the text view. Clicks and attach events do nothing.
 */
package com.uc.ark.base.ui.virtualview.widget.operation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.CardWidget;

import format.NumberFormatter;

import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
import org.json.JSONException;
import org.json.JSONObject;

import q30.StringUtils2;
import tools.JsonValueEvaluator;

import parse.IdParser;

import wj.EventParams;
public class BottomGridItemVV extends CardWidget implements IWidget {
    private ContentEntity mContentEntity;
    private UiEventHandler mUiEventHandler;
    private String mWidgetType;
    /**
     * Shown for any chosen counter that is zero or negative.
     */
    private static final String DEFAULT_VALUE = "0";
    private String mCustomValue;

    public BottomGridItemVV(Context context) {
        super(context);
    }

    @Override
    public void setUIHandler(UiEventHandler handler) {
        this.mUiEventHandler =handler;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        mContentEntity = contentEntity;
        refreshItemsState((Article) mContentEntity.getBizData());
        configDrawable();
    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void onThemeChanged() {
        configDrawable();
        mImageView.onThemeChanged();
        // The text colour always comes from the default_white theme colour.
        mTextView.setTextColor(ResUtils.getColor("default_white", null));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onParseValueFinished(String value) {
        // Common attributes are parsed first, even when the value is empty.
        super.parseVVAttr(value);
        if(TextUtils.isEmpty(value)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            // optString yields an empty string for a missing key. A value without widget_type
            // therefore sets mWidgetType to "", and the bound text stays empty.
            String type = jsonObject.optString("widget_type");
            if(type != null){
                mWidgetType = type;
            }
            if("custom".equalsIgnoreCase(mWidgetType)){
                String customValue = jsonObject.optString("custom_value");
                if(customValue != null){
                    mCustomValue = customValue;
                }
            }
        } catch (JSONException ignored) {

        }
    }

    @Override
    public boolean processCommand(int cmd, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    private void refreshItemsState(Article article) {
        String count = "";
        // mWidgetType is set only from a parsed value; binding with none parsed shows
        // empty text.
        if(mWidgetType == null){
            count = "";
        } else if(mWidgetType.equalsIgnoreCase("share")){
            count = getValueByType(article.share_count);
        } else if(mWidgetType.equalsIgnoreCase("comment")){
            count = getValueByType(article.comment_count);
        } else if(mWidgetType.equalsIgnoreCase("like")){
            count = getValueByType(article.like_count);
        } else if(mWidgetType.equalsIgnoreCase("read")){
            count = getValueByType(article.read_count);
        } else if(mWidgetType.equalsIgnoreCase("download")){
            count = getValueByType(article.dwl_count);
        } else if(mWidgetType.equalsIgnoreCase("custom") && StringUtils2.isNotEmpty(mCustomValue)) {
            // The expression result is turned into a string and parsed by IdParser.parseInt. It
            // then goes through the same positive check as the fixed counters.
            count = getValueByType(IdParser.parseInt(0, String.valueOf(JsonValueEvaluator.evaluate(mCustomValue, mContentEntity.getBizJsonData()))));
        }
        mTextView.setText(count);
    }

    @NonNull
    private String getValueByType(int value) {
        String count;
        // 1500 is passed to NumberFormatter, while 0 or -3 becomes "0".
        if (value > 0){
            count = NumberFormatter.format(value);
        } else {
            count = DEFAULT_VALUE;
        }
        return count;
    }
}
