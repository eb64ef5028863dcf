package z8;

import com.dorrorex.bean.FileBean;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The files that one cleaner search found, with their total size.
 */
public class JunkFileGroup {
    public int type;
    public long totalSize;
    public final CopyOnWriteArrayList<FileBean> files = new CopyOnWriteArrayList<>();

    public static JunkFileGroup fromBeans(ArrayList<FileBean> beans, int type) {
        JunkFileGroup group = new JunkFileGroup();
        group.type = type;
        group.files.addAll(beans);
        for (FileBean bean : beans) {
            group.totalSize += bean.size;
        }
        return group;
    }
}
