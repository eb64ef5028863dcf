package ae;

import android.view.View;

/** A tap on the delete area of the election card's head line counts as a tap on its delete button. */
public class HeaderClickListener implements View.OnClickListener {
    private final ElectionHeaderView mHeader;

    public HeaderClickListener(ElectionHeaderView header) {
        mHeader = header;
    }

    @Override
    public void onClick(View view) {
        if (mHeader.deleteClickListener != null) {
            mHeader.deleteClickListener.onClick(mHeader.getDeleteButton());
        }
    }
}
