package hf0;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import gf0.ReportInfo;
import sg0.ResponseResult;
import support.JsTagDecoder;

/**
 * One kind of stat batch: its name, the address its files are posted to, how the server's
 * answer is judged, and the folder its files wait in.
 */
public interface UploadDelegate {
    String getName();

    /**
     * @param response null when the server could not be reached
     * @param fileCount how many files the upload carried
     */
    boolean checkUpload(ResponseResult response, int fileCount);

    String getUrl();

    ReportInfo getReportInfo();

    /** Files of this batch wait under the app's files dir, in union_stat/&lt;name&gt;. */
    default Storage getStorage() {
        return new Storage(Storage.dirFor(getName()));
    }

    final class Storage {
        public final File dir;

        public Storage(File dir) {
            this.dir = dir;
        }

        public static File dirFor(String name) {
            return new File(JsTagDecoder.context.getFilesDir(), "union_stat/" + name);
        }

        /** The waiting files, oldest name first; empty when there are none. */
        public ArrayList<File> listFiles() {
            File[] files = dir.listFiles();
            ArrayList<File> out = new ArrayList<>();
            if (files != null) {
                Arrays.sort(files);
                out.addAll(Arrays.asList(files));
            }
            return out;
        }
    }
}
