package searchui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorrorex.bean.FileBean;
import com.dorrorex.u4_ui.home.ui.search.SearchActivity;

import filelist.FileLister;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import l9.MainThread;

/**
 * Searches as the user types: the files whose name holds the keyword, of the type the search was
 * opened for (0, the file manager's, and 6: every file and folder of the storage), off the main
 * thread.
 */
public class SearchTextWatcher implements TextWatcher {
    private static final int MAX_DEPTH = 8;
    private final SearchActivity activity;

    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String keyword = s.toString().trim();
        activity.keyword = keyword;
        activity.searchParams.params.put("keyword", keyword);
        activity.searchParams.params.put("type", String.valueOf(activity.entryFileType));
        if (keyword.isEmpty()) {
            activity.resultListView.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            return;
        }
        ArrayList<FileBean> known = activity.resultAdapter.stateMap.get(keyword);
        if (known != null) {
            show(keyword, known);
            return;
        }
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.noResultView.setVisibility(View.GONE);
        activity.running = true;
        final int type = activity.entryFileType;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<FileBean> found = search(type, keyword.toLowerCase(Locale.US));
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (keyword.equals(activity.keyword)) {
                            activity.running = false;
                            show(keyword, found);
                        }
                    }
                });
            }
        }, "swof-search").start();
    }

    private void show(String keyword, ArrayList<FileBean> found) {
        activity.resultAdapter.setResults(keyword, found);
        if (found.isEmpty()) {
            activity.resultListView.setVisibility(View.GONE);
            activity.loadingView.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.VISIBLE);
        } else {
            activity.showResultView();
        }
    }

    private ArrayList<FileBean> search(int type, String keyword) {
        ArrayList<FileBean> found = new ArrayList<>();
        if (type == 6 || type == 0) {
            walk(FileLister.root(), keyword, found, 0);
            return found;
        }
        for (FileBean file : FileLister.list(activity, type, null)) {
            if (file.name.toLowerCase(Locale.US).contains(keyword)) {
                found.add(file);
            }
        }
        return found;
    }

    private static void walk(File folder, String keyword, ArrayList<FileBean> found, int depth) {
        File[] files = folder.listFiles();
        if (files == null || depth > MAX_DEPTH) {
            return;
        }
        for (File file : files) {
            if (file.isHidden()) {
                continue;
            }
            if (file.getName().toLowerCase(Locale.US).contains(keyword)) {
                found.add(FileLister.bean(file));
            }
            if (file.isDirectory()) {
                walk(file, keyword, found, depth + 1);
            }
        }
    }
}
