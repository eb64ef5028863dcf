package ui;

import android.view.View;

/**
 * A click listener that runs one action, whatever was clicked.
 */
public abstract class ClickAction implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        run();
    }

    public abstract void run();
}
