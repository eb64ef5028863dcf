/*
 * Shows a type badge icon on a grid card, with the text view hidden. The type comes from item_type
 * in the parsed value, or from the Article's item_type on bind. updateItemStyle turns the type
 * into the icon: only "gif" gets a drawable, and every other type clears the resource name.
 */
package com.uc.ark.base.ui.virtualview.widget.operation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.widget.CardWidget;

import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
import org.json.JSONException;
import org.json.JSONObject;

import wj.EventParams;
public class BottomGridTypeVV extends CardWidget implements IWidget {
    private String mItemType;
    public BottomGridTypeVV(Context context) {
        super(context);
    }

    @Override
    public void setUIHandler(UiEventHandler handler) {

    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        Article article = (Article) contentEntity.getBizData();
        int itemType = article.item_type;
        // Binding overwrites any type taken from the parsed value. 221 maps to gif; 208, 233 and
        // 219 map to "video", which updateItemStyle treats like any other non-gif type.
        if(itemType == 221){
            mItemType = "gif";
        } else if(itemType == 208 || itemType == 233 || itemType == 219){
            mItemType = "video";
        } else {
            mItemType = "";
        }
        updateItemStyle();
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
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onParseValueFinished(String value) {
        super.parseVVAttr(value);
        if(TextUtils.isEmpty(value)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(value);
            // optString returns an empty string for a missing key, so mItemType is not null after
            // this and updateItemStyle can call equalsIgnoreCase on it.
            String type = jsonObject.optString("item_type");
            if(type != null){
                mItemType = type;
                //update imageview style
                updateItemStyle();
            }
        } catch (JSONException ignored) {

        }
    }

    @Override
    public boolean processCommand(int cmd, EventParams eventParams, EventParams eventParams2) {
        return false;
    }

    private void updateItemStyle() {
        // The comparison is case-insensitive, so "GIF" also selects the gif drawable.
        if(mItemType.equalsIgnoreCase("gif")){
            mResName = "iflow_grid_widget_type_gif_icon.svg";
        } else {
            mResName = "";
        }
        mImageView.setImageDrawable(ResUtils.getDrawable(mResName, null));
        // The text is hidden on every call, so this widget shows only the icon.
        mTextView.setVisibility(View.GONE);
    }
}
