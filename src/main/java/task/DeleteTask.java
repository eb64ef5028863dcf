package task;

import android.app.Activity;

import com.dorrorex.bean.FileBean;
import com.dorrorex.bean.RecordBean;

import java.io.File;
import java.util.ArrayList;

import selection.FileSelectionManager;

/**
 * Deletes the files (a folder with all it holds), tells the callback whether all went, then runs
 * the result handler. With deleteRecords the transfer records of the files go too.
 */
public class DeleteTask implements Runnable {
    public final ArrayList<FileBean> files;
    public final boolean deleteRecords;
    public final Activity activity;
    public final Runnable resultHandler;
    public final Callback callback;

    public interface Callback {
        void onDeleted(boolean allDeleted);
    }

    public DeleteTask(ArrayList<FileBean> files, boolean deleteRecords, Activity activity, Runnable resultHandler,
                      Callback callback) {
        this.files = files;
        this.deleteRecords = deleteRecords;
        this.activity = activity;
        this.resultHandler = resultHandler;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean allDeleted = true;
        for (FileBean file : files) {
            allDeleted &= delete(new File(file.filePath));
            if (deleteRecords) {
                removeRecords(FileSelectionManager.getInstance().sendRecords, file.filePath);
                removeRecords(FileSelectionManager.getInstance().receiveRecords, file.filePath);
            }
        }
        callback.onDeleted(allDeleted);
        resultHandler.run();
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    private static void removeRecords(Iterable<RecordBean> records, String path) {
        for (RecordBean record : records) {
            if (path.equals(record.filePath)) {
                FileSelectionManager.getInstance().sendRecords.remove(record);
                FileSelectionManager.getInstance().receiveRecords.remove(record);
            }
        }
    }
}
