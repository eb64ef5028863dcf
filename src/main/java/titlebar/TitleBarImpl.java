package titlebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import theme.ColorResolver;

/**
 * The title bar of the browser's own screens: a back button and the title, in the theme's colours.
 */
public class TitleBarImpl extends LinearLayout implements TitleBarCallback {
    private final TextView titleView;

    public TitleBarImpl(Context context, final TitleBarNavigator navigator) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ColorResolver.getColor("titlebar_bg_color"));
        TextView back = new TextView(context);
        back.setText(R.string.titlebar_back);
        back.setTextColor(ColorResolver.getColor("titlebar_text_color"));
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) ColorResolver.getDimension(R.dimen.titlebar_padding);
        back.setPadding(padding, 0, padding, 0);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(v -> navigator.onBack());
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(ColorResolver.getColor("titlebar_text_color"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public View getView() {
        return this;
    }
}
