/*
 * Shows a guide overlay with a left and a right tip image, inflated from a layout into this view.
 * Only the two-argument constructor calls initView; the one-argument constructor leaves both image
 * fields null until initView is called.
 */
package com.uc.browser.business.picview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mini.browser.R;

import theme.ColorResolver;

public class PicViewGuideTip extends RelativeLayout {

    public ImageView leftTipImage;
    public ImageView rightTipImage;

    public PicViewGuideTip(Context context) {
        super(context);
    }

    public PicViewGuideTip(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftTipImage = null;
        rightTipImage = null;
        initView();
    }

    public final void initView() {
        // attachToRoot is true, so the inflated views become children of this view, which is why
        // findViewById on this view finds both images.
        LayoutInflater.from(getContext()).inflate(R.layout.picturemode_guide_tip_view, this, true);
        leftTipImage = (ImageView) findViewById(R.id.picture_mode_left_tip_image);
        rightTipImage = (ImageView) findViewById(R.id.picture_mode_right_tip_image);
        leftTipImage.setImageDrawable(ColorResolver.getDrawable("picture_mode_guide_left.png"));
        rightTipImage.setImageDrawable(ColorResolver.getDrawable("picture_mode_guide_right.png"));
    }
}
