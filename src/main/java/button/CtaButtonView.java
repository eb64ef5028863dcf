package button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import h30.DimenUtils;

/**
 * The call-to-action button of an ad ("Install", "Open"): its text on a rounded fill of the
 * button colour.
 */
public class CtaButtonView extends TextView {
    private final GradientDrawable mBackground = new GradientDrawable();

    public CtaButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine();
        mBackground.setCornerRadius(DimenUtils.dpToPx(3));
        setBackground(mBackground);
    }

    public void setButtonColor(int color) {
        mBackground.setColor(color);
    }
}
