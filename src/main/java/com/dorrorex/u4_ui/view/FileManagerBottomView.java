package com.dorrorex.u4_ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import h9.SearchListener;

import java.util.ArrayList;

import o9.ViewHelper;

import oa.SkinManager;

import selection.FileSelectionManager;

import ta.AppInfo;

/**
 * The bar under a file list while files are picked: send them, or act on them with the main
 * button (delete; ok in the folder picker), with a cancel button that the picker shows.
 */
public class FileManagerBottomView extends LinearLayout implements SearchListener, View.OnClickListener {
    public final TextView cancelButton;
    public final TextView secondaryButton;
    /** The main action; okButton is the same button. */
    public final TextView primaryButton;
    public final TextView okButton;
    /** Told of the cancel and main buttons. */
    public Listener listener;
    /** Told of the send button. */
    public View.OnClickListener actionListener;
    /** Told of every button, by ITEM_MAIN or ITEM_SEND. */
    public final ArrayList<ItemListener> itemListeners = new ArrayList<>();
    /** Told when the bar enters or leaves select mode. */
    public ViewListener viewListener;
    /** The bar picks a folder: it offers no send. */
    public boolean folderOnly;
    /** The main button works with nothing picked. */
    public boolean allowEmptySelection;
    public boolean editMode;

    public static final int ITEM_MAIN = 0;
    public static final int ITEM_SEND = 1;

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public interface ItemListener {
        void onItemClick(int item);
    }

    public interface ViewListener {
        void onSelectModeChanged(boolean selecting);
    }

    public FileManagerBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        cancelButton = button(R.string.cancel);
        cancelButton.setVisibility(GONE);
        secondaryButton = button(R.string.swof_hotspot_send);
        primaryButton = button(R.string.swof_filemanager_delete);
        okButton = primaryButton;
        reset();
    }

    private TextView button(int text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = AppInfo.dpToPx(14);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** The search's bar: its buttons wait for results. */
    public void setup() {
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        int gray = SkinManager.SkinManagerHolder.instance.getColor("gray50");
        primaryButton.setTextColor(gray);
        secondaryButton.setTextColor(gray);
    }

    /** Takes the look of the moment again. */
    public void reset() {
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        setBackgroundColor(skin.getColor("background_gray"));
        cancelButton.setTextColor(skin.getColor("gray"));
        secondaryButton.setTextColor(skin.getColor("gray"));
        primaryButton.setTextColor(skin.getColor("orange"));
        for (TextView button : new TextView[]{cancelButton, secondaryButton, primaryButton}) {
            button.setBackgroundDrawable(ViewHelper.backButtonBackground());
        }
        onSelectionChanged(true);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (viewListener != null) {
            viewListener.onSelectModeChanged(editMode);
        }
        onSelectionChanged(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onSelectionChanged(true);
    }

    @Override
    public void onSelectionChanged(boolean changed) {
        secondaryButton.setVisibility(folderOnly ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton && listener != null) {
            listener.onCancel();
        } else if (view == okButton && listener != null
                && (allowEmptySelection || FileSelectionManager.getInstance().selectedCount > 0)) {
            listener.onConfirm();
        } else if (view == secondaryButton && actionListener != null) {
            actionListener.onClick(view);
        }
        if (view != cancelButton) {
            for (ItemListener itemListener : itemListeners) {
                itemListener.onItemClick(view == okButton ? ITEM_MAIN : ITEM_SEND);
            }
        }
    }
}
