package progress;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/** The thin bar over a web page while it loads: shown at start, filled and hidden at finish. */
public class WebProgressBar {
    private final ProgressBar bar;

    public WebProgressBar(Context context) {
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setVisibility(View.GONE);
    }

    public View getView() {
        return bar;
    }

    public void start() {
        bar.setProgress(10);
        bar.setVisibility(View.VISIBLE);
    }

    public void finish() {
        bar.setProgress(100);
        bar.setVisibility(View.GONE);
    }
}
