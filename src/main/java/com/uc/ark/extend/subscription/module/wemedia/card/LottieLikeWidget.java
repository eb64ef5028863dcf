package com.uc.ark.extend.subscription.module.wemedia.card;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * A like button of a card's operation bar: the unliked icon, or the like animation once liked,
 * beside the like count. The style "humour" is the humour cards' larger count text; a like type
 * names the animation folder under assets/lottie (its "default" set, as LottieLikeSmileWidget).
 */
public class LottieLikeWidget extends LinearLayout {
    private static final String DEFAULT_LIKE_TYPE = "smile_like";

    protected final LottieAnimationView mLottieView;
    protected final ImageView mUnLikeView;
    protected final TextView mCountView;

    public LottieLikeWidget(Context context) {
        this(context, DimenUtils.dpToPx(20));
    }

    public LottieLikeWidget(Context context, int iconSize) {
        this(context, iconSize, null);
    }

    /** iconSize is in pixels, or a LayoutParams size such as WRAP_CONTENT. */
    public LottieLikeWidget(Context context, int iconSize, String style) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mUnLikeView = new ImageView(context);
        mLottieView = new LottieAnimationView(context);
        mLottieView.setVisibility(GONE);
        addView(mUnLikeView, new LayoutParams(iconSize, iconSize));
        addView(mLottieView, new LayoutParams(iconSize, iconSize));
        updateLottieView(DEFAULT_LIKE_TYPE);
        mCountView = new TextView(context);
        mCountView.setSingleLine();
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, "humour".equals(style) ? 14 : 12);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DimenUtils.dpToPx(4);
        addView(mCountView, textParams);
        onThemeChange();
    }

    /** Shows the like state and its count text; only a change to liked with animate plays. */
    public void refreshLikeState(boolean isLike, String countText, boolean animate) {
        mCountView.setText(countText);
        mUnLikeView.setVisibility(isLike ? GONE : VISIBLE);
        mLottieView.setVisibility(isLike ? VISIBLE : GONE);
        if (isLike && animate) {
            mLottieView.setProgress(0f);
            mLottieView.playAnimation();
        } else {
            mLottieView.cancelAnimation();
            mLottieView.setProgress(isLike ? 1f : 0f);
        }
    }

    public void updateIconSize(int size) {
        for (View icon : new View[]{mUnLikeView, mLottieView}) {
            icon.getLayoutParams().width = size;
            icon.getLayoutParams().height = size;
            icon.requestLayout();
        }
    }

    /** size is in dp. */
    public void updateTextSize(int size) {
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void updateLottieView(String likeType) {
        String folder = "lottie/" + likeType + "/default";
        mLottieView.setImageAssetsFolder(folder + "/images");
        mLottieView.setAnimation(folder + "/data.json");
    }

    public void onThemeChange() {
        mCountView.setTextColor(ResUtils.getColor("iflow_text_color", null));
        mUnLikeView.setImageDrawable(ResUtils.getDrawable("iflow_card_like", "iflow_text_color"));
    }
}
