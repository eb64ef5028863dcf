package com.dorrorex.u4_ui.home.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callback.SearchCallback;

import com.mini.browser.R;

import h9.SearchListener;

import java.util.ArrayList;

import o9.ViewHelper;

import oa.SkinManager;

import selection.FileSelectionManager;

import ta.AppInfo;

/**
 * The selection bar over a file list: how many files are picked, and a cancel action. It shows in
 * edit mode, and, while selectable, whenever files are picked.
 */
public class UCShareTitleBar extends LinearLayout implements SearchListener, View.OnClickListener {
    public final TextView cancelView;
    public final TextView titleView;
    /** Counts the picked files as files to send. */
    public boolean shareEnabled;
    /** Whether the cancel action shows. */
    public boolean actionsEnabled = true;
    /** Whether picking files shows the bar outside edit mode. */
    public boolean selectable = true;
    public boolean editMode;
    /** Told of the taps on the bar. */
    public final ArrayList<View.OnClickListener> stateListeners = new ArrayList<>();
    /** Told when the bar ends edit mode. */
    public final ArrayList<SearchCallback> modeListeners = new ArrayList<>();
    public final ArrayList<ActionListener> actionListeners = new ArrayList<>();

    public interface ActionListener {
        void onCancel();
    }

    public UCShareTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = AppInfo.dpToPx(16);
        cancelView = new TextView(context);
        cancelView.setText(R.string.cancel);
        cancelView.setPadding(padding, padding / 2, padding, padding / 2);
        cancelView.setOnClickListener(this);
        addView(cancelView);
        titleView = new TextView(context);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        reset();
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
        update();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        update();
    }

    /** Takes the look of the moment again. */
    public void reset() {
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        setBackgroundColor(skin.getColor("background_gray"));
        cancelView.setTextColor(skin.getColor("orange"));
        cancelView.setBackgroundDrawable(ViewHelper.backButtonBackground());
        titleView.setTextColor(skin.getColor("darkgray"));
        update();
    }

    @Override
    public void onSelectionChanged(boolean changed) {
        update();
    }

    public void update() {
        int count = FileSelectionManager.getInstance().selectedCount;
        setVisibility(editMode || (selectable && count > 0) ? VISIBLE : GONE);
        titleView.setText(getResources().getString(shareEnabled ? R.string.swof_files_to_send : R.string.swof_files_selected, count));
        cancelView.setVisibility(actionsEnabled ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        for (View.OnClickListener listener : stateListeners) {
            listener.onClick(view);
        }
        for (ActionListener listener : actionListeners) {
            listener.onCancel();
        }
        if (editMode) {
            setEditMode(false);
            for (SearchCallback listener : modeListeners) {
                listener.setEditMode(false);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FileSelectionManager.getInstance().addListener(this);
        update();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FileSelectionManager.getInstance().removeListener(this);
    }
}
