/*
 * Guide overlay for picture viewing: it inflates its layout into itself, then sets one image view
 * per side to a drawable that ResUtils loads by file name.
 */
package com.uc.ark.extend.gallery.ctrl.picview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mini.browser.R;

import ij.ResUtils;

public class PicViewGuideTip extends RelativeLayout {
    public ImageView leftTipImage = null;
    public ImageView rightTipImage = null;

    public PicViewGuideTip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attaching the layout to this view (third argument true) has to happen before
        // findViewById, or both lookups return null and the setImageDrawable calls below throw.
        LayoutInflater.from(getContext()).inflate(R.layout.picturemode_guide_tip_view, this, true);
        leftTipImage = (ImageView)findViewById(R.id.picture_mode_left_tip_image);
        rightTipImage = (ImageView)findViewById(R.id.picture_mode_right_tip_image);
        leftTipImage.setImageDrawable(ResUtils.getDrawable("picture_mode_guide_left.png", null));
        rightTipImage.setImageDrawable(ResUtils.getDrawable("picture_mode_guide_right.png", null));
    }
}
