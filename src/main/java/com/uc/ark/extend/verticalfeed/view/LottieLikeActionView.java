/*
 * Builds a like action as a vertical column, with an icon slot above a formatted count. The slot
 * stacks a static like icon and a Lottie like animation, and setLiked shows one or the other.
 * setOnClickListener routes clicks through an internal listener, which drops repeats within 500 ms
 * before calling the caller's listener.
 */
package com.uc.ark.extend.verticalfeed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mini.browser.R;

import format.NumberFormatter;

import h30.DimenUtils;

import ij.ResUtils;

public class LottieLikeActionView extends LinearLayout {

	public FrameLayout iconContainer;
	public ImageView staticIcon;
	public LottieAnimationView likeAnimation;
	public TextView countText;

	/**
	 * Time of the last accepted click; dropped clicks do not move it.
	 */
	public long lastClickTime = 0;
	public View.OnClickListener clickListener;
	public View.OnClickListener userClickListener;

	public LottieLikeActionView(Context context) {
		super(context);
		initView();
	}

	public LottieLikeActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView() {
		Context context = getContext();
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		int padding = DimenUtils.dpToPx(10f);
		int vertical = DimenUtils.dpToPx(7f);
		this.setPadding(padding, vertical, padding, vertical);

		int iconRes = (int) ResUtils.getDimen(R.dimen.iflow_v_feed_action_icon_size);
		iconContainer = new FrameLayout(context);
		LinearLayout.LayoutParams iflp = new LayoutParams(iconRes, iconRes);
		addView(iconContainer, iflp);

		staticIcon = new ImageView(context);
		staticIcon.setImageDrawable(ResUtils.getDrawable("iflow_v_feed_like.png", null));
		iflp = new LayoutParams(iconRes, iconRes);
		// The static icon and the animation both fill the slot, and setLiked keeps only one of
		// them visible.
		iconContainer.addView(staticIcon, iflp);

		likeAnimation = new LottieAnimationView(context);
		likeAnimation.setAnimation(
				"lottie/v_feed_like/default/single_tap_like.json");

		iflp = new LayoutParams(iconRes, iconRes);
		iconContainer.addView(likeAnimation, iflp);

		countText = jg.ActionTextFactory.createCountText(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(countText, layoutParams);
	}

	public final void setCount(int count) {
		countText.setText(NumberFormatter.format(count));
	}

	public final void setLiked(boolean liked,boolean animate) {
		if(liked){
			staticIcon.setVisibility(GONE);
			likeAnimation.setVisibility(VISIBLE);

			// Liking hands animate on to the helper along with the animation view; unliking only
			// swaps visibility.
			af.LottieAnimHelper.update(likeAnimation,true,animate);
		}else{
			staticIcon.setVisibility(VISIBLE);
			likeAnimation.setVisibility(GONE);
		}
	}

	@Override
	public final void setOnClickListener(OnClickListener userClickListener) {
		this.userClickListener = userClickListener;
		if (clickListener == null) {
			clickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					long currentClickTime = System.currentTimeMillis();
					if (currentClickTime - lastClickTime < 500) {
						return;
					}
					lastClickTime = System.currentTimeMillis();
					if (LottieLikeActionView.this.userClickListener != null) {
						LottieLikeActionView.this.userClickListener.onClick(LottieLikeActionView.this);
					}
				}
			};
		}
		super.setOnClickListener(clickListener);
	}
}
