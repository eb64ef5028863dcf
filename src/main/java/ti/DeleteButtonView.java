package ti;

import android.content.Context;
import android.widget.ImageView;

import ij.ResUtils;

/**
 * The delete (dislike) button of a card: an icon of the theme, named by setSvgStyle or
 * setIconName and drawn again when the theme changes.
 */
public class DeleteButtonView extends ImageView {
    private String mIconName;

    public DeleteButtonView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setSvgStyle(String iconName) {
        setIconName(iconName);
    }

    public void setIconName(String iconName) {
        mIconName = iconName;
        updateTheme();
    }

    public void updateTheme() {
        setImageDrawable(ResUtils.getDrawable(mIconName, null));
    }
}
