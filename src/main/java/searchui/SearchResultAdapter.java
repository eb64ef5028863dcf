package searchui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bz.AppContext;

import com.dorrorex.bean.FileBean;
import com.dorrorex.u4_ui.home.ui.view.SelectView;
import com.mini.browser.R;

import java.util.ArrayList;
import java.util.HashMap;

import oa.SkinManager;

import ra.FileIconLoader;

import searchapi.SearchCallback;

import selection.FileSelectionManager;

import ta.ViewHolder;

import util.SizeFormatter;

/**
 * The files that a search found: first those of the kind that the search was opened for
 * (fileType, a FileBean.type; 0 for all), then the others (extraList). A tap picks a file.
 */
public class SearchResultAdapter extends BaseAdapter {
    public ArrayList<FileBean> dataList;
    /** Results by keyword, so a keyword searched before shows at once. */
    public HashMap<String, ArrayList<FileBean>> stateMap;
    public int fileType;
    public ArrayList<FileBean> extraList;
    public SearchCallback callback;

    public void setResults(String keyword, ArrayList<FileBean> results) {
        stateMap.put(keyword, results);
        dataList.clear();
        extraList.clear();
        for (FileBean file : results) {
            (fileType == 0 || file.type == fileType ? dataList : extraList).add(file);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size() + extraList.size();
    }

    @Override
    public FileBean getItem(int position) {
        return position < dataList.size() ? dataList.get(position) : extraList.get(position - dataList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.inflate(AppContext.context, convertView, parent, R.layout.swof_item_file);
        final FileBean file = getItem(position);
        SkinManager skin = SkinManager.SkinManagerHolder.instance;
        FileIconLoader.load((ImageView) holder.findView(R.id.file_icon), file, true);
        TextView name = (TextView) holder.findView(R.id.file_name);
        name.setText(file.name);
        name.setTextColor(skin.getColor("darkgray"));
        TextView info = (TextView) holder.findView(R.id.file_info);
        info.setText(file.folder ? file.filePath : SizeFormatter.formatSize(file.size));
        info.setTextColor(skin.getColor("gray"));
        SelectView select = (SelectView) holder.findView(R.id.file_select);
        select.setVisibility(file.folder ? View.GONE : View.VISIBLE);
        select.updateSelected(FileSelectionManager.getInstance().contains(file.hashKey()));
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (file.folder) {
                    return;
                }
                FileSelectionManager.getInstance().toggle(file);
                callback.updateEmptyView(FileSelectionManager.getInstance().selectedCount == 0);
            }
        });
        return holder.root;
    }
}
