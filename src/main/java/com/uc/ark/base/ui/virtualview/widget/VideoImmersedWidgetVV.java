/*
 * Wraps the immersed playable video card as a virtual-view widget and routes bind, unbind and
 * attach callbacks to the card's own versions. The template JSON can set the video aspect ratio.
 * List scroll commands map to the card's activation and visibility methods, and every other
 * command goes to the card's processCommand.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bf.VideoContext;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.ui.video.VideoImmersedPlayableNewStyleCard;

import gj.BindArgs;
import gj.UiEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import tj.ContentKeys;
import wj.EventParams;

public class VideoImmersedWidgetVV extends VideoImmersedPlayableNewStyleCard implements IWidget {

    private static final String TAG = "VideoImmersedWidgetVV";

    /**
     * The card is built on a new VideoContext around the given context, with null as its second
     * argument, and initView then receives the card's getContext().
     */
    public VideoImmersedWidgetVV(@NonNull Context context) throws IllegalAccessException, NoSuchFieldException {
        super(new VideoContext(context), null);
        initView(getContext());
    }

    @Override
    public boolean checkDataValid(ContentEntity contentEntity) {
        // Any Article passes, and null biz data fails the instanceof test.
        return contentEntity != null && contentEntity.getBizData() instanceof Article;
    }

    @Override
    public int getCardType() {
        return -959174644;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase viewBase) {
        // The ViewBase argument is not used.
        super.onBind(contentEntity, bindArgs);
    }

    @Override
    public void onUnbind() {
        super.onUnbind(null);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onParseValueFinished(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // A missing key makes optDouble return NaN, which fails the ratio > 0 test and
                // leaves the ratio unchanged; a value such as 0.5625 is applied to mVideoWidget.
                double ratio = jsonObject.optDouble("ratio");
                if (ratio != Double.NaN && ratio > 0) mVideoWidget.setRatio((float) ratio);
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public boolean processCommand(int commandID, EventParams extra, EventParams returnValue) {
        // 4: list scroll state changed
        if (commandID == 4) {
            // The state is unboxed in the comparisons, so the extras must carry an ACTION_STATE
            // Integer.
            final Integer state = (Integer) extra.get(ContentKeys.ACTION_STATE);
            // 0 deactivates, 1 and 2 make the item visible (2 at once), 3 acts as a click and 4
            // hides it; any other value does nothing, but the command is still consumed.
            if (state == 0) {
                deactivateItemView();
            } else if (state == 1) {
                visibleItemView();
            } else if (state == 2) {
                visibleItemViewImmediately();
            } else if (state == 3) {
                onItemClicked();
            } else if (state == 4) {
                disVisibleItemView();
            }
            return true;
        }
        return super.processCommand(commandID, extra, returnValue);
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        super.setUiEventHandler(uiEventHandler);
    }
}
