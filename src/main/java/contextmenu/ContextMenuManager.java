package contextmenu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import h30.DimenUtils;

/**
 * Shows the shared context menu as a popup at the last touch position: one row per entry of the
 * menu model. A picked entry goes to the client, then the menu hides; the client hears it hide.
 */
public final class ContextMenuManager implements ContextMenuController {
    /** A view that a context menu is shown for. */
    public interface Client extends ContextMenuListener {
    }

    private final ContextMenuModel menu = new ContextMenuModel();
    private PopupWindow popup;
    private Client shownFor;
    private int touchX;
    private int touchY;

    public ContextMenuModel getMenu() {
        return menu;
    }

    /** Where the menu opens, in screen coordinates. */
    public void setTouchPosition(int x, int y) {
        touchX = x;
        touchY = y;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void showMenu(final Client client) {
        dismissMenu(shownFor);
        View anchor = (View) client;
        LinearLayout list = new LinearLayout(anchor.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int padding = DimenUtils.dpToPx(12);
        for (final ContextMenuItem item : menu.getItems()) {
            TextView row = new TextView(anchor.getContext());
            row.setText(item.title);
            row.setTextColor(Color.BLACK);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    client.onContextMenuItemClick(item, null);
                    dismissMenu(client);
                }
            });
            list.addView(row);
        }
        popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup = null;
                shownFor = null;
                client.onContextMenuHide();
            }
        });
        shownFor = client;
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.START, touchX, touchY);
        client.onContextMenuShow();
    }

    /** Hides the menu if it is shown for client. */
    public void dismissMenu(Client client) {
        if (popup != null && client != null && shownFor == client) {
            popup.dismiss();
        }
    }
}
