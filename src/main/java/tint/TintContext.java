package tint;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import ij.ResUtils;

/**
 * A context that gives the views made in it their icons in its own tint colour; where it has none,
 * an icon takes the colour its view asks for.
 */
public class TintContext extends ContextWrapper {
    private final String mTintColor;

    public TintContext(Context base, String tintColor) {
        super(base);
        mTintColor = tintColor;
    }

    public Drawable getTintDrawable(String name, String fallbackTintColor) {
        return ResUtils.getTintDrawable(name, mTintColor != null ? mTintColor : fallbackTintColor);
    }
}
