package ga;

import android.view.View;

import com.dorrorex.u4_ui.home.ui.view.FileSelectBottomView;

import o9.ViewHelper;

/**
 * The avatar of the send bar, with the send's progress around it: opens the records of what is
 * sent.
 */
public class HeadClickListener implements View.OnClickListener {
    private final FileSelectBottomView view;

    public HeadClickListener(FileSelectBottomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        view.successImage.setVisibility(View.GONE);
        ViewHelper.openPage(true, true);
    }
}
