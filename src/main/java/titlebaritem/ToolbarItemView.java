package titlebaritem;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.uc.ark.extend.toolbar.DefaultTitleBar;

import ij.ResUtils;

import toolbarmodel.ToolbarItem;

/**
 * An item of a reader window's title bar: the icon its ToolbarItem names, tinted with the
 * theme's grey (the theme colour while the item is selected), on a background that shows the
 * press.
 */
public class ToolbarItemView extends FrameLayout {
    protected final ImageView iconView;
    protected ToolbarItem item;

    public ToolbarItemView(Context context) {
        super(context);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(iconView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    public void bindItem(ToolbarItem item) {
        this.item = item;
        onThemeChanged();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        onThemeChanged();
    }

    public void onThemeChanged() {
        if (item != null) {
            iconView.setImageDrawable(ResUtils.getTintDrawable(item.icon, isSelected() ? "iflow_theme_color" : "iflow_text_grey_color"));
        }
        setBackgroundDrawable(DefaultTitleBar.buildButtonBackground());
    }
}
