/*
 * Loading overlay for the picture viewer: it shows a placeholder image and turns any tap on itself
 * into a toolbar toggle on the gallery window. Both constructors build the same views, but only
 * the listener constructor wires a callback.
 */
package com.uc.ark.extend.gallery.ctrl.picview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mini.browser.R;
import com.uc.ark.extend.gallery.InfoFlowGalleryWindow;

import ij.ResUtils;

public class PicViewLoading extends RelativeLayout implements View.OnClickListener {
    private PicViewCallbacks.LoadingListener listener = null;
    public ImageView loadingImage = null;
    public RotateAnimation rotateAnimation = null;

    public PicViewLoading(Context context, PicViewCallbacks.LoadingListener loadingListener) {
        super(context);
        setupViews();
        // The listener is stored after setupViews, and the AttributeSet constructor never sets it,
        // so taps on an overlay built that way do nothing.
        listener = loadingListener;
    }

    public PicViewLoading(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupViews();
    }

    public final void setupViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.picturemode_loading_view, this, true);
        loadingImage = (ImageView)findViewById(R.id.picture_mode_loading_image);
        loadingImage.setBackgroundDrawable(ResUtils.getDrawable("picture_mode_image_loading.png", null));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener has to be the InfoFlowGalleryWindow itself, because it is cast to that type
        // to call toggleToolbar.
        if(listener != null) {
            ((InfoFlowGalleryWindow)listener).toggleToolbar();
        }
    }
}
