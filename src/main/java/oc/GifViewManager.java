package oc;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import gj.UiEventHandler;
import ij.ResUtils;

/**
 * Plays the GIF of a card over its still picture: startPlay loads the GIF into the view (shown
 * in container) and runs it, stopPlay stops and hides it unless canStop is off. Each start is
 * reported to the handler as EVENT_GIF_PLAY.
 */
public class GifViewManager {
    public static final int EVENT_GIF_PLAY = 98;
    public FrameLayout container;
    public boolean canStop = true;
    public boolean autoPlay;
    private final Context mContext;
    private final UiEventHandler mHandler;
    private GifImageView mView;
    private String mUrl;
    private String mItemId;
    private int mWidth;
    private int mHeight;
    private boolean mPlaying;

    public GifViewManager(Context context, UiEventHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void setView(GifImageView view) {
        mView = view;
        container = new FrameLayout(mContext);
        container.addView(view, new FrameLayout.LayoutParams(-1, -1));
        container.setVisibility(View.GONE);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setItemId(String itemId) {
        mItemId = itemId;
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void startPlay(boolean auto) {
        if (mView == null || mUrl == null || mUrl.isEmpty()) {
            return;
        }
        autoPlay = auto;
        mPlaying = true;
        container.setVisibility(View.VISIBLE);
        Glide.with(mContext).asGif().load(mUrl).override(mWidth > 0 ? mWidth : Target.SIZE_ORIGINAL,
                mHeight > 0 ? mHeight : Target.SIZE_ORIGINAL).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean first) {
                mPlaying = false;
                container.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target,
                                           DataSource dataSource, boolean first) {
                ResUtils.transformDrawable(resource);
                return false;
            }
        }).into(mView);
        if (mHandler != null) {
            mHandler.handleEvent(EVENT_GIF_PLAY, null, null);
        }
    }

    public void stopPlay() {
        if (!canStop || mView == null) {
            return;
        }
        mPlaying = false;
        Drawable drawable = mView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        container.setVisibility(View.GONE);
    }

    public void onThemeChanged() {
        if (mView != null) {
            ResUtils.transformDrawable(mView.getDrawable());
        }
    }

    public void onUnBind() {
        mPlaying = false;
        mItemId = null;
        if (mView != null) {
            Glide.with(mContext).clear(mView);
            container.setVisibility(View.GONE);
        }
    }
}
