package selection;

import android.widget.EditText;

/**
 * Shows an edit box's selection again a moment after selection mode started: the box takes the
 * focus and redraws.
 */
public final class SelectionRefresher implements Runnable {
    private final EditText editText;

    public SelectionRefresher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        editText.invalidate();
    }
}
