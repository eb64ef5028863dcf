package di;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import h30.DimenUtils;
import ij.ResUtils;

/**
 * The title row of a topic card: the topic's name in bold, on one line, in the theme's text colour.
 */
public class TouchEventDelegate extends TextView {
    public TouchEventDelegate(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        getPaint().setFakeBoldText(true);
        int padding = DimenUtils.dpToPx(12);
        setPadding(padding, padding / 2, padding, padding / 2);
        onThemeChanged();
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void onThemeChanged() {
        setTextColor(ResUtils.getColor("iflow_text_color", null));
    }
}
