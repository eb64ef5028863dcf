package com.zalvilor.android.browser.download;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator that leaves a changed row in place instead of cross-fading it, so progress
 * updates do not flicker.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
