package image;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.uc.framework.uac.impl.UacModule;

import imageloader.ImageLoader;
import uc.FavoriteIconView;

/**
 * Frees the images a card's views show when the card is unbound.
 */
public final class ImageHelper {
    private ImageHelper() {
    }

    public static void unbindImages(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof FavoriteIconView) {
                ((FavoriteIconView) child).unbind();
            } else if (child instanceof ImageView) {
                ImageLoader.clear(UacModule.ARK, child);
            } else if (child instanceof ViewGroup) {
                unbindImages((ViewGroup) child);
            }
        }
    }
}
