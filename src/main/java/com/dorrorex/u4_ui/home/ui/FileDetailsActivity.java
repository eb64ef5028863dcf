/*
 * Shows the properties of one file or folder whose path arrives in the "KEY_FILE_PAHT" extra.
 * initContent reads the name, parent folder, size or entry count and last-modified date from the
 * file system and fills the views. It then colors and pads those views from SkinManager.
 * Copy-name, open-folder and back clicks go to separate listener classes that are given this
 * activity and its public fields. applyPanelStyle gives each row panel the same background and
 * vertical padding.
 */
package com.dorrorex.u4_ui.home.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import toast.ToastUtils;

import bz.AppContext;

import com.mini.browser.R;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;

import de.TextStyler;

import java.io.File;

import o9.ViewHelper;

import oa.SkinManager;

import ta.AppInfo;
import ta.DateFormats;
import util.SizeFormatter;

import y9.CopyNameListener;
import y9.FileDetailsBackListener;
import y9.OpenFolderListener;

public class FileDetailsActivity extends AbstractSwofActivity {
    /**
     * These are filled only when the path exists; otherwise they keep their defaults (false, 0,
     * null) and the views show empty text.
     */
    public boolean isDirectory;
    public int itemCount;
    public String filePath;
    public String fileName;
    public String fileSize;
    public String modifyDate;
    public String parentPath;
    public TextView nameView;
    public TextView folderView;
    public TextView sizeView;
    public TextView modifyView;
    public Button copyNameButton;
    public Button openFolderButton;
    public TextView backButton;

    @Override public final void initContent(Bundle bundle) {
        setContentView(R.layout.swof_activity_file_details);
        this.backButton = findViewById(R.id.details_share_back_btn);
        ViewHelper.styleBackButton(this.backButton);
        this.backButton.setBackgroundDrawable(ViewHelper.backButtonBackground());
        TextStyler.setText(AppContext.context, R.string.swof_file_properties, this.backButton);
        this.backButton.setOnClickListener(new FileDetailsBackListener(this));
        this.filePath = getIntent().getStringExtra("KEY_FILE_PAHT");
        // An empty path or a missing file skips all reading but, unlike a null path, still opens
        // the screen with blank values.
        if (!TextUtils.isEmpty(this.filePath)) {
            File file = new File(this.filePath);
            if (file.exists()) {
                if (file.isDirectory()) {
                    this.isDirectory = true;
                    String[] children = file.list();
                    // File.list returns null when the directory can't be listed, which is counted
                    // as 0 entries.
                    this.itemCount = children != null ? children.length : 0;
                }
                this.fileName = file.getName();
                // length is read for directories too, but fileSize is shown only for ordinary
                // files.
                this.fileSize = SizeFormatter.formatSize(file.length());
                this.parentPath = file.getParent();
                this.modifyDate = DateFormats.formatDate(file.lastModified());
            }
        }
        // Only a null path closes the screen, after a file-not-found toast.
        if (this.filePath == null) {
            ToastUtils.show(getApplicationContext(), 0, getString(R.string.file_not_found));
            finish();
            return;
        }
        this.nameView = findViewById(R.id.tv_file_name);
        this.copyNameButton = findViewById(R.id.btn_file_name_copy);
        this.nameView.setText(this.fileName);
        this.copyNameButton.setOnClickListener(new CopyNameListener(this));
        this.folderView = findViewById(R.id.tv_file_folder);
        this.folderView.setText(this.parentPath);
        this.openFolderButton = findViewById(R.id.btn_file_open_folder);
        this.openFolderButton.setOnClickListener(new OpenFolderListener(this));
        this.sizeView = findViewById(R.id.tv_file_size_or_number);
        this.modifyView = findViewById(R.id.tv_file_last_modify);
        // Directories and any path under /data/app show the entry count instead of the size. For
        // example, a folder with 12 entries shows 12, while a /data/app file that is not a
        // directory shows 0. The open-folder button is hidden, so rule 3 (RelativeLayout.BELOW)
        // moves the divider under the folder row.
        if (this.isDirectory || this.filePath.startsWith("/data/app")) {
            ((TextView) findViewById(R.id.file_size_or_number)).setText(R.string.swof_filemanager_msg_filecount);
            this.sizeView.setText(this.itemCount + "");
            this.openFolderButton.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) findViewById(R.id.line_middle_two).getLayoutParams()).addRule(3, R.id.file_folder);
        } else {
            this.sizeView.setText(this.fileSize);
        }
        this.modifyView.setText(this.modifyDate);
        // panel_gray colors the labels and values; panel_gray25 colors the dividers and the name
        // and folder text.
        SkinManager d = SkinManager.SkinManagerHolder.instance;
        int color = d.getColor("panel_gray");
        findViewById(R.id.file_details_container).setBackgroundColor(d.getColor("dialog_background_gray"));
        this.backButton.setTextColor(color);
        findViewById(R.id.line_gray).setBackgroundColor(d.getColor("gray10"));
        findViewById(R.id.details_share_title_banner).setBackgroundColor(d.getColor("background_white"));
        applyPanelStyle(R.id.file_name_panel);
        setTextColorById(R.id.file_name, color);
        int gray25 = d.getColor("panel_gray25");
        findViewById(R.id.line_middle).setBackgroundColor(gray25);
        this.nameView.setTextColor(gray25);
        Button btn_copy = this.copyNameButton;
        btn_copy.setBackgroundDrawable(SkinManager.SkinManagerHolder.instance.getDrawable("property_copy_button_selecotr"));
        // Both buttons share the copy-button selector and 13.33dp of side padding converted to
        // pixels.
        int f = AppInfo.dpToPx(13.33f);
        btn_copy.setPadding(f, 0, f, 0);
        applyPanelStyle(R.id.file_folder_panel);
        setTextColorById(R.id.file_folder, color);
        findViewById(R.id.line_middle_two).setBackgroundColor(gray25);
        this.folderView.setTextColor(gray25);
        Button open_folder = this.openFolderButton;
        open_folder.setBackgroundDrawable(SkinManager.SkinManagerHolder.instance.getDrawable("property_copy_button_selecotr"));
        int f2 = AppInfo.dpToPx(13.33f);
        open_folder.setPadding(f2, 0, f2, 0);
        applyPanelStyle(R.id.file_size_panel);
        setTextColorById(R.id.file_size_or_number, color);
        this.sizeView.setTextColor(color);
        setTextColorById(R.id.file_last_modify, color);
        this.modifyView.setTextColor(color);
    }

    /**
     * Used for each of the three row panels: a property_list_item_bg background plus 10dp of top
     * and bottom padding. The id must point to a RelativeLayout because of the typed lookup.
     */
    public final void applyPanelStyle(int i) {
        Drawable e = SkinManager.SkinManagerHolder.instance.getDrawable("property_list_item_bg");
        RelativeLayout view = findViewById(i);
        view.setBackgroundDrawable(e);
        int f = AppInfo.dpToPx(10.0f);
        view.setPadding(0, f, 0, f);
    }
}
