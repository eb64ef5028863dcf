package ui;

import android.view.View;

/** A click listener that needs no view: onClicked runs on each tap. */
public abstract class ClickCallback implements View.OnClickListener {
    public abstract void onClicked();

    @Override
    public void onClick(View view) {
        onClicked();
    }
}
