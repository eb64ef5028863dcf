package filelist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.dorrorex.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import m9.TransferManager;

/**
 * The files of a kind, by the file manager's types (1 received, 2 apps, 3 videos, 4 music,
 * 5 photos, 6 all that are none of 2 to 5, 8 archives, 9 documents, 11 web pages, 14 other), or the
 * entries of a folder (types 0 and 16), as list items.
 */
public final class FileLister {
    private static final List<String> VIDEO = Arrays.asList("mp4", "mkv", "avi", "3gp", "mov", "webm");
    private static final List<String> MUSIC = Arrays.asList("mp3", "aac", "m4a", "wav", "ogg", "flac", "amr");
    private static final List<String> PHOTO = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> ARCHIVE = Arrays.asList("zip", "rar", "7z", "tar", "gz");
    private static final List<String> DOC = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");
    private static final List<String> WEBPAGE = Arrays.asList("html", "htm", "mht", "mhtml");
    private static final int MAX_DEPTH = 6;

    private FileLister() {
    }

    /** The storage that the file manager shows; "/" stands for it. */
    public static File root() {
        return Environment.getExternalStorageDirectory();
    }

    public static ArrayList<FileBean> list(Context context, int type, String path) {
        switch (type) {
            case 0:
            case 16:
                File folder = path == null || "/".equals(path) ? root() : new File(path);
                return folder(folder, type == 16);
            case 1:
                return folder(TransferManager.receiveDir(), false);
            case 2:
                return apps(context);
            default:
                ArrayList<FileBean> files = new ArrayList<>();
                scan(root(), type, files, 0);
                sort(files);
                return files;
        }
    }

    /**
     * The kind of a file by its name, as a picked file carries it (FileBean.type): 1 music,
     * 2 video, 5 photo, 6 app, 14 archive, 15 document, 16 web page, 0 other.
     */
    public static int categoryOf(String name) {
        String lower = name.toLowerCase(Locale.US);
        String ext = lower.substring(lower.lastIndexOf('.') + 1);
        if ("apk".equals(ext)) {
            return 6;
        }
        List<?>[] kinds = {VIDEO, MUSIC, PHOTO, ARCHIVE, DOC, WEBPAGE};
        int[] categories = {2, 1, 5, 14, 15, 16};
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i].contains(ext)) {
                return categories[i];
            }
        }
        return 0;
    }

    /** The kind of file that a list type shows, as categoryOf gives it; -1 for "all other". */
    public static int categoryOfType(int type) {
        int[] types = {2, 3, 4, 5, 8, 9, 11, 14};
        int[] categories = {6, 2, 1, 5, 14, 15, 16, 0};
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                return categories[i];
            }
        }
        return -1;
    }

    public static FileBean bean(File file) {
        FileBean bean = new FileBean();
        bean.filePath = file.getPath();
        bean.name = file.getName();
        bean.folder = file.isDirectory();
        bean.size = bean.folder ? 0 : file.length();
        bean.modifiedTime = file.lastModified();
        bean.type = bean.folder ? 0 : categoryOf(bean.name);
        String[] children = bean.folder ? file.list() : null;
        bean.childCount = children == null ? 0 : children.length;
        return bean;
    }

    /** Folders first, then files, each by name. */
    private static ArrayList<FileBean> folder(File folder, boolean foldersOnly) {
        ArrayList<FileBean> items = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isHidden() && (!foldersOnly || file.isDirectory())) {
                    items.add(bean(file));
                }
            }
        }
        sort(items);
        return items;
    }

    private static void scan(File folder, int type, ArrayList<FileBean> out, int depth) {
        File[] files = folder.listFiles();
        if (files == null || depth > MAX_DEPTH) {
            return;
        }
        for (File file : files) {
            if (file.isHidden()) {
                continue;
            }
            if (file.isDirectory()) {
                scan(file, type, out, depth + 1);
                continue;
            }
            int kind = categoryOf(file.getName());
            int wanted = categoryOfType(type);
            if (kind == wanted || (wanted == -1 && kind != 1 && kind != 2 && kind != 5 && kind != 6)) {
                out.add(bean(file));
            }
        }
    }

    private static ArrayList<FileBean> apps(Context context) {
        ArrayList<FileBean> items = new ArrayList<>();
        PackageManager manager = context.getPackageManager();
        for (ApplicationInfo app : manager.getInstalledApplications(0)) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || app.sourceDir == null) {
                continue;
            }
            FileBean bean = bean(new File(app.sourceDir));
            bean.name = app.loadLabel(manager) + ".apk";
            bean.type = 6;
            items.add(bean);
        }
        sort(items);
        return items;
    }

    private static void sort(ArrayList<FileBean> items) {
        Collections.sort(items, new Comparator<FileBean>() {
            @Override
            public int compare(FileBean a, FileBean b) {
                if (a.folder != b.folder) {
                    return a.folder ? -1 : 1;
                }
                return a.name.compareToIgnoreCase(b.name);
            }
        });
    }
}
