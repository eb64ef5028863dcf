/*
 * Builds a vertical card view with three stacked slots (top, content, bottom) followed by two
 * dividers. All of these are created in the constructor through init, so subclasses can add views
 * with addTopView, addChildView and addBottomView right away. onBind resets decorate views. For
 * Article data, onBind also checks settings flags and shows a debug block inside the content slot,
 * built on first use, that prints article fields and more_info JSON. Item clicks and delete taps
 * become EventParams sent to the UiEventHandler. mClickable gates item clicks and, at theme
 * change, whether a pressed background is installed.
 */
package com.uc.ark.sdk.components.card.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mini.browser.R;
import com.uc.ark.base.setting.ArkSettingFlags;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.webview.export.internal.setup.LayoutHelper;

import gj.BindArgs;
import gj.UiEventHandler;
import gj.CardViewDecorator;
import ij.ResUtils;
import tj.ContentKeys;
import wj.EventParams;
import ui.ClickAction;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import image.ImageHelper;

public abstract class BaseCommonCard extends AbstractCard {
    /**
     * The three slot layouts are created once in init and stay non-null afterward; the add and
     * remove helpers use them without null checks.
     */
    private LinearLayout mBottomLayout;
    /**
     * Stays null until a bind first needs debug output; from then on it lives at the end of
     * mContentLayout and is only hidden, never removed.
     */
    private LinearLayout mBottomWithDebugContainer;
    private LinearLayout mContentLayout;
    /*
      The divider used to divide card items.
     */
    protected View mDivider;
    /**
     * Article related topics' divider.
     */
    protected View mTopicArticleDivider;
    private TextView mDebugContainerFirstTextView;
    private TextView mDebugContainerSecTextView;
    private TextView mDebugContainerThirdTextView;
    /**
     * Views keyed by DecorateArea ordinal; removeAllDecorateViews uses that key to pick which slot
     * a view is removed from.
     */
    private SparseArray<View> mDecorateViewArray;

    private LinearLayout mTopLayout;
    private CardViewDecorator mViewDecorator;
    /**
     * Defaults to true and is read on every click and every theme change.
     */
    private boolean mClickable = true;

    /**
     * init runs here, after this class's field initializers, so mClickable is already true and
     * every slot exists before the constructor returns.
     */
    public BaseCommonCard(@NonNull Context context, UiEventHandler uiEventHandler) {
        super(context, uiEventHandler);
        init(context);
    }

    private void createDecorateViews() {
    }

    private void addAllDecorateViews(ContentEntity contentEntity, BindArgs bindArgs) {

    }

    /**
     * Each ensure method creates its slot only if missing, so the call order in init fixes the
     * vertical order top, content, bottom.
     */
    private void ensureBottomLayout() {
        if (mBottomLayout == null) {
            mBottomLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = LayoutHelper.createParams(mBottomLayout, 1, -1, -2);
            addView(mBottomLayout, params);
        }
    }

    private void ensureContentLayout() {
        if (mContentLayout == null) {
            mContentLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = LayoutHelper.createParams(mContentLayout, 1, -1, -2);
            addView(mContentLayout, params);
        }
    }

    private void ensureTopLayout() {
        if (mTopLayout == null) {
            mTopLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = LayoutHelper.createParams(mTopLayout, 1, -1, -2);
            addView(mTopLayout, params);
        }
    }

    private void initBottomWithDebugMode(Context context) {
        if (mBottomWithDebugContainer == null) {
            // This padding is reused as the top and right margin; the left and bottom margins stay
            // 0.
            int paddingFrame = (int) ResUtils.getDimension(R.dimen.infoflow_item_special_head_new_text_padding);
            FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            frameLayoutParams.setMargins(0, paddingFrame, paddingFrame, 0);

            mBottomWithDebugContainer = new LinearLayout(context);
            mBottomWithDebugContainer.setOrientation(LinearLayout.VERTICAL);
            mBottomWithDebugContainer.setGravity(Gravity.CENTER_VERTICAL);

            int debugMarginLeftRight = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding);
            mBottomWithDebugContainer.setPadding(debugMarginLeftRight, 0, debugMarginLeftRight, 0);

            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // All three text views share one LayoutParams and the same size, gravity and color;
            // the first two are added before the third is built, so the order is first, second,
            // third.
            mDebugContainerFirstTextView = new TextView(context);
            mDebugContainerFirstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResUtils.getDimension(R.dimen.infoflow_item_special_head_text_size));
            mDebugContainerFirstTextView.setGravity(Gravity.CENTER_VERTICAL);
            mDebugContainerFirstTextView.setTextColor(ResUtils.getColor("infoflow_item_single_spotlive_common_text_color", null));

            mDebugContainerSecTextView = new TextView(context);
            mDebugContainerSecTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResUtils.getDimension(R.dimen.infoflow_item_special_head_text_size));
            mDebugContainerSecTextView.setGravity(Gravity.CENTER_VERTICAL);
            mDebugContainerSecTextView.setTextColor(ResUtils.getColor("infoflow_item_single_spotlive_common_text_color", null));

            mBottomWithDebugContainer.addView(mDebugContainerFirstTextView, linearLayoutParams);
            mBottomWithDebugContainer.addView(mDebugContainerSecTextView, linearLayoutParams);

            mDebugContainerThirdTextView = new TextView(context);
            mDebugContainerThirdTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResUtils.getDimension(R.dimen.infoflow_item_special_head_text_size));
            mDebugContainerThirdTextView.setGravity(Gravity.CENTER_VERTICAL);
            mDebugContainerThirdTextView.setTextColor(ResUtils.getColor("infoflow_item_single_spotlive_common_text_color", null));

            mBottomWithDebugContainer.addView(mDebugContainerThirdTextView, linearLayoutParams);
            mBottomWithDebugContainer.setLayoutParams(frameLayoutParams);
            // Appended to the content slot, so it sits below the children present at first
            // creation, and children added later by addChildView land below it.
            mContentLayout.addView(mBottomWithDebugContainer);
        }
    }

    private void removeAllDecorateViews() {
        SparseArray<View> decorateViewArray = mDecorateViewArray;
        // Skips the work when nothing is stored. Otherwise each area's view is removed from its
        // matching slot, and a view under any other area is only dropped when the array is
        // cleared.
        if (decorateViewArray != null && decorateViewArray.size() != 0) {
            for (CardViewDecorator.DecorateArea decorateArea : CardViewDecorator.DecorateArea.values()) {
                View view = mDecorateViewArray.get(decorateArea.ordinal());
                if (view != null) {
                    if (decorateArea == CardViewDecorator.DecorateArea.TOP) {
                        mTopLayout.removeView(view);
                    } else if (decorateArea == CardViewDecorator.DecorateArea.CONTENT) {
                        mContentLayout.removeView(view);
                    } else if (decorateArea == CardViewDecorator.DecorateArea.BOTTOM) {
                        mBottomLayout.removeView(view);
                    }
                }
            }
            mDecorateViewArray.clear();
        }
    }

    private void setBottomDebugData(Article article) {
        if (null == article) {
            return;
        }

        String djddl = article.djddl;
        String publishTimeStr = article.publish_time_str;
        // Arrays.toString gives "null" for a null array, so the debug text shows null instead of
        // failing.
        String category_text = Arrays.toString(article.category_text);
        String rs_text = Arrays.toString(article.rs_text);
        String nlp_tag = Arrays.toString(article.nlp_tag);
        String rt_text = article.rt_text;

        // Each flag blanks only its own value and keeps the label: with only the category flag on
        // and category_text {a, b}, the first text reads "cat:[a, b] ;", then an empty ctr and an
        // empty publishTime.
        boolean enableArkDebugDjddl = ArkSettingFlags.getBoolean("1cd30a18196aa40770a9df72c0e7f791", false);
        boolean enableArkDebugCat = ArkSettingFlags.getBoolean("5d57816a74ede8b999da012b3998d23d", false);
        boolean enableArkDebugPublishTime = ArkSettingFlags.getBoolean("0a2358699cfa5c5afc8887755bc5539a", false);

        // Category and ctr
        String cat_ctr_publish = "cat:" + (enableArkDebugCat ? category_text : "") +
                " ; \nctr: " + (enableArkDebugDjddl ? djddl : "") +
                "; \npublishTime:" + (enableArkDebugPublishTime ? publishTimeStr : "") +
                ";";
        mDebugContainerFirstTextView.setText(cat_ctr_publish);

        // The second text is not gated by the per-field flags; rsText, nlpTag and rtText always
        // appear once this method runs.
        String rs_text_nlp_rt_text = "rsText: " + rs_text +
                " ;\nnlpTag: " + nlp_tag +
                " ;\nrtText: " + rt_text;

        mDebugContainerSecTextView.setText(rs_text_nlp_rt_text);
    }

    private void setBottomDebugViewVisible(boolean visible) {
        if (null != mBottomWithDebugContainer) {
            // GONE rather than INVISIBLE, so the hidden block takes no space in the content slot.
            mBottomWithDebugContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setRecoLevelDebugData(Article article) {
        // Starts with a header line, and each more_info entry is pretty printed with a 4-space
        // indent and joined by commas. Two entries give the header, the first object, a comma and
        // the second object.
        StringBuilder moreInfoStringBuilder = new StringBuilder("more_info: \r\n");
        JSONArray moreInfo = article.moreInfo;
        if (null != moreInfo) {
            // A JSONException ends the loop and keeps what was appended so far; when moreInfo is
            // null only the header is shown.
            try {
                for (int i = 0; i < moreInfo.length(); ++i) {
                    JSONObject object = (JSONObject) moreInfo.get(i);
                    if (i != 0) {
                        moreInfoStringBuilder.append(',');
                    }
                    moreInfoStringBuilder.append(object.toString(4));
                }
            } catch (JSONException e) {
                // Nothing to do.
            }
        }
        mDebugContainerThirdTextView.setText(moreInfoStringBuilder.toString());
    }

    private boolean shouldShowBottomWithDebugMode(Article article) {
        if (null == article) {
            return false;
        }

        // The master flag must be on, plus at least one of the same three field flags that
        // setBottomDebugData reads; master on with all three off returns false.
        boolean enableArkDebugMode = ArkSettingFlags.getBoolean("bc29d850a99b8701913e441a2c8984ce", false);
        if (!enableArkDebugMode) {
            return false;
        }

        boolean enableArkDebugDjddl = ArkSettingFlags.getBoolean("1cd30a18196aa40770a9df72c0e7f791", false);
        boolean enableArkDebugCat = ArkSettingFlags.getBoolean("5d57816a74ede8b999da012b3998d23d", false);
        boolean enableArkDebugPublishTime =
                ArkSettingFlags.getBoolean("0a2358699cfa5c5afc8887755bc5539a", false);

        return enableArkDebugDjddl || enableArkDebugCat || enableArkDebugPublishTime;
    }

    private boolean shouldShowRecoLevelDubugMode(Article article) {
        if (null == article) {
            return false;
        }
        // Uses its own flag, independent of the master flag checked in
        // shouldShowBottomWithDebugMode.
        return ArkSettingFlags.getBoolean("40949c02bccc0a21f201f6716f8a8037", false);
    }

    public void addBottomView(View view) {
        if (view == null) {
            return;
        }
        // Default width-fill, wrap-height params are applied only when the view has none, so
        // params set by the caller survive.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Index 0 puts the newest bottom view first, above views added earlier; addTopView does
        // the same for the top slot.
        mBottomLayout.addView(view, 0);
    }

    public void addChildView(View view) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Appends, unlike the top and bottom helpers, so content views appear in call order.
        mContentLayout.addView(view);
    }

    public void addChildView(View view, ViewGroup.LayoutParams params) {
        if (view == null) {
            return;
        }
        // The given params replace any existing ones, so the delegate below keeps them instead of
        // applying its default.
        view.setLayoutParams(params);
        addChildView(view);
    }

    public void addTopView(View view) {
        if (view == null) {
            return;
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mTopLayout.addView(view, 0);
    }

    public View.OnClickListener buildDeleteClickListener(final ContentEntity contentEntity) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUiEventHandler != null) {
                    // The rect is the view's visible area in screen coordinates, shrunk by its
                    // padding. A view visible from x 100 to 200 with 10 px padding on each side
                    // reports 110 to 190.
                    Rect rect = new Rect();
                    v.getGlobalVisibleRect(rect);
                    rect.left += v.getPaddingLeft();
                    rect.right -= v.getPaddingRight();
                    rect.top += v.getPaddingTop();
                    rect.bottom -= v.getPaddingBottom();
                    // Carries the entity, rect, this card and getPosition() under fixed keys. The
                    // params are recycled right after handleEvent returns, so the handler should
                    // read them during the call.
                    EventParams eventParams = EventParams.obtain();
                    eventParams.put(ContentKeys.KEY_CONTENT_ENTITY, contentEntity);
                    eventParams.put(ContentKeys.KEY_RECT, rect);
                    eventParams.put(ContentKeys.KEY_CARD, BaseCommonCard.this);
                    eventParams.put(ContentKeys.KEY_POSITION, getPosition());
                    mUiEventHandler.handleEvent(1, eventParams, null);
                    eventParams.recycle();
                }
            }
        };
    }

    /**
     * will cancel logic padding, padding equal 0
     */
    public void cancelPadding() {
        // Undoes the horizontal padding from ensurePadding on the card itself; slot paddings are
        // untouched.
        setPadding(0, 0, 0, 0);
    }

    public boolean checkDataValid(ContentEntity contentEntity) {
        // True only for a non-null entity whose biz data is an Article; null biz data already
        // fails the instanceof test.
        return !(contentEntity == null
                || contentEntity.getBizData() == null
                || !(contentEntity.getBizData() instanceof Article));
    }

    public boolean checkValid(ContentEntity contentEntity) {
        return contentEntity != null && contentEntity.getBizData() instanceof Article;
    }

    /**
     * will reset logic padding
     */
    public void ensurePadding() {
        // Horizontal padding only; top and bottom are forced to 0.
        int padding = (int) ResUtils.getDimension(R.dimen.infoflow_item_padding_lr);
        setPadding(padding, 0, padding, 0);
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    public LinearLayout getTopLayout() {
        return mTopLayout;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Hide all the divider, including the strong divider and the weak divider.
     */
    public void hideAllBottomDivider() {
        mDivider.setVisibility(GONE);
        mTopicArticleDivider.setVisibility(GONE);
    }

    public void hideBottomDivider() {
        mDivider.setVisibility(GONE);
        mTopicArticleDivider.setVisibility(GONE);
    }

    public void init(Context context) {
        // Order matters: slots are added top, content, bottom, then the dividers, so the dividers
        // end up as the last children below the bottom slot.
        setOrientation(VERTICAL);
        ensurePadding();
        ensureTopLayout();
        ensureContentLayout();
        ensureBottomLayout();
        initDivider();
        // The listener is always set, so the card takes taps even when not clickable;
        // isCardClickable decides on each tap whether onItemClicked runs.
        setOnClickListener(new ClickAction() {
            @Override
            public final void run() {
                if (isCardClickable()) {
                    onItemClicked();
                }
            }
        });
    }

    public void initDivider() {
        mDivider = new View(getContext());
        // Full-width divider whose height comes from a resource.
        int dividerHeight = (int) ResUtils.getDimension(R.dimen.iflow_card_item_divider_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                dividerHeight);
        addView(mDivider, params);

        // for topic article
        mTopicArticleDivider = new View(getContext());
        // The topic divider is a fixed 1 px line, hidden until setBottomDividerVisible(false)
        // shows it.
        int height = 1;
        LinearLayout.LayoutParams params2 =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        mTopicArticleDivider.setVisibility(View.GONE);// Default hide
        addView(mTopicArticleDivider, params2);
    }

    public boolean isCardClickable() {
        return mClickable;
    }

    @Override
    public void onBind(ContentEntity contentEntity, BindArgs bindArgs) {
        // Decorate views are reset before the Article check, so they are refreshed for every data
        // type.
        super.onBind(contentEntity, bindArgs);

        removeAllDecorateViews();
        addAllDecorateViews(contentEntity, bindArgs);

        // Non-Article data returns here, leaving the debug block at whatever visibility the
        // previous bind set.
        if (!(contentEntity.getBizData() instanceof Article)) {
            return;
        }

        Article articleData = (Article) contentEntity.getBizData();

        boolean showBottomWithDebugMode = shouldShowBottomWithDebugMode(articleData);
        boolean showRecoLevelDubugMode = shouldShowRecoLevelDubugMode(articleData);
        // The block is built on first need and then reused. Each flag refreshes only its own text
        // views, so with only the more_info flag on, the first two texts keep what they held
        // before.
        if (showBottomWithDebugMode || showRecoLevelDubugMode) {
            initBottomWithDebugMode(getContext());
            setBottomDebugViewVisible(true);

            if (showBottomWithDebugMode) {
                setBottomDebugData(articleData);
            }
            if (showRecoLevelDubugMode) {
                setRecoLevelDebugData(articleData);
            }
        } else {
            setBottomDebugViewVisible(false);
        }
    }

    @Override
    public void onCreate(Context context) {
        // The base views are set up in the constructor, so onCreate only prepares decorate views,
        // and subclasses add their content after calling it.
        createDecorateViews();
    }

    public void onItemClicked() {
        if (mUiEventHandler != null) {
            EventParams args = EventParams.obtain();
            // Sends event 28 with the entity currently bound in the base class; nothing is sent
            // when no handler was given.
            args.put(ContentKeys.KEY_CONTENT_ENTITY, mContentEntity);
            mUiEventHandler.handleEvent(28, args, null);
            args.recycle();
        }
    }

    @Override
    public void onThemeChanged() {
        mDivider.setBackgroundColor(ResUtils.getColor(getContext(), "iflow_divider_line"));
        mTopicArticleDivider.setBackgroundColor(ResUtils.getColor(getContext(), "iflow_divider_line"));
        // The pressed background is installed only when the card is clickable at this moment. A
        // later change to mClickable takes effect at the next theme change, and an earlier
        // background is not removed.
        if (mClickable) {
            StateListDrawable stateListDrawable = new StateListDrawable();
            ColorDrawable pressedColor =
                    new ColorDrawable(ResUtils.getColor(getContext(), "infoflow_item_press_bg"));
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedColor);
            // The empty state set matches every state, so it goes after the pressed entry;
            // StateListDrawable uses the first entry that matches.
            stateListDrawable.addState(new int[]{}, new ColorDrawable(0));
            setBackgroundDrawable(stateListDrawable);
        }
    }

    @Override
    public void onUnbind(BindArgs bindArgs) {
        super.onUnbind(bindArgs);
        // Releases images under the content slot only; the top and bottom slots are not scanned
        // here.
        unBindImageView();
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    public void removeChildView(View view) {
        if (view == null) {
            return;
        }
        // Removes only from the content slot; views in the top or bottom slot are not affected.
        mContentLayout.removeView(view);
    }

    /**
     * Set the visibility of strong divider and the weak divider.
     */
    public void setBottomDividerVisible(boolean visible) {
        // The two dividers are exclusive: true shows the regular divider and hides the topic one,
        // while false hides the regular one and shows the 1 px topic divider.
        mDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTopicArticleDivider.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setCardClickable(boolean clickable) {
        mClickable = clickable;
    }

    @Override
    public void setCardViewDecorator(CardViewDecorator cardViewDecorator) {

    }

    public void setParentLayoutPadding(int left, int top, int right, int bottom) {
        // Pads the content slot, separate from the card padding set by ensurePadding and
        // cancelPadding.
        mContentLayout.setPadding(left, top, right, bottom);
    }

    public boolean supportDecoratorView(CardViewDecorator.DecorateArea decorateArea) {
        // Accepts every decorate area.
        return true;
    }

    @Override
    public void unBindImageView() {
        ImageHelper.unbindImages(mContentLayout);
    }
}
