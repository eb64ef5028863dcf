/*
 * Wraps the horizontal operation bar base as a virtual-view widget. onBind keeps the entity, binds
 * its Article to the base and installs an ActionHelper click listener. The helper's callback reads
 * the current entity back and rebinds share data when the article changes. onParseValueFinished
 * applies JSON attributes that hide items and resize icons and text; theme and unbind calls go to
 * the base.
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
import com.uc.ark.sdk.components.card.ui.widget.OperationBarHorizonBase;

import gj.BindArgs;
import gj.UiEventHandler;
import h30.DimenUtils;
import ij.ResUtils;
import wj.EventParams;
import org.json.JSONException;
import org.json.JSONObject;

public class OperationBarHorizonNewStyleVV extends OperationBarHorizonBase implements IWidget {

    private static final String TAG = "OperationBarHorizonNewStyleVV";

    private ContentEntity mContentEntity;
    private UiEventHandler mUiEventHandler;

    public OperationBarHorizonNewStyleVV(Context context) {
        super(context);
    }

    /**
     * Field initializers run before mUiEventHandler is set, so the helper starts with a null
     * handler and gets the real one only through setUIHandler.
     */
    private ActionHelper mActionHelper = new ActionHelper(mUiEventHandler, new ActionHelper.Callback2() {
        @Override
        public ContentEntity getContentEntity(){
            return mContentEntity;
        }

        @Override
        public void onArticleChanged(Article article) {
            OperationBarHorizonNewStyleVV.this.bindShareData(article);
        }
    });

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase vv) {

        // Anything other than an Article payload is ignored and leaves the previous binding in
        // place.
        if (contentEntity != null && contentEntity.getBizData() instanceof Article) {
            mContentEntity = contentEntity;
            onBind((Article) mContentEntity.getBizData());
            setOnItemClickListener(mActionHelper.getClickListener());
        }
    }

    @Override
    public void onParseValueFinished(String valueString) {
        // Parses attributes such as {"hide_item":"like|whatsapp_share","icon_size":20}: that hides
        // the like animation and the left layout, then resizes icons to 20 dp converted to pixels.
        try {
            if (!TextUtils.isEmpty(valueString)) {
                JSONObject attrs = new JSONObject(valueString);
                String hideItem = attrs.optString("hide_item");
                if (!TextUtils.isEmpty(hideItem)) {
                    // Tokens are split on "|"; unknown tokens are ignored, and "share" or
                    // "whatsapp_share" both hide the left layout.
                    String[] split = hideItem.split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        String item = split[i];
                        if (TextUtils.equals(item, "like")){
                            mLikeLottie.setVisibility(GONE);
                        } else if (TextUtils.equals(item, "share") || TextUtils.equals(item, "whatsapp_share")) {
                            mLeftLayout.setVisibility(GONE);
                        } else if (TextUtils.equals(item, "download")) {
                            mRightLayout.setVisibility(GONE);
                        }
                    }
                }

                int iconSize = attrs.optInt("icon_size", 0);
                // A zero or missing size keeps the current icon size.
                if (iconSize > 0) {
                    getContext();
                    LightingColorFilter colorFilter = ResUtils.nightColorFilter;
                    updateIconSize(DimenUtils.dpToPx(iconSize));
                }

                int textSize = attrs.optInt("text_size", 0);
                if (textSize > 0) {
                    // The text size is passed on as given, with no dp conversion.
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
