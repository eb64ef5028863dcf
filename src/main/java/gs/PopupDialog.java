package gs;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import m50.ContextMenuCallback;
import m50.ContextMenuItem;

/**
 * Shows a context menu where the user last touched; choosing an entry closes it and tells the
 * callback.
 */
public class PopupDialog {
    private final Activity activity;
    private ContextMenu menu;
    private ContextMenuCallback callback;
    private PopupWindow window;

    public PopupDialog(Activity activity) {
        this.activity = activity;
    }

    public void setMenu(ContextMenu menu) {
        this.menu = menu;
    }

    public void setCallback(ContextMenuCallback callback) {
        this.callback = callback;
    }

    public void show() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menu.itemViews.size(); i++) {
            View view = (View) menu.itemViews.get(i);
            final ContextMenuItem item = (ContextMenuItem) menu.menuItems.get(i);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(v -> {
                window.dismiss();
                callback.onMenuItemSelected(item, null);
            });
            list.addView(view);
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOnDismissListener(() -> callback.onMenuDismissed());
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.START,
                menu.touchPoint.x, menu.touchPoint.y);
        callback.onMenuShown();
    }
}
