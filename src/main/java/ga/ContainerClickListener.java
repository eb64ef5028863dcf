package ga;

import android.view.View;

import com.dorrorex.bean.RecordBean;
import com.dorrorex.u4_ui.home.ui.view.FileSelectPopuWindow;

import selection.FileSelectionManager;

/**
 * The "empty all" / "select all" row of the list of picked files: drops every listed file, or
 * picks them all again.
 */
public class ContainerClickListener implements View.OnClickListener {
    private final FileSelectPopuWindow window;

    public ContainerClickListener(FileSelectPopuWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        FileSelectionManager selection = FileSelectionManager.getInstance();
        boolean drop = window.allSelected;
        for (Object item : window.files) {
            RecordBean record = (RecordBean) item;
            if (record.flags != -22 && selection.contains(record.hashKey()) == drop) {
                selection.toggle(record);
            }
        }
    }
}
