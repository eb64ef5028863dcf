/*
 * Extends the base video card with a VideoBottomWidget placed under the video. The bottom widget's
 * numbered actions are mapped onto card events or onto the base card's follow and download
 * handlers. Bind, theme, unbind and handler changes are forwarded to the bottom widget after the
 * base card handles them.
 */
package com.uc.ark.sdk.components.card.ui.video;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.core.ICardView;

import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
import constants.Constants;

import tj.ContentKeys;
import wj.EventParams;
public class VideoPlayableNewStyleCard extends VideoPlayableBaseCard {
    private static final String TAG = "VideoNewStyleCard";

    public static ICardView.CardFactory CREATOR = new ICardView.CardFactory() {
        @Override
        public final ICardView create(Context context, UiEventHandler uiEventHandler, int identity) {
            return new VideoPlayableNewStyleCard(context, uiEventHandler);
        }
    };

    /**
     * Created in initView, so it stays null until onCreate runs. onBind and onUnbind use it
     * without a null check.
     */
    protected VideoBottomWidget mBottomWidget;
    /**
     * When true, onBind hides the cp info for articles flagged hideCpInfo; when false, the bottom
     * widget's cp info is left as it is.
     */
    private boolean mEnableChangeBottomStyle = true;
    /**
     * Read only when initView builds the bottom widget, so it must be set before onCreate to take
     * effect.
     */
    protected boolean mIsUseDefaultTheme = false;

    public VideoPlayableNewStyleCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
    }

    @Override
    public void initView(Context context) {
        // super runs first so the video widget is added before the bottom widget and appears above
        // it.
        super.initView(context);
        int bottomHeight =
                ResUtils.getDimensionPixelSize(R.dimen.infoflow_item_video_card_bottom_height_new);
        mBottomWidget = new VideoBottomWidget(context, mIsUseDefaultTheme);
        mBottomWidget.setStyle(Constants.DEFAULT_CHANNEL);
        // Captures the handler current at creation; setUiEventHandler keeps the bottom widget in
        // step with later changes.
        mBottomWidget.setUiEventHandler(mUiEventHandler);
        mBottomWidget.listener = new VideoBottomWidget.VideoBottomWidgetListener() {
            @Override
            public void onAction(int action) {
                // Action 1 sends event 258 with mArticle under ENTITY, while actions 3 to 5 send
                // mContentEntity as events 257, 6 and 284. Action 4 also adds the default channel
                // id. Action 2 reuses the follow handler, action 6 reuses the download handler,
                // and any other action is ignored.
                switch (action) {
                    case 1:
                        EventParams eventParams = EventParams.obtain();
                        eventParams.put(ContentKeys.ENTITY, mArticle);
                        mUiEventHandler.handleEvent(258, eventParams, null);
                        break;
                    case 2:
                        handleFollowClick();
                        break;
                    case 3:
                        EventParams eventParams2 = EventParams.obtain();
                        eventParams2.put(ContentKeys.ENTITY, mContentEntity);
                        mUiEventHandler.handleEvent(257, eventParams2, null);
                        break;
                    case 4:
                        EventParams eventParams3 = EventParams.obtain();
                        eventParams3.put(ContentKeys.ENTITY, mContentEntity);
                        eventParams3.put(ContentKeys.CHANNEL_ID, Constants.DEFAULT_CHANNEL);
                        mUiEventHandler.handleEvent(6, eventParams3, null);
                        break;
                    case 5:
                        EventParams eventParams4 = EventParams.obtain();
                        eventParams4.put(ContentKeys.ENTITY, mContentEntity);
                        mUiEventHandler.handleEvent(284, eventParams4, null);
                        break;
                    case 6:
                        handleDownloadClick();
                        break;
                    default:
                        break;
                }
            }
        };
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, bottomHeight);
        addChildView(mBottomWidget, layoutParams);
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        super.onBind(contentEntity, bindArgs);
        // Runs after super.onBind, so mArticle already holds the newly bound article.
        if (mEnableChangeBottomStyle && mArticle != null && mArticle.hideCpInfo) {
            mBottomWidget.hideCpInfo();
        }
        mBottomWidget.bindData(contentEntity, mArticle);
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        if (mBottomWidget != null) {
            mBottomWidget.onThemeChanged();
        }
    }

    @Override
    public void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // Called after super.onUnbind, so playback is reset before the bottom widget is unbound.
        mBottomWidget.onUnbind();
    }

    public void setEnableChangeStyle(boolean enableChangeStyle) {
        mEnableChangeBottomStyle = enableChangeStyle;
    }

    @Override
    public void setUiEventHandler(UiEventHandler uiEventHandler) {
        super.setUiEventHandler(uiEventHandler);
        // The bottom widget may not exist yet if the handler is set before onCreate; initView then
        // passes it the handler when it creates the widget.
        if (mBottomWidget != null) {
            mBottomWidget.setUiEventHandler(uiEventHandler);
        }
    }
}
