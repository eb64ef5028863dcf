/*
 * Shows a like image that plays a scale animation at a tapped point and hides itself when the
 * animation ends. initView loads the animation set and keeps the view invisible. showAt positions
 * the view, makes it visible and starts the set. The set's listener keeps animating true from
 * start to end.
 */
package com.uc.ark.extend.verticalfeed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mini.browser.R;

public class DoubleTapLikeView extends ImageView {
	public AnimationSet animationSet;
	public Boolean animating = false;

	public DoubleTapLikeView(Context context) {
		super(context);
		initView();
	}

	public DoubleTapLikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView() {
		setBackgroundResource(R.drawable.uc_show_like);
		animationSet = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.like_scale);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animating = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Detaching the finished animation and hiding the view leaves it ready for the
				// next showAt.
				setAnimation(null);
				setVisibility(INVISIBLE);
				animating = false;
			}
		});
		setVisibility(INVISIBLE);
	}

	public final void showAt(int x, int y) {
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
			// A zero in either coordinate centers the image in its parent. Otherwise the margins
			// place the image's center on the point: a 200x200 view at (500, 800) gets margins of
			// 400 and 700. Before the first layout, getWidth and getHeight return 0, so the
			// top-left corner lands on the point instead.
			if (x == 0 || y == 0) {
				params.leftMargin = 0;
				params.topMargin = 0;
				params.gravity = Gravity.CENTER;
			} else {
				params.leftMargin = x - getWidth() / 2;
				params.topMargin = y - getHeight() / 2;
				params.gravity = Gravity.START | Gravity.TOP;
			}
			setLayoutParams(params);
		} else if (layoutParams instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
			if (x == 0 || y == 0) {
				params.leftMargin = 0;
				params.topMargin = 0;
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
			} else {
				params.leftMargin = x - getWidth() / 2;
				params.topMargin = y - getHeight() / 2;
				params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
			}
			setLayoutParams(params);
		}
		setAnimation(animationSet);
		setVisibility(VISIBLE);
		animationSet.start();
	}
}
