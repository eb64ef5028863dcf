/*
 * Card bottom bar for an Article that adds delete-button, ad-flag, favorite-icon and comment-view
 * visibility rules on top of BaseBottomBar, and forwards clicks to a UiEventHandler.
 * onParseValueFinished reads JSON config: it can hide the comment view, set a sticky flag that
 * keeps the delete button hidden, and install an origin-button click listener. If the config is
 * parsed before onBind, the flag already applies to that bind. onBind stores the entity that both
 * click listeners read later, then sets the bar data and visibilities.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.ext.ArticleBottomData;
import com.uc.ark.sdk.components.card.ui.widget.BaseBottomBar;

import gj.BindArgs;
import gj.UiEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import q30.StringUtils2;

import tj.ContentKeys;

import ui.DeleteButtonHelper;

import wj.EventParams;

public class ArticleBottomBarVV extends BaseBottomBar implements IWidget {
    private static final String TAG = "ArticleBottomBarVV";
    private UiEventHandler mUiEventHandler;
    private ContentEntity mContentEntity;
    /**
     * Once set to true, nothing in this class sets it back to false.
     */
    private boolean mHideDeleteButton;

    public ArticleBottomBarVV(Context context) {
        super(context);
        setDeleteButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a handler the delete click does nothing.
                if (mUiEventHandler != null) {
                    Rect targetRect = new Rect();
                    view.getGlobalVisibleRect(targetRect);//获取view所在窗口的bounds，如果view不可见，则返回false
                    // Shrinks the visible rect by the view's padding so the event carries the
                    // content area. For example, a visible span of 0..100 with 8px of left and
                    // right padding becomes 8..92.
                    targetRect.left += view.getPaddingLeft();
                    targetRect.right -= view.getPaddingRight();
                    targetRect.top += view.getPaddingTop();
                    targetRect.bottom -= view.getPaddingBottom();
                    EventParams params = EventParams.obtain();
                    params.put(ContentKeys.KEY_DATA, mContentEntity);
                    params.put(ContentKeys.KEY_RECT, targetRect);
                    params.put(ContentKeys.KEY_VIEW, ArticleBottomBarVV.this);
                    // Sends event 1 carrying the bound entity, the content rect and this bar.
                    mUiEventHandler.handleEvent(1, params, null);
                    // The params are recycled as soon as handleEvent returns, so the handler must
                    // not keep them.
                    params.recycle();
                }
            }
        });
    }

    @Override
    public boolean processCommand(int cmdId, EventParams arg1, EventParams arg2) {
        return false;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase root) {
        // A null entity or a non-Article payload throws instead of leaving the bar half bound.
        if (contentEntity == null || !(contentEntity.getBizData() instanceof Article)) {
            throw new RuntimeException("Invalid card data or widget is null.");
        }

        mContentEntity = contentEntity;
        Article article = (Article) contentEntity.getBizData();
        boolean appendAdFlag = false;
        // Item type 241 turns on the ad flag. That flag also hides the comment view, and it is the
        // only case that can show the favorite icon.
        if (article.item_type == 241) {
            appendAdFlag = true;
        }

        setData(ArticleBottomData.create(article), appendAdFlag);

        // A "dislike" entry in hide_item keeps the delete button hidden on every bind.
        if (!mHideDeleteButton && DeleteButtonHelper.shouldShowDelete(contentEntity)) {
            showDeleteButton();
        } else {
            hideDeleteButton();
        }

        if (appendAdFlag) {
            showAdFlag();
            showCommentView(false);
        } else {
            hideAdFlag();
        }
        // An empty seed icon URL always hides the favorite icon. A non-empty one shows the icon
        // only for item type 241 when the icon view exists; otherwise its visibility stays as it
        // was.
        if (StringUtils2.isEmpty(article.seed_icon_url)) {
            hideFavoriteIcon();
        } else {
            if (null != mFavoriteIcon) {
                if (article.item_type == 241) {
                    mFavoriteIcon.setImageUrl(article.seed_icon_url);
                    showFavoriteIcon();
                }
            }
        }
    }

    @Override
    public void onUnbind() {
        // Delegates to the base bar's unbind.
        unbind();
    }

    @Override
    public void onViewAttachedToWindow() {

    }

    @Override
    public void onViewDetachedFromWindow() {

    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        mUiEventHandler = uiEventHandler;
    }

    @Override
    public void onParseValueFinished(String result) {
        try {
            // Empty config does nothing, and invalid JSON is swallowed by the catch, leaving all
            // settings unchanged.
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                String hideItemValue = jsonObject.optString("hide_item");
                if (!TextUtils.isEmpty(hideItemValue)) {
                    // hide_item is a pipe-separated list. For example, "comment|dislike" hides
                    // both the comment view and the delete button; unknown entries are ignored.
                    String[] items = hideItemValue.split("\\|");
                    for (int i = 0; i < items.length; i++) {
                        String item = items[i];
                        if (TextUtils.equals(item, "comment")) {
                            showCommentView(false);
                        } else if (TextUtils.equals(item, "dislike")) {
                            mHideDeleteButton = true;
                            hideDeleteButton();
                        }
                    }
                }

                String openType = jsonObject.optString("open_type");
                // Only an open_type of "cp_page", in any letter case, installs the origin
                // listener. The listener reads the entity and the handler at click time, so it
                // uses whatever was bound last.
                if ("cp_page".equalsIgnoreCase(openType)) {
                    setOriginButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Object bizBean = getContentEntity().getBizData();
                            if (bizBean instanceof Article) {
                                EventParams eventParams = EventParams.obtain();
                                eventParams.put(ContentKeys.KEY_DATA, bizBean);
                                // Sends event 258 with the Article itself as data, not the entity.
                                getUiEventHandler().handleEvent(258, eventParams, null);
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {

        }
    }

    private ContentEntity getContentEntity() {
        return mContentEntity;
    }

    private UiEventHandler getUiEventHandler() {
        return mUiEventHandler;
    }
}
