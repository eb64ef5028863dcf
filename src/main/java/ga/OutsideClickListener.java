package ga;

import android.view.View;

import com.dorrorex.u4_ui.home.ui.view.FileSelectPopuWindow;

/**
 * A tap beside the list of picked files closes it.
 */
public class OutsideClickListener implements View.OnClickListener {
    private final FileSelectPopuWindow window;

    public OutsideClickListener(FileSelectPopuWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.hide();
    }
}
