package com.uc.ark.extend.web;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.e_2;
import com.airbnb.lottie.j_2;

import common.ResUtils;

import theme.ColorResolver;

public class WebWindowLoadingView extends LottieAnimationView {

    public WebWindowLoadingView(Context context) {
        super(context);
    }

    public WebWindowLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupAnimation();
    }

    public final void setupAnimation() {
        setAnimation("lottie/webloading/default/loading.json", LottieAnimationView.CacheStrategy.Weak);
        e_2 drawable = this.c;
        drawable.e.setRepeatCount(-1);
        if (ColorResolver.getThemeMode() == 1) {
            drawable.a(new j_2(ResUtils.getColor("mask_image", null)));
        }
    }

    public final void stopLoading() {
        setVisibility(8);
        if (e()) {
            e_2 drawable = this.c;
            drawable.h.clear();
            anim.FrameAnimator animator2 = drawable.e;
            float f = animator2.frame;
            animator2.cancel();
            animator2.setFrame(f);
            c();
        }
    }
}
