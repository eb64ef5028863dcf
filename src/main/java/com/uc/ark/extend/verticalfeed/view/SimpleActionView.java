/*
 * Lays out a fixed-size icon above a count label in a centered vertical column, padded 10 dp at
 * the sides and 7 dp top and bottom; setCount stores the raw number and shows it through
 * NumberFormatter.
 */
package com.uc.ark.extend.verticalfeed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import format.NumberFormatter;

import h30.DimenUtils;

import ij.ResUtils;

public class SimpleActionView extends LinearLayout {

	public ImageView iconView;
	public TextView countView;

	/**
	 * Raw value last passed to setCount; the label shows only its formatted form.
	 */
	public int count;

	public SimpleActionView(Context context) {
		super(context);
		initView();
	}

	public SimpleActionView(Context context, AttributeSet attrs) {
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

		iconView = new ImageView(context);
		int iconRes = (int) ResUtils.getDimen(R.dimen.iflow_v_feed_action_icon_size);
		LinearLayout.LayoutParams iflp = new LayoutParams(iconRes, iconRes);
		addView(iconView, iflp);

		countView = jg.ActionTextFactory.createCountText(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(countView, layoutParams);
	}

	public final void setCount(int count) {
		this.count = count;
		// The label exists once either constructor has run, so this check matters only if
		// countView is later set to null.
		if (countView != null) {
			countView.setText(NumberFormatter.format(count));
		}
	}
}
