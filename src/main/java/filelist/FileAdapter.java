package filelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrorex.bean.FileBean;
import com.dorrorex.u4_ui.home.ui.view.SelectView;
import com.mini.browser.R;

import java.util.ArrayList;

import l9.MainThread;

import oa.SkinManager;

import ra.FileIconLoader;

import selection.FileSelectionManager;

import ta.DateFormats;
import ta.ViewHolder;

import util.SizeFormatter;

/**
 * The rows of a file list (FileLister's type and folder): icon, name, size or number of entries,
 * and, while the list is selectable, whether the file is picked.
 */
public class FileAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<FileBean> files = new ArrayList<>();
    public final int type;
    public String path;
    public boolean selectable;
    /** Told when a load has finished. */
    public Runnable onLoaded;

    public FileAdapter(Context context, int type, String path) {
        this.context = context;
        this.type = type;
        this.path = path;
    }

    /** Loads the files again, off the main thread, and shows them. */
    public void refresh() {
        final String folder = path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<FileBean> loaded = FileLister.list(context, type, folder);
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        files.clear();
                        files.addAll(loaded);
                        notifyDataSetChanged();
                        if (onLoaded != null) {
                            onLoaded.run();
                        }
                    }
                });
            }
        }, "swof-list").start();
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public FileBean getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.inflate(context, convertView, parent, R.layout.swof_item_file);
        FileBean file = files.get(position);
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        FileIconLoader.load((ImageView) holder.findView(R.id.file_icon), file, true);
        TextView name = (TextView) holder.findView(R.id.file_name);
        name.setText(file.name);
        name.setTextColor(skin.getColor("darkgray"));
        TextView info = (TextView) holder.findView(R.id.file_info);
        info.setText(file.folder
                ? context.getString(R.string.swof_folder_items, file.childCount)
                : SizeFormatter.formatSize(file.size) + "  " + DateFormats.formatDate(file.modifiedTime));
        info.setTextColor(skin.getColor("gray"));
        SelectView select = (SelectView) holder.findView(R.id.file_select);
        select.setVisibility(selectable && !file.folder ? View.VISIBLE : View.GONE);
        select.updateSelected(FileSelectionManager.getInstance().contains(file.hashKey()));
        return holder.root;
    }
}
