/*
 * Runs a right-aligned card action bar that holds, from left to right, an optional follow label,
 * an animated like button, a share widget and a "more" icon. onBind takes the Article from a
 * ContentEntity. bindData then sets the follow state and the like text, and it registers for
 * creator-update notifications when the article has a creator id. The listener keeps the follow
 * label in step with later subscription changes. Clicks on follow, more and like are forwarded to
 * the UiEventHandler together with the bound entity, so setUIHandler must be called before any
 * click arrives. unbind removes the listener and drops the article.
 */
package com.uc.ark.base.ui.virtualview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.extend.subscription.module.wemedia.card.LottieLikeWidget;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.CpInfo;
import com.uc.ark.sdk.components.card.ui.widget.ShareWidget;

import format.NumberFormatter;

import gj.BindArgs;
import gj.UiEventHandler;
import ij.ResUtils;
import constants.Constants;

import tint.TintContext;

import theme.ColorResolver;

import tj.ContentKeys;
import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;

import wj.EventParams;
import feature.FeatureConfig;

public class OperationBarAlignRightVV extends LinearLayout implements IWidget {
    private ContentEntity mContentEntity;
    private UiEventHandler mUiEventHandler;
    private Context mContext;

    private LottieLikeWidget mLottieLikeWidget;
    private ShareWidget mShareWidget;
    private TextView mFollowTextView;
    private ImageView mMoreView;

    private Article mArticle;
    private String mPeopleId;
    /**
     * Starts as true, so the theme pass in initView first draws the label in its "following" form,
     * before any article is bound.
     */
    private boolean mIsFollow = true;
    /**
     * Colour resource name for the label in its not-followed form; a change only shows on the next
     * updateFollowStatus call.
     */
    private String mUnFollowTextColor = "iflow_text_color";

    private String TINT_COLOR = "iflow_text_color";
    /**
     * Holds -1 until a theme has been applied, so the call from initView does the work unless the
     * resolver itself reports -1.
     */
    private int mCurrentThemeType = -1;

    /**
     * Acts only on CP_INFO_UPDATE messages that carry a CpInfo whose people_id equals the bound
     * one; subscribe == 1 is read as followed.
     */
    private NotificationListener mArkINotify = new NotificationListener() {
        @Override
        public final void onNotification(Notification2 notification) {
            if (notification.id == NotificationType.CP_INFO_UPDATE) {
                Object obj = notification.data;
                if (obj instanceof CpInfo) {
                    CpInfo cpInfo = (CpInfo) obj;
                    if (TextUtils.equals(cpInfo.people_id, mPeopleId)) {
                        updateFollowStatus(cpInfo.subscribe == 1);
                    }
                }
            }
        }
    };

    /**
     * Shared size for the more icon, the like widget and the follow drawable bounds.
     */
    private int mIconSize;

    public OperationBarAlignRightVV(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);

        // Set self padding
        int selfPadding = ResUtils.getDimenInt(R.dimen.iflow_video_card_bottom_bar_margin);
        setPadding(selfPadding, 0, selfPadding, 0);

        mIconSize = ResUtils.getDimenInt(R.dimen.iflow_video_card_bottom_bar_icon_size);
        int iconPadding = ResUtils.getDimenInt(R.dimen.iflow_video_card_bottom_bar_icon_margin);

        // The follow label exists only when this flag is set at construction, which is why every
        // later use checks it for null.
        if (FeatureConfig.getInstance().showFollow) {
            mFollowTextView = new TextView(mContext);
            mFollowTextView.setTextSize(12);
            mFollowTextView.setGravity(Gravity.CENTER_VERTICAL);
            mFollowTextView.setId(R.id.tv_follow);

            LinearLayout.LayoutParams followParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            followParams.rightMargin = iconPadding;
            addView(mFollowTextView, followParams);
        }

        LinearLayout.LayoutParams likeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        likeParams.rightMargin = iconPadding;
        mLottieLikeWidget = new LottieLikeWidget(mContext, mIconSize);
        addView(mLottieLikeWidget, likeParams);
        // The ids set on the follow label, like widget and more icon are what the click listener
        // switches on.
        mLottieLikeWidget.setId(R.id.iv_like);

        // Set share widget
        mShareWidget = new ShareWidget(mContext);
        mShareWidget.setGravity(Gravity.CENTER_VERTICAL);
        mShareWidget.iconColor = Constants.ICON_COLOR;
        LinearLayout.LayoutParams shareParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        shareParams.rightMargin = iconPadding;
        addView(mShareWidget, shareParams);

        // Set more view
        mMoreView = new ImageView(mContext);
        mMoreView.setId(R.id.iv_more);
        addView(mMoreView, new LinearLayout.LayoutParams(mIconSize, mIconSize));

        // Must come after all children are created, because the theme pass touches the more icon,
        // the like widget, the share widget and the follow label.
        onThemeChanged();

        if (null != mFollowTextView) {
            mFollowTextView.setOnClickListener(mInnerOnClickListener);
        }
        // The share widget gets no listener here; its handler comes from setUIHandler instead.
        mMoreView.setOnClickListener(mInnerOnClickListener);
        mLottieLikeWidget.setOnClickListener(mInnerOnClickListener);
    }

    /**
     * Builds the like text: a count of 0 shows the localized "like" word, and any other count goes
     * through NumberFormatter. A null article leaves the widget unchanged.
     */
    private void refreshLikeState(Article article, boolean clicked) {
        if (article == null) {
            return;
        }
        int likeCount = article.like_count;
        String likeCountText = likeCount != 0 ? NumberFormatter.format(likeCount) : ResUtils.getString("comment_interact_msg_tab_like");
        mLottieLikeWidget.refreshLikeState(article.hasLike, likeCountText, clicked);
    }

    /**
     * Articles without a creator id never subscribe, so their follow label is never refreshed from
     * notifications.
     */
    private void registerDataSetObserver() {
        if (!TextUtils.isEmpty(mPeopleId)) {
            NotificationCenter.getInstance().register(NotificationType.CP_INFO_UPDATE, mArkINotify);
        }
    }

    /**
     * Flips the like locally; for example hasLike false with count 4 becomes true with count 5,
     * and then the widget is redrawn with clicked set to true. This needs a bound article, since
     * mArticle is null after unbind.
     */
    private void toggleLikeButton() {
        if (mArticle.hasLike) {
            mArticle.like_count--;
            mArticle.hasLike = false;
        } else {
            mArticle.like_count++;
            mArticle.hasLike = true;
        }
        refreshLikeState(mArticle, true);
    }

    private void unregisterDataSetObserver() {
        // unregisterAll takes this listener off every notification type it was registered for.
        NotificationCenter.getInstance().unregisterAll(mArkINotify);
    }

    public void bindData(@NonNull Article article) {
        mArticle = article;
        CpInfo cpInfo = article.cp_info;
        if (cpInfo != null) {
            mPeopleId = cpInfo.people_id;
            // With a non-empty id, the label takes the article's subscription state and stays
            // visible; with an empty id it is hidden as INVISIBLE, so it still takes up its space.
            boolean hasPeopleId = !TextUtils.isEmpty(mPeopleId);
            if (hasPeopleId) {
                updateFollowStatus(cpInfo.subscribe == 1);
            }
            if (mFollowTextView != null) {
                mFollowTextView.setVisibility(hasPeopleId ? VISIBLE : INVISIBLE);
            }
        } else {
            // An article with no creator info is always shown as not followed, with the label
            // hidden.
            mIsFollow = false;
            if (null != mFollowTextView) {
                mFollowTextView.setVisibility(INVISIBLE);
            }
            updateFollowStatus(false);
        }

        refreshLikeState(article, false);
        // Registration happens on every bind, and the listener reads mPeopleId at notification
        // time, so it matches against the most recent article.
        registerDataSetObserver();
    }

    /**
     * Gets the tint drawable from the context if it provides one, otherwise the default tint drawable.
     *
     * @param context            This is context to get tint drawable, the widget or session context.
     * @param iconName           Drawable icon name.
     * @param fallbackTintColor  Tint color name.
     */
    public Drawable getTintDrawableForTheme(Context context, String iconName, String fallbackTintColor ) {
        // A TintContext supplies its own themed drawable; any other context falls back to the
        // global resource tint.
        if (context instanceof TintContext) {
            return ((TintContext) context).getTintDrawable(iconName, fallbackTintColor);
        } else {
            return ResUtils.getTintDrawable(iconName, fallbackTintColor);
        }
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs, ViewBase vv) {
        // Entities without an Article payload are ignored, and whatever was bound before stays in
        // place.
        if (contentEntity == null || !(contentEntity.getBizData() instanceof Article)) {
            return;
        }
        mArticle = (Article) contentEntity.getBizData();
        mContentEntity = contentEntity;
        bindData(mArticle);
        // The share widget binds to the whole entity, while the like and follow parts use only the
        // Article.
        mShareWidget.bind(contentEntity);
    }

    @Override
    public void onParseValueFinished(String valueString) {

    }

    @Override
    public void onThemeChanged() {
        int themeType = ColorResolver.getThemeType();
        // Skips the work when the theme type has not changed since the last applied pass.
        if (themeType == mCurrentThemeType) {
            return;
        }
        // Set follow status
        updateFollowStatus();

        // Set comment icon
        Drawable commentDrawable = getTintDrawableForTheme(getContext(), "subscription_comment.svg", TINT_COLOR);
        commentDrawable.setBounds(0, 0, mIconSize, mIconSize);

        // Set more icon
        mMoreView.setImageDrawable(getTintDrawableForTheme(getContext(), "iflow_ic_video_menu_more.png", TINT_COLOR));

        // Set like icon
        mLottieLikeWidget.onThemeChange();

        // Set share icon
        mShareWidget.onThemeChange();

        // Recorded only after every icon is refreshed, so a repeat call with the same theme
        // returns early.
        mCurrentThemeType = themeType;
    }

    @Override
    public void onUnbind() {
        unbind();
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
        mShareWidget.setUIHandler(mUiEventHandler);
    }


    public void setUnFollowTextColor(String colorId) {
        mUnFollowTextColor = colorId;
    }

    public void unbind() {
        unregisterDataSetObserver();
        mShareWidget.unbind();
        mArticle = null;
    }

    public void updateFollowStatus() {
        updateFollowStatus(mIsFollow);
    }

    public void updateFollowStatus(boolean follow) {
        // Stored even when there is no label, so the theme pass can reapply it through
        // updateFollowStatus().
        mIsFollow = follow;
        if (mFollowTextView == null) {
            return;
        }
        // Set follow status
        if (mIsFollow) {
            mFollowTextView.setText(ResUtils.getString("infoflow_subscription_wemedia_common_button_text_following"));
            mFollowTextView.setTextColor(ResUtils.getColor(getContext(), "iflow_text_grey_color"));
            mFollowTextView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable followDrawable = getTintDrawableForTheme(getContext(), "iflow_ic_video_follow.png", TINT_COLOR);
            followDrawable.setBounds(0, 0, mIconSize, mIconSize);
            mFollowTextView.setCompoundDrawables(followDrawable, null, null, null);
            mFollowTextView.setText(ResUtils.getString("infoflow_subscription_wemedia_common_button_text_follow"));
            mFollowTextView.setTextColor(ResUtils.getColorStateList(mUnFollowTextColor, null));
        }
    }

    private View.OnClickListener mInnerOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Dispatches on the child's view id and sends the bound entity to the handler, using
            // the event codes as written.
            int viewID = v.getId();
            if (viewID == R.id.tv_follow) {
                EventParams params = EventParams.obtain();
                params.put(ContentKeys.ENTITY, mContentEntity);
                mUiEventHandler.handleEvent(93, params, null);
            } else if (viewID == R.id.iv_more) {
                EventParams params = EventParams.obtain();
                params.put(ContentKeys.ENTITY, mContentEntity);
                // The more event also carries the icon colour used by this bar.
                params.put(ContentKeys.TINT_COLOR, Constants.ICON_COLOR);
                mUiEventHandler.handleEvent(6, params, null);
            } else if (viewID == R.id.iv_like) {
                // The like state is toggled before the event is sent, so the handler already sees
                // the new count and flag.
                toggleLikeButton();
                EventParams params = EventParams.obtain();
                params.put(ContentKeys.ENTITY, mContentEntity);
                mUiEventHandler.handleEvent(284, params, null);
            }
        }
    };
}
