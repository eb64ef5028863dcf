/*
 * Loading overlay built on a Lottie animation view that loops a bundled JSON animation and, under
 * one theme type, tints every layer with a theme color.
 */
package com.uc.ark.extend.web;

import android.content.Context;
import android.util.AttributeSet;

import android.graphics.ColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import ij.ResUtils;

import theme.ColorResolver;

public class WebWindowLoadingView extends LottieAnimationView {

    /**
     * Unlike the attribute constructor, this one does not call setupAnimation(), so the caller
     * runs it, as WebWidget does.
     */
    public WebWindowLoadingView(Context context) {
        super(context);
    }

    public WebWindowLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupAnimation();
    }

    /**
     * A repeat count of -1 loops until stopLoading(), and the key path ** matches every layer, so
     * the filter tints the whole animation.
     */
    public final void setupAnimation() {
        setAnimation("lottie/webloading/default/loading.json");
        setRepeatCount(-1);
        if (ColorResolver.getThemeType() == 1) {
            addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<ColorFilter>(new SimpleColorFilter(ResUtils.getColor("mask_image", null))));
        }
    }

    /**
     * 8 is View.GONE; the animation is paused only while it is running.
     */
    public final void stopLoading() {
        setVisibility(8);
        if (isAnimating()) {
            pauseAnimation();
        }
    }
}
