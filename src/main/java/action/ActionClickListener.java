package action;

import android.view.View;

/** Hears a tap on an action view (like, comment, share) by the view, which carries the action's id. */
public interface ActionClickListener {
    void onActionClick(View view);
}
