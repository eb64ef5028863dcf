package loadingview;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mini.browser.R;

/**
 * Builds the loading screen: a spinner over a line of text, centred.
 */
public final class LoadingViewFactory {
    private LoadingViewFactory() {
    }

    /** message null shows the default loading text. */
    public static FrameLayout createView(Context context, CharSequence message) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message != null ? message : context.getText(R.string.multidex_loading));
        column.addView(text);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }
}
