/*
 * Banner ad card showing a network image whose width comes from the parent and whose height comes
 * from the screen width and a width-to-height ratio. An image tag is overlaid on the picture, with
 * an optional "AD" label at the bottom left and an optional delete button at the top right. A
 * full-size mask view is added last so it draws above the other children. onBind loads the
 * article's first image and its tag image. A tap on the delete area goes to mListener when it is
 * set; otherwise it becomes an event to the UI handler. onThemeChanged refreshes the image, label,
 * delete icon and mask colour.
 */
package com.uc.ark.base.ui.virtualview.widget.adwords.homepagecontent;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mini.browser.R;
import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import com.uc.ark.base.ui.virtualview.IWidget;
import com.uc.ark.data.biz.ContentEntity;
import com.uc.ark.sdk.components.card.model.Article;
import com.uc.ark.sdk.components.card.model.IflowItemImage;
import com.uc.ark.sdk.components.card.ui.widget.AdTagView;

import gj.UiEventHandler;
import gj.BindArgs;

import ij.ResUtils;

import java.util.List;

import uc.FavoriteIconView;
import uc.NetImageView;
import ti.DeleteButtonView;
import tj.ContentKeys;
import wj.EventParams;
import h30.DimenUtils;
public class HomepageBannerAdWidget extends FrameLayout implements IWidget {

    /**
     * Fixed view ids for the delete layout and the ad label.
     */
    private static final int DELETE_ID = 1004;

    private static final int AD_TAG_ICON_ID = 997;

    private UiEventHandler mUiEventHandler;

    private FavoriteIconView mNetImgWrapper;

    /**
     * 广告标
     */
    protected AdTagView mAdTagButton;

    /**
     * 关闭按钮
     */
    protected LinearLayout mDeleteLayout;

    /**
     * 图片标
     */
    private AdwordsImageTag mAdwordsImageTag;

    private ContentEntity mContentEntity;

    private DeleteButtonView mDeleteButton;

    private ImageView mImageView;

    private ImageView mImageMaskView;

    /**
     * Width divided by height, used only when onBind sizes the image.
     */
    private float mRatio;

    private static final float RATIO = 4.74f;

    private View.OnClickListener mListener;

    public HomepageBannerAdWidget(Context context) {
        this(context, true, true);
    }

    public HomepageBannerAdWidget(Context context, boolean showAdTag, boolean showDelete) {
        super(context);
        init(context, showAdTag, showDelete);
    }

    /**
     * The label must be created before it is added, because addView reads the field that
     * createAdTag fills.
     */
    private void addAdTag() {
        createAdTag();
        addView(mAdTagButton);
    }

    private void addDeleteButton() {
        createDeleteButton();
        addView(mDeleteLayout);
    }

    /**
     * The tag goes inside the image wrapper rather than this FrameLayout, so it is positioned over
     * the picture itself.
     */
    private void addImgTag() {
        mAdwordsImageTag = new AdwordsImageTag(getContext());
        mNetImgWrapper.addView(mAdwordsImageTag.getView());
    }

    private LinearLayout.LayoutParams createDeleteButtonLP() {
        int width = ResUtils.getDimenInt(R.dimen.infoflow_delete_width);
        int height = ResUtils.getDimenInt(R.dimen.infoflow_delete_height);
        int leftMargin = ResUtils.getDimenInt(R.dimen.infoflow_item_bottom_bar_time_left_margin);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.leftMargin = leftMargin;
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * Creates the button lazily, once. createDeleteButton and the click callback share this
     * instance, so mListener receives the inner button, not the layout.
     */
    private View getDeleteButton() {
        if (mDeleteButton == null) {
            mDeleteButton = new DeleteButtonView(getContext());
            mDeleteButton.setId(R.id.deleteButton);
            mDeleteButton.setIconName("infoflow_delete_button_bottom_style.svg");
        }

        return mDeleteButton;
    }

    /**
     * The order of children sets the drawing order in the FrameLayout. The image wrapper comes
     * first, then the image tag, the optional AD label and the optional delete layout, and the
     * mask last, so the mask is drawn over everything else.
     */
    private void init(Context context, boolean showAdTag, boolean showDelete) {
        mRatio = RATIO;
        mImageView = new NetImageView(context, true);
        mNetImgWrapper = new FavoriteIconView(getContext(), mImageView, true);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mNetImgWrapper, new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        addImgTag();
        if (showAdTag) {
            addAdTag();
        }
        if (showDelete) {
            addDeleteButton();
        }
        mImageMaskView = new ImageView(context);
        addView(mImageMaskView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
    }

    public boolean checkDataValid(ContentEntity card) {
        return card != null && card.getBizData() != null && card.getBizData() instanceof Article;
    }

    public void createAdTag() {
        mAdTagButton = new AdTagView(getContext());
        mAdTagButton.setId(AD_TAG_ICON_ID);
        mAdTagButton.setLabel("AD");
        mAdTagButton.setLabelSize(ResUtils.getDimenInt(R.dimen.infoflow_item_time_size));
        mAdTagButton.setStyle(12);
        int height = ResUtils.getDimenInt(R.dimen.infoflow_item_label_size);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, height);
        // Uses two thirds of the right-margin dimension, with integer division; for example, 12px
        // gives 8 and 10px gives 6.
        int margin = ResUtils.getDimenInt(R.dimen.iflow_ad_ad_tag_right_margin) * 2 / 3;
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        lp.leftMargin = margin;
        lp.bottomMargin = margin;
        // The theme is applied at creation so the label renders correctly before the first theme
        // change.
        mAdTagButton.updateTheme();
        mAdTagButton.invalidate();
        mAdTagButton.setLayoutParams(lp);
    }

    public void createDeleteButton() {
        mDeleteLayout = new LinearLayout(getContext());
        mDeleteLayout.setId(DELETE_ID);
        mDeleteLayout.addView(getDeleteButton(), createDeleteButtonLP());
        // mListener takes priority; the UI handler is used only when no listener is set, and
        // nothing happens when neither is set.
        mDeleteLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(getDeleteButton());
                } else if (mUiEventHandler != null) {
                    // The global visible rect is shrunk by the padding so it describes the content
                    // box; for example, left 100 with paddingLeft 8 becomes 108.
                    Rect rect = new Rect();
                    v.getGlobalVisibleRect(rect);
                    rect.left += v.getPaddingLeft();
                    rect.right -= v.getPaddingRight();
                    rect.top += v.getPaddingTop();
                    rect.bottom -= v.getPaddingBottom();
                    EventParams params = EventParams.obtain();
                    params.put(ContentKeys.KEY_CONTENT_ENTITY, mContentEntity);
                    params.put(ContentKeys.KEY_RECT, rect);
                    params.put(ContentKeys.KEY_VIEW, HomepageBannerAdWidget.this);
                    mUiEventHandler.handleEvent(1, params, null);
                    // Recycled right after handling, so the handler must not keep the params.
                    params.recycle();
                }
            }
        });
        // Half of the bottom-bar margin dimension, used for both the top and the right offset.
        int margin = ResUtils.getDimenInt(R.dimen.infoflow_item_bottom_bar_time_left_margin) / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.topMargin = margin;
        layoutParams.rightMargin = margin;
        mDeleteLayout.setLayoutParams(layoutParams);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    public void onBind(ContentEntity cardData, BindArgs bindArgs, ViewBase viewBase) {
        if (checkDataValid(cardData)) {
            mContentEntity = cardData;
            Article article = (Article) cardData.getBizData();
            List<IflowItemImage> images = article.images;
            IflowItemImage image = null;
            if (images != null && images.size() > 0) {
                image = article.images.get(0);
            }
            // For example, with a screen 1080 wide and padding 24: width is 1080 - 48 = 1032, and
            // height is 1032 / 4.74 = 217.7, plus 0.5 and truncated, giving 218.
            int width = DimenUtils.getScreenWidth() - (int) ResUtils.getDimen(R.dimen.infoflow_item_padding) * 2;
            int height = (int) (width / mRatio + 0.5);
            // Only the height takes effect; setImageViewSize gives the image MATCH_PARENT width.
            setImageViewSize(width, height);

            // With no images the URL is not set, so the wrapper keeps whatever it was showing.
            if (image != null) {
                mNetImgWrapper.setImageUrl(image.url);
            }
            if (mAdwordsImageTag != null) {
                mAdwordsImageTag.setImageUrl(article.tag_image_url);
            }
        } else {
            // An invalid card throws, and a null card throws while building this message.
            throw new RuntimeException("Invalid card data or image widget is null. DataType:" +
                    cardData.getCardType());
        }
    }

    @Override
    public void onParseValueFinished(String s) {

    }

    public void onThemeChange() {
        if (mNetImgWrapper != null) {
            mNetImgWrapper.onThemeChanged();
        }
        if (mAdTagButton != null) {
            mAdTagButton.updateTheme();
            mAdTagButton.invalidate();
        }
        if (mDeleteButton != null) {
            mDeleteButton.updateTheme();
        }
        if (mImageMaskView != null) {
            // A new ColorDrawable is built from the current theme's "mask_image" colour on each
            // theme change.
            mImageMaskView.setImageDrawable(new ColorDrawable(ResUtils.getColor("mask_image", null)));
        }
    }

    @Override
    public void onThemeChanged() {
        // Delegates to onThemeChange.
        onThemeChange();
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
    public boolean processCommand(int i, EventParams eventParams, EventParams eventParams1) {
        return false;
    }

    public void setImageViewSize(int width, int height) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.CENTER_VERTICAL);
        mImageView.setLayoutParams(layoutParams);
    }

    /**
     * Takes effect at the next onBind, which is where the height is computed; for example, a ratio
     * of 2 with width 1032 gives 516.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
    }

    @Override
    public void setUIHandler(UiEventHandler uiEventHandler) {
        // Used by the delete click only when mListener is null.
        mUiEventHandler = uiEventHandler;
    }

}
