package ae;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import ti.DeleteButtonView;

/**
 * The head line of the election card: a live tag, the title and the delete button, whose tap goes
 * to deleteClickListener (the card builds the line).
 */
public class ElectionHeaderView extends LinearLayout {
    public Context context;
    public TextView liveView;
    public TextView titleView;
    public View.OnClickListener deleteClickListener;
    private DeleteButtonView mDeleteButton;

    public ElectionHeaderView(Context context) {
        super(context);
    }

    /** Made on first use, so the tap hands on the same button that the line holds. */
    public DeleteButtonView getDeleteButton() {
        if (mDeleteButton == null) {
            mDeleteButton = new DeleteButtonView(getContext());
            mDeleteButton.setId(R.id.deleteButton);
            mDeleteButton.setIconName("infoflow_delete_button_bottom_style.svg");
        }
        return mDeleteButton;
    }
}
