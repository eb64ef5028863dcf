/*
 * Singleton crash recorder: saveCrash prepares the directory on first use, then formats device
 * details and the stack trace into one string and writes it to a new timestamped file.
 * getCrashFiles lists the .crash files in that directory, newest first. The directory, the
 * application context and the date format are static and shared by every write. Until a saveCrash
 * finds mounted storage, crashDir stays null and listing returns an empty array.
 */
package com.zalvilor.android.browser.util.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.zalvilor.android.browser.util.DeviceInfoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

/**
 * Writes each Throwable to its own .crash file under /browser/crash/ on external storage, on the
 * calling thread.
 */
public class CrashWriter {
    private static final String TAG = "CrashWriter";
    private static final String fileSuffix = ".crash";
    /**
     * Set only by the getInstance call that creates the singleton; contexts passed later are
     * ignored.
     */
    private static Context appContext;

    private static CrashWriter instance;
    /**
     * Once true it stays true and the directory check is skipped; while false, each saveCrash
     * retries it.
     */
    private boolean crashDirReady = false;

    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
    /**
     * new File(parent, child) joins this under the storage root even though it starts with a
     * slash.
     */
    private static String crashPath = "/browser/crash/";

    private static File crashDir;

    // newest files first
    private Comparator<File> fileComparator = new Comparator<File>() {
        public int compare(File o1, File o2) {
            return compareByModified(o1, o2);
        }

        public int compareByModified(File o1, File o2) {
            // Returns 1 when o1 is older, sorting it after o2; for example, o1 modified at 1000
            // and o2 at 2000 gives 1, so o2 comes first.
            return (o1 == o2) ? 0 : (o1.lastModified() < o2.lastModified() ? 1 : -1);
        }

    };

    private CrashWriter() {}

    private void ensureCrashDir() {
        // Without mounted external storage nothing is created and crashDirReady stays false, so
        // the next saveCrash tries again.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            crashDir = new File(Environment.getExternalStorageDirectory(), crashPath);
            if (!crashDir.exists()) {
                crashDir.mkdirs();
            }

            // mkdirs can fail without throwing, so existence is checked again before the directory
            // is marked ready.
            if (!crashDir.exists()) {
                Logger.warn(TAG, "create crash Folder failed," +
                    "please check the path : " + crashDir.getAbsolutePath());
                return;
            }

            crashDirReady = true;
        } else {
            Logger.warn(TAG, "sdcard unmounted,skip dump exception!");
            return;
        }
    }

    public static CrashWriter getInstance(Context context) {
        synchronized (CrashWriter.class) {
            if (instance == null) {
                appContext = context;
                instance = new CrashWriter();
            }
            return instance;
        }
    }

    protected boolean deleteFile(File file) {
        boolean deleted = file.delete();
        if (!deleted) {
            Logger.warn(TAG, "unable to delete " + file.getAbsolutePath());
        }

        return deleted;
    }

    /**
     * run() is called directly, not on a new thread, so the file is complete before this returns.
     * This lets CrashHandler write it before the default handler takes over.
     */
    public void saveCrash(Throwable paramThrowable) {
        if (!crashDirReady) {
            ensureCrashDir();
        }

        if (crashDirReady) {
            new FileRunnable(paramThrowable).run();
        }
    }

    /**
     * Writes three "Label:value" lines, such as "OS Version:" followed by Build.VERSION.RELEASE,
     * ahead of the stack trace.
     */
    private static void writeDeviceInfo(Context context, PrintWriter writer) {
        writer.print("App Version:");
        writer.println(DeviceInfoUtils.getVersionCode(context));

        writer.print("OS Version:");
        writer.println(Build.VERSION.RELEASE);

        writer.print("Vendor:");
        writer.println(Build.MANUFACTURER);
    }

    public File[] getCrashFiles() {
        File[] files = listCrashFilesInDir();
        // listCrashFilesInDir never returns null, so the sort always gets an array.
        Arrays.sort(files, fileComparator);
        return files;
    }

    public File[] getCrashFilesList() {
        return getCrashFiles();
    }

    public File getCrashDir() {
        return crashDir;
    }

    /**
     * Returns an empty array, never null, when crashDir is unset, missing or not a directory, or
     * when listFiles returns null on an I/O error.
     */
    protected File[] listCrashFilesInDir() {
        File dir = crashDir;
        File[] files = null;
        if (dir == null) {
            return new File[0];
        }
        if (!dir.exists()) {
            Logger.warn(TAG, dir.getAbsolutePath() + "does not exist!");
            files = new File[0];
            return files;
        }

        if (!dir.isDirectory()) {
            Logger.warn(TAG, dir.getAbsolutePath() + "is not dictory!");
            files = new File[0];
            return files;
        }

        files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(fileSuffix);
            }
        });

        return files != null ? files : new File[0];
    }

    private static class FileRunnable implements Runnable {
        private Throwable throwable;

        public FileRunnable(Throwable throwable) {
            this.throwable = throwable;
        }

        @Override
        public void run() {
            StringBuffer sb = new StringBuffer();
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            writeDeviceInfo(appContext, pw);
            // printStackTrace also prints the chain of causes, after the device lines.
            throwable.printStackTrace(pw);
            pw.close();

            String result = sb.append(sw.toString()).toString();
            FileOutputStream outputStream = null;
            try {
                long timestamp = System.currentTimeMillis();
                String time = dateFormat.format(new Date());
                // Name is "<yyyy-MM-dd HH-mm-ss>-<epoch millis>.crash". The millis part keeps two
                // crashes in the same second from sharing a name.
                String fileName = time + "-" + timestamp + fileSuffix;

                // Recreates the directory if it was removed after ensureCrashDir ran, and gives up
                // without writing if that fails.
                if (!crashDir.exists() && !crashDir.mkdirs()) {
                    return;
                }

                if (!crashDir.exists()) {
                    return;
                }

                outputStream = new FileOutputStream(
                    crashDir + File.separator + fileName);
                // getBytes uses the platform default charset.
                outputStream.write(result.toString().getBytes());
                outputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                Logger.warn(TAG, "fail to write throwable info to sdcard");
            } finally {
                // Closing in finally releases the file even when write or flush throws.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
