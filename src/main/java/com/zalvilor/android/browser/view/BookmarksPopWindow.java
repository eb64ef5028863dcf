package com.zalvilor.android.browser.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvilor.android.browser.R;

/**
 * The pop-up of a bookmark row: edit, delete and share. A built-in bookmark can only be shared.
 */
public class BookmarksPopWindow {

    private final PopupWindow popupWindow;
    private final View updateItem;
    private final View deleteItem;
    private final View shareItem;

    public BookmarksPopWindow(Context context) {
        View content = View.inflate(context, R.layout.bookmarks_popwindow, null);
        updateItem = content.findViewById(R.id.popwindow_update);
        deleteItem = content.findViewById(R.id.popwindow_delete);
        shareItem = content.findViewById(R.id.popwindow_share);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setUpdateClickListener(View.OnClickListener listener) {
        updateItem.setOnClickListener(listener);
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        deleteItem.setOnClickListener(listener);
    }

    public void setShareClickListener(View.OnClickListener listener) {
        shareItem.setOnClickListener(listener);
    }

    /** Shows the pop-up under the anchor; shareOnly hides editing and deleting. */
    public void show(View anchor, boolean shareOnly) {
        updateItem.setVisibility(shareOnly ? View.GONE : View.VISIBLE);
        deleteItem.setVisibility(shareOnly ? View.GONE : View.VISIBLE);
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** Lets go of the rows' listeners, which hold the adapter's items. */
    public void release() {
        setUpdateClickListener(null);
        setDeleteClickListener(null);
        setShareClickListener(null);
    }
}
