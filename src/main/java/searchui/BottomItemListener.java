package searchui;

import android.view.View;

import com.dorrorex.bean.FileBean;
import com.dorrorex.bean.RecordBean;
import com.dorrorex.u4_ui.home.ui.search.SearchActivity;
import com.dorrorex.u4_ui.view.FileManagerBottomView;

import dialog.DialogManager;

import java.util.ArrayList;

import l9.MainThread;

import selection.FileSelectionManager;

import task.DeleteTask;

/**
 * The bottom bar under the results: delete the picked files once the user confirms (then the
 * search runs again), or send them.
 */
public class BottomItemListener implements FileManagerBottomView.ItemListener {
    private final SearchActivity activity;

    public BottomItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int item) {
        if (item == FileManagerBottomView.ITEM_SEND) {
            SearchActivity.reportSearchRecords(activity, "send");
            FileSelectionManager.getInstance().sendSelectedFiles();
            activity.openTransferPage();
            return;
        }
        DialogManager.show(23, activity, new DialogManager.Callback() {
            @Override
            public void onViewReady(View view) {
            }

            @Override
            public boolean onConfirm() {
                delete();
                return true;
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void delete() {
        ArrayList<FileBean> files = new ArrayList<FileBean>(FileSelectionManager.getInstance().getSelectedFiles());
        MainThread.execute(new DeleteTask(files, false, activity, new Runnable() {
            @Override
            public void run() {
                FileSelectionManager.getInstance().clearSelection();
                activity.resultAdapter.stateMap.clear();
                activity.searchEditText.setText(activity.searchEditText.getText());
            }
        }, new DeleteTask.Callback() {
            @Override
            public void onDeleted(boolean allDeleted) {
                SearchActivity.reportSearchRecords(activity, allDeleted ? "del_cfm" : "del_fail");
            }
        }));
    }
}
