/*
 * Hosts one FileFragment that lists files of a chosen category or path, together with a title bar,
 * a search button and a bottom action bar. Intent extras set type, path and related values, and
 * setupFragment turns them into a title and a fragment argument bundle. The int mode is shared by
 * the title bar, the bottom bar and the fragments: 1 is edit mode and 0 is normal. Leaving edit
 * mode clears the FileSelectionManager selection. The bottom bar appears only while items are
 * selected and ConfigManager reports no connection.
 */
package com.dorrorex.u4_ui.filemanager;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import filelist.FileFragment;

import com.google.android.play.core.assetpacks.ShareScreenTask;
import com.google.android.play.core.assetpacks.FileManagerSendClickListener;
import com.mini.browser.R;
import com.dorrorex.bean.FileBean;
import com.dorrorex.bean.RecordBean;
import com.dorrorex.u4_ui.home.ui.search.SearchActivity;
import com.dorrorex.u4_ui.home.ui.view.AbstractSwofActivity;
import com.dorrorex.u4_ui.home.ui.view.UCShareTitleBar;
import com.dorrorex.u4_ui.view.FileManagerBottomView;
import com.dorrorex.wa.WaEvent;
import com.dorrorex.wa.WaReporter;

import bz.AppContext;

import config.ConfigManager;

import dialog.DialogManager;

import callback.ActionCallback;
import callback.FileListFragment;
import callback.ManagerHost;
import callback.SearchCallback;

import java.util.ArrayList;
import java.util.List;

import l9.MainThread;

import selection.FileSelectionManager;

import resource.ColorResolver;

import o9.ViewHelper;

import listener.BottomListener;
import listener.ConfirmCallback;
import listener.TitleBarListener;

import task.DeleteTask;

import util.SizeFormatter;

import stats.StatsReporter;

/**
 * 文件管理器页面
 */
public class FileManagerActivity extends AbstractSwofActivity implements View.OnClickListener, ManagerHost, SearchCallback, ActionCallback {
    public FileManagerBottomView bottomView;
    public static final int DEFAULT_TYPE = 0;
    /**
     * 1 means edit mode and 0 means normal; setMode keeps the title bar, bottom bar and selection
     * in line with it.
     */
    public int mode;
    public String fileName = "";
    public String path;
    /**
     * Stays -1 until initContent resets it and reads the intent; onNewIntent compares against it.
     */
    public int type = -1;
    /**
     * When this is 0, setupFragment leaves key_r_id out of the fragment bundle.
     */
    public int rId;
    public boolean isReceive;
    public FileFragment fileFragment;
    public TextView backBtn;
    public UCShareTitleBar titleBar;
    public ImageView searchBtn;

    public final ArrayList<FileBean> selectedFiles = new ArrayList<>();
    public FileFragment backHandler;

    /**
     * Commits one click event per selected item, and each event carries the total selection count;
     * three selected items send three events with count "3".
     */
    public static void reportDeleteConfirm(FileManagerActivity activity, String result) {
        ArrayList<RecordBean> selected = FileSelectionManager.getInstance().getSelectedFiles();
        for (FileBean bean : selected) {
            WaEvent.WaEventBuilder builder = new WaEvent.WaEventBuilder();
            builder.eventType = "ck";
            builder.module = "f_mgr";
            builder.page = activity.fileFragment.getPageId();
            builder.action = "del_cfm";
            builder.count = String.valueOf(selected.size());
            builder.result = result;
            builder.addParam("ac_type", "1");
            builder.size = "" + SizeFormatter.formatSize(bean.size);
            builder.commit();
        }
    }

    /**
     * Expands grouped entries into their children, so one group of three children plus one plain
     * file gives four files to delete. With deleteFiles false nothing is deleted: the selection is
     * pushed back to the fragments instead.
     */
    public static void deleteSelectedFiles(FileManagerActivity activity, boolean deleteFiles, boolean deleteOption) {
        ArrayList<FileBean> files = new ArrayList<>();
        ArrayList<RecordBean> selected = FileSelectionManager.getInstance().getSelectedFiles();
        for (FileBean bean : selected) {
            // a grouped entry contributes its children instead of itself
            if (bean.isGroup) {
                files.addAll(bean.children);
                continue;
            }
            files.add(bean);
        }
        if (deleteFiles) {
            // The task gets the flattened file list, while the result handler gets the original
            // selection, groups included.
            ShareScreenTask resultHandler = new ShareScreenTask(activity, selected, 2, false);
            ConfirmCallback confirmCallback = new ConfirmCallback(0, activity);
            MainThread.execute(new DeleteTask(files, deleteOption, activity, resultHandler, confirmCallback));
        } else {
            activity.dispatchListToFragments(selected);
        }
    }

    @Override
    public final void setEditMode(boolean editMode) {
        // Maps the boolean onto the int mode, true to 1 and false to 0.
        setMode(editMode ? 1 : 0);
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // When a connection is active, a selection from an earlier screen is kept.
        if (!ConfigManager.getInstance().connected) {
            FileSelectionManager.getInstance().clearSelection();
        }
        type = DEFAULT_TYPE;
        // type is reset first so that a missing key_type extra falls back to DEFAULT_TYPE.
        readIntentExtras(getIntent());
        setContentView(R.layout.activity_manager_u4);
        titleBar = findViewById(R.id.file_title_bar);
        titleBar.selectable = false;
        FileSelectionManager.getInstance().setView(titleBar);
        titleBar.modeListeners.add(this);
        titleBar.actionListeners.add(new TitleBarListener(this));
        searchBtn = findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);
        backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        bottomView = findViewById(R.id.file_manger_bottom_view);
        bottomView.actionListener = new FileManagerSendClickListener(this);
        bottomView.listener = new BottomListener(this);
        // Has to run after the views are bound, because it hides bottomView and writes the title
        // into backBtn.
        setupFragment();
        ConfigManager.getInstance().refresh();
        applyTheme();
    }

    @Override
    public final void onReturn() {
        applyTheme();
        fileFragment.notifyUI();
        fileFragment.fileAdapter.refresh();
        bottomView.reset();
    }

    public final void applyTheme() {
        Drawable sd = ColorResolver.getDrawable("my_video_search.svg");
        // If the drawable cannot be resolved, the image set by the layout stays.
        if (sd != null) {
            searchBtn.setImageDrawable(sd);
        }
        backBtn.setBackgroundDrawable(ViewHelper.backButtonBackground());
        searchBtn.setBackgroundDrawable(ViewHelper.backButtonBackground());
        ViewHelper.styleBackButton(backBtn);
    }

    public void hideBottomBar() {
        // Writes mode directly and does not call setMode, so the title bar is not updated and the
        // selection is not cleared.
        bottomView.setVisibility(View.GONE);
        mode = 0;
    }

    /**
     * Every FileListFragment receives the same list. The selection is then cleared and edit mode
     * left.
     */
    public final void dispatchListToFragments(ArrayList<RecordBean> list) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof FileListFragment) {
                FileListFragment fileListFragment = (FileListFragment) fragment;
                fileListFragment.setFiles(list);
            }
        }
        FileSelectionManager.getInstance().clearSelection();
        setMode(0);
    }

    public final void openSearch() {
        Intent intent = new Intent(AppContext.context, SearchActivity.class);
        intent.putExtra("entry_source", 1);
        intent.putExtra("key_file_type", type);
        // The search screen gets the current file type, page and tab, so it can open in the same
        // scope.
        intent.putExtra("key_page", fileFragment.getPage());
        intent.putExtra("key_tab", fileFragment.getTab());
        startActivity(intent);

        WaReporter.report("f_mgr", fileFragment.getPageId(), "search");
        StatsReporter.report(fileFragment.getPage(), "0");
    }

    public final void readIntentExtras(Intent intent) {
        path = intent.getStringExtra("key_path");
        if (path == null) {
            // A missing path falls back to the root "/".
            path = "/";
        }
        type = intent.getIntExtra("key_type", DEFAULT_TYPE);
        // Passing the current rId as the default keeps the old value when the intent has no
        // key_r_id.
        rId = intent.getIntExtra("key_r_id", rId);
        isReceive = intent.getBooleanExtra("key_is_receive", true);
        // May be null when the extra is absent.
        fileName = intent.getStringExtra("file_name");
    }

    public final void setupFragment() {
        // Rebuilding always starts with the bottom bar hidden and mode back at 0.
        hideBottomBar();
        int titleId;
        // Chooses the title from the type; type 3, for example, gives the video tab name. Types
        // without a case, such as 0, 6 or 7, get the generic file manager title.
        switch (type) {
            case 1:
                titleId = R.string.category_recent;
                break;
            case 2:
                titleId = R.string.swof_tab_name_app;
                break;
            case 3:
                titleId = R.string.swof_tab_name_video;
                break;
            case 4:
                titleId = R.string.swof_tab_name_music;
                break;
            case 5:
                titleId = R.string.swof_tab_name_phontos;
                break;
            case 8:
                titleId = R.string.category_archive;
                break;
            case 9:
                titleId = R.string.category_docs;
                break;
            case 11:
                titleId = R.string.swof_webpage;
                break;
            case 14:
                titleId = R.string.other;
                break;
            case 16:
                titleId = R.string.swof_filemanager_choose_directory;
                break;
            default:
                titleId = R.string.file_manager_title;
                break;
        }
        backBtn.setText(getResources().getString(titleId));
        titleBar.setEditMode(ConfigManager.getInstance().connected);
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        bundle.putString("key_path", path);
        bundle.putBoolean("key_is_receive", isReceive);
        bundle.putString("file_name", fileName);
        if (rId != 0) {
            bundle.putInt("key_r_id", rId);
        }
        fileFragment = new FileFragment();
        fileFragment.setArguments(bundle);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each call replaces the FileFragment in the container, and the field then points to the
        // newest one.
        transaction.replace(R.id.file_manager_fragment_container, fileFragment, FileFragment.class.getSimpleName());
        // Allows the commit after state is saved, so onNewIntent can rebuild the fragment even
        // when the activity is not in the foreground.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only fragments that implement SearchCallback are told; they get true for mode 1 and false
     * otherwise.
     */
    public final void dispatchEditMode(int mode) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SearchCallback) {
                SearchCallback searchCallback = (SearchCallback) fragment;
                searchCallback.setEditMode(mode == 1);
            }
        }
    }

    public final void setModeAndNotify(int mode) {
        setMode(mode);
        dispatchEditMode(mode);
    }

    public final void setMode(int mode) {
        this.mode = mode;
        // titleBar is null-checked, but bottomView is not, so this may only run once initContent
        // has bound the views.
        if (titleBar != null) {
            titleBar.setEditMode(mode == 1);
        }
        // Any mode other than 1 drops the current selection.
        if (this.mode != 1) {
            FileSelectionManager.getInstance().clearSelection();
        }
        bottomView.setEditMode(this.mode == 1);
    }

    public final void showBottomBar() {
        int count = fileFragment.getSelectedCount();
        // With an active connection the bar stays as it is, even when items are selected.
        if (count > 0 && !ConfigManager.getInstance().connected) {
            if (bottomView.getVisibility() == View.GONE) {
                bottomView.setVisibility(View.VISIBLE);
            }
            FileSelectionManager.getInstance().addView(bottomView);
        }
    }

    @Override
    public final int getSelectedCount() {
        return fileFragment.getSelectedCount();
    }

    @Override
    public void onSelectionChanged() {
        int count = fileFragment.getSelectedCount();
        if (count > 0) {
            showBottomBar();
        } else {
            // When the count falls to zero, the bar is hidden and re-registered with the selection
            // manager through setView.
            if (bottomView.getVisibility() == View.VISIBLE) {
                bottomView.setVisibility(View.GONE);
            }
            FileSelectionManager.getInstance().setView(bottomView);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in order: an open dialog, then backHandler, then leaving edit
        // mode, then the default action.
        if (DialogManager.showing) {
            DialogManager.dismiss();
            return;
        }
        if (backHandler != null && backHandler.handleBack()) {
            return;
        }
        // Edit mode is left on back only while not connected; when connected, back goes straight
        // to the default action.
        if (mode == 1 && !ConfigManager.getInstance().connected) {
            setModeAndNotify(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backBtn) {
            onBackPressed();
        } else if (view == searchBtn) {
            openSearch();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type = intent.getIntExtra("key_type", -1);
        // An intent without key_type is ignored once a type is set. An intent with the current
        // type is also ignored, even when its path differs. Type 3 followed by key_type 4 re-reads
        // the extras and rebuilds the fragment.
        if ((type == -1) && this.type != -1) {
            return;
        }
        if (type == this.type) {
            return;
        }
        this.type = type;
        readIntentExtras(intent);
        setupFragment();
    }

    @Override
    public final UCShareTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public final int getMode() {
        return mode;
    }

    @Override
    public final FileManagerBottomView getBottomView() {
        return bottomView;
    }
}
