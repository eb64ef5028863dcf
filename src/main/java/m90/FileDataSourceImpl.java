package m90;

import bz.AppContext;

import com.dorrorex.bean.FileBean;

import filelist.FileLister;

import java.util.ArrayList;

import k90.FileDataSource;

/**
 * The file manager's files, read from the storage as its lists read them.
 */
public final class FileDataSourceImpl implements FileDataSource {
    public static FileDataSource create() {
        return new FileDataSourceImpl();
    }

    @Override
    public ArrayList<FileBean> getFiles(int type, String path) {
        return FileLister.list(AppContext.context, type, path);
    }
}
