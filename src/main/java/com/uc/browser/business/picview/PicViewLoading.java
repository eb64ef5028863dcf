/*
 * Shows a loading panel with a text and an image, inflated from a layout, and treats a click
 * anywhere on the panel as a request to retry. Only the constructor that takes a LoadingListener
 * stores one; with the attribute constructor the listener stays null, so clicks do nothing.
 */
package com.uc.browser.business.picview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;

import theme.ColorResolver;

import picmode.LoadingActionHandler;
import picmode.LoadingListener;

public class PicViewLoading extends RelativeLayout implements OnClickListener {

    private LoadingListener listener = null;
    public TextView loadingText = null;
    public ImageView loadingImage = null;
    public RotateAnimation rotateAnimation = null;

    public PicViewLoading(Context context, LoadingListener listener) {
        super(context);
        // initView only inflates and registers the click handler, so it can run before the
        // listener is stored.
        initView();
        this.listener = listener;
    }

    public PicViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.picturemode_loading_view, this, true);
        loadingText = (TextView) findViewById(R.id.picture_mode_loading_text);
        loadingImage = (ImageView) findViewById(R.id.picture_mode_loading_image);
        loadingText.setText(ColorResolver.getString(1485));
        loadingImage.setBackgroundDrawable(ColorResolver.getDrawable("picture_mode_image_loading.svg"));
        // Registers this view as its own click handler, so the whole panel is the retry target.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener is cast to LoadingActionHandler, so a listener of any other type throws
        // ClassCastException on click.
        if (listener != null) {
            ((LoadingActionHandler) listener).retry();
        }
    }
}
