package k90;

import com.dorrorex.bean.FileBean;

import java.util.ArrayList;

/**
 * The files the file manager shows, by its types (see filelist.FileLister), for the browser.
 */
public interface FileDataSource {
    ArrayList<FileBean> getFiles(int type, String path);
}
