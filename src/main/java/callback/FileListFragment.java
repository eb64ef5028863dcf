package callback;

import com.dorrorex.bean.RecordBean;

import java.util.ArrayList;

/**
 * A file list of the file manager; told of the files that an action (such as a delete) went
 * through, so it shows them as they are now.
 */
public interface FileListFragment {
    void setFiles(ArrayList<RecordBean> files);
}
