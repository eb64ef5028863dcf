package blur;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.uc.framework.uac.impl.ContextHolder;

import dispatch.EventDispatcher;

/**
 * Blurs pictures for backgrounds: the picture is fetched, shrunk and drawn back at its size, which
 * smears its detail.
 */
public class BlurService {
    /** How many times the picture is shrunk on each side. */
    private static final int SCALE = 12;

    /** Fetches url and runs callback on the main thread with the blurred BitmapDrawable as result. */
    public void blur(String url, final EventDispatcher.Callback callback) {
        if (url == null || url.isEmpty()) {
            return;
        }
        Glide.with(ContextHolder.appContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                Bitmap small = Bitmap.createScaledBitmap(resource, Math.max(1, width / SCALE),
                        Math.max(1, height / SCALE), true);
                Bitmap blurred = Bitmap.createScaledBitmap(small, width, height, true);
                callback.result = new BitmapDrawable(ContextHolder.appContext.getResources(), blurred);
                callback.run();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
