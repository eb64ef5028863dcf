package filelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import callback.FileListFragment;
import callback.ManagerHost;
import callback.SearchCallback;

import com.dorrorex.bean.FileBean;
import com.dorrorex.bean.RecordBean;
import com.dorrorex.u4_ui.filemanager.FileManagerActivity;

import h9.SearchListener;

import java.io.File;
import java.util.ArrayList;

import selection.FileSelectionManager;

/**
 * The file manager's list (arguments key_type, key_path, file_name): the files of a type, or the
 * entries of a folder, which a tap opens; a tap on a file picks it, and back goes up a folder.
 */
public class FileFragment extends Fragment implements FileListFragment, SearchCallback, SearchListener {
    public FileAdapter fileAdapter;
    public ListView listView;
    public int type;
    /** The folder the list was opened on; back goes up no further. */
    public String startPath;
    public ManagerHost host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        type = args.getInt("key_type");
        startPath = args.getString("key_path");
        final String fileName = args.getString("file_name");
        host = (ManagerHost) getActivity();
        if (getActivity() instanceof FileManagerActivity) {
            ((FileManagerActivity) getActivity()).backHandler = this;
        }
        fileAdapter = new FileAdapter(getActivity(), type, startPath);
        fileAdapter.selectable = type != 16;
        listView = new ListView(getActivity());
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                onFileClick(fileAdapter.getItem(row));
            }
        });
        fileAdapter.onLoaded = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; fileName != null && i < fileAdapter.files.size(); i++) {
                    if (fileName.equals(fileAdapter.files.get(i).name)) {
                        listView.setSelection(i);
                    }
                }
            }
        };
        fileAdapter.refresh();
        FileSelectionManager.getInstance().addListener(this);
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FileSelectionManager.getInstance().removeListener(this);
    }

    public void onFileClick(FileBean file) {
        if (file.folder && (type == 0 || type == 16)) {
            fileAdapter.path = file.filePath;
            fileAdapter.refresh();
            return;
        }
        if (!fileAdapter.selectable || file.folder) {
            return;
        }
        FileSelectionManager.getInstance().toggle(file);
        if (host.getMode() != 1) {
            ((SearchCallback) host).setEditMode(true);
        }
        host.onSelectionChanged();
    }

    /** The folder shown: the storage for "/". */
    public String getPath() {
        String path = fileAdapter.path;
        return path == null || "/".equals(path) ? FileLister.root().getPath() : path;
    }

    /** Back goes up a folder while the list is below the one it was opened on. */
    public boolean handleBack() {
        if (type != 0 && type != 16) {
            return false;
        }
        String start = startPath == null || "/".equals(startPath) ? FileLister.root().getPath() : startPath;
        String path = getPath();
        if (path.equals(start) || !path.startsWith(start)) {
            return false;
        }
        fileAdapter.path = new File(path).getParent();
        fileAdapter.refresh();
        return true;
    }

    public int getSelectedCount() {
        return FileSelectionManager.getInstance().selectedCount;
    }

    public String getPage() {
        return String.valueOf(type);
    }

    public String getPageId() {
        return type == 0 || type == 16 ? "folder" : getPage();
    }

    public String getTab() {
        return "-1";
    }

    public void notifyUI() {
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
    }

    /** Files that an action went through: the list is read again. */
    @Override
    public void setFiles(ArrayList<RecordBean> files) {
        fileAdapter.refresh();
    }

    @Override
    public void setEditMode(boolean editMode) {
        notifyUI();
    }

    @Override
    public void onSelectionChanged(boolean changed) {
        notifyUI();
    }
}
