/*
 * Wraps a single centered icon in a clickable frame padded 10 dp at the sides and 20 dp top and
 * bottom, so the touch area is larger than the icon; setIcon swaps the drawable.
 */
package com.uc.ark.extend.verticalfeed.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mini.browser.R;

import h30.DimenUtils;

import ij.ResUtils;

public class SimpleImagleButton extends FrameLayout {

	public ImageView iconView;

	public SimpleImagleButton(@NonNull Context context) {
		super(context);
		initView();
	}

	public SimpleImagleButton(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void initView() {
		int padding = DimenUtils.dpToPx(10f);
		int vertical = DimenUtils.dpToPx(20f);
		this.setPadding(padding, vertical, padding, vertical);
		// These wrap-content params are a default that a parent replaces when it adds the button
		// with params of its own.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Clickable, so the frame takes touches over its whole padded area even before a listener
		// is set.
		setClickable(true);

		iconView = new ImageView(getContext());
		int iconRes = (int) ResUtils.getDimen(R.dimen.iflow_v_feed_image_btn_icon_size);
		FrameLayout.LayoutParams iflp = new FrameLayout.LayoutParams(iconRes, iconRes,Gravity.CENTER);
		addView(iconView, iflp);
	}

	public final void setIcon(Drawable icon){
		iconView.setImageDrawable(icon);
	}
}
