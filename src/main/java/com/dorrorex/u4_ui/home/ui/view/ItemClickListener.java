package com.dorrorex.u4_ui.home.ui.view;

import android.view.View;

import com.dorrorex.bean.FileBean;

import selection.FileSelectionManager;

/**
 * A row of the list of picked files: drops the file, or picks it again.
 */
public class ItemClickListener implements View.OnClickListener {
    private final FileSelectPopuWindow.FileSelectAdapter adapter;
    private final FileBean file;
    private final SelectView selectView;

    public ItemClickListener(FileSelectPopuWindow.FileSelectAdapter adapter, FileBean file, SelectView selectView) {
        this.adapter = adapter;
        this.file = file;
        this.selectView = selectView;
    }

    @Override
    public void onClick(View view) {
        selectView.updateSelected(FileSelectionManager.getInstance().toggle(file));
        adapter.notifyDataSetChanged();
    }
}
