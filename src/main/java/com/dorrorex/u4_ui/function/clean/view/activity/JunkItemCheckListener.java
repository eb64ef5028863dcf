package com.dorrorex.u4_ui.function.clean.view.activity;

import android.view.View;

import com.dorrorex.bean.FileBean;
import com.dorrorex.u4_ui.home.ui.view.SelectView;

import java.util.ArrayList;

import junk.JunkSelectionManager;

/**
 * A tap on a row's check mark: the row is chosen or given up.
 */
public class JunkItemCheckListener implements View.OnClickListener {
    private final JunkDetailActivity.JunkListAdapter adapter;
    private final FileBean file;
    private final SelectView check;

    public JunkItemCheckListener(JunkDetailActivity.JunkListAdapter adapter, FileBean file, SelectView check) {
        this.adapter = adapter;
        this.file = file;
        this.check = check;
    }

    @Override
    public void onClick(View view) {
        file.selected = !file.selected;
        check.updateSelected(file.selected);
        ArrayList<FileBean> changed = new ArrayList<>();
        changed.add(file);
        JunkSelectionManager.setSelected(changed);
        adapter.notifyDataSetChanged();
    }
}
