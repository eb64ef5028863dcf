/*
 * Static helpers that probe the device: whether an su binary exists in fixed directories, how
 * closely two locales agree, total memory from /proc/meminfo, internal and external storage
 * capacity through StatFs, mounted removable volumes through reflective StorageManager calls, and
 * the CPU name from /proc/cpuinfo. The methods share no state and can be called in any order. The
 * storage, removable-volume, CPU and su-path probes catch failures and return 0, false or an empty
 * string instead of throwing.
 */
package com.zalvilor.android.browser.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.ralsadex.tlog.utils.InvokeUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public final class SystemUtils {
    /**
     * True if a file named su exists in any of three fixed directories; hasSuBinaryInPaths checks
     * a longer list.
     */
    public static boolean hasSuBinary() {
        return (new File("/system/bin/su")).exists() || (new File("/system/xbin/su")).exists() || (new File("/data/bin/su")).exists();
    }

    /**
     * Two locales count as the same when they are the same reference, or when both are non-null
     * with equal language and equal country. A null paired with a non-null gives false, and
     * variant is ignored, so en_US and en_US_POSIX match.
     */
    public static boolean isSameLocale(Locale param0, Locale param1){
        boolean flag = false;
        if(param0 != param1){
            if(param0 == null || param1 == null)
                return flag;
            else {
                boolean l = param0.getLanguage().equals(param1.getLanguage());
                if(!l){
                    return flag;
                }
                else {
                    boolean l1 = TextUtils.equals(param0.getCountry(), param1.getCountry());
                    if(!l1){
                        return flag;
                    }
                    else {
                        return true;
                    }
                }
            }
        }
        else {
            flag = true;
        }
        return flag;
    }
    /**
     * Match levels returned by compareLocales, where a higher value means a closer match.
     */
    public static final int NO_MATCH = 0;
    public static final int LANGUAGE_MATCH = 1;
    public static final int COUNTRY_MATCH = 2;
    public static final int SAME_LOCALE = 3;

    /**
     * Full equality or isSameLocale yields SAME_LOCALE; otherwise language is compared before
     * country, ignoring case. For example, en_US against en_GB gives LANGUAGE_MATCH, fr_CA against
     * en_CA gives COUNTRY_MATCH, and de_DE against it_IT gives NO_MATCH. current must be non-null
     * because equals is called on it.
     */
    public static int compareLocales(Locale current, Locale other){
        if(!current.equals(other) && !isSameLocale(current, other)){
            if(current.getLanguage().equalsIgnoreCase(other.getLanguage())){
                return LANGUAGE_MATCH;
            }
            else {
                return current.getCountry().equalsIgnoreCase(other.getCountry())?COUNTRY_MATCH:NO_MATCH;
            }
        }
        else {
            return SAME_LOCALE;
        }
    }

    /**
     * Takes the second whitespace-separated token of the first line of /proc/meminfo, so a line
     * such as "MemTotal: 3875000 kB" yields 3875000, in kilobytes. If the file cannot be opened or
     * is empty, line stays null and the result is 0.
     */
    public static long getTotalMemory(Context context) {
        long result = 0;
        String line = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader( "/proc/meminfo" );
            BufferedReader localBufferedReader = new BufferedReader( fileReader, 8192);
            line = localBufferedReader.readLine();
            String[] tempArray = line.split( "\\s+" );
            line = tempArray[1];
            localBufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the underlying reader on every path, including when an exception occurs
            // before the buffered reader was closed.
            Streams.closeQuietly(fileReader);
        }
        if(null != line){
            result = Long.valueOf(line).longValue();
        }
        return result;
    }

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mounted volume reports false.
     */
    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Checks whether a removable storage volume is mounted.
     */
    public static boolean hasMountedRemovableStorage(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // getVolumeList, isRemovable, getPath and getVolumeState are called by name through
            // InvokeUtil. The loop stops at the first removable volume whose state is
            // MEDIA_MOUNTED, and any reflective failure is logged and reported as false.
            Object[] volumes =  (Object[])InvokeUtil.invokeMethod(sm, "getVolumeList", new Object[0]);
            if (volumes != null) {
                for (int i = 0,len = volumes.length; i < len; i++) {
                    Object volume = volumes[i];
                    boolean isRemoval = (Boolean)InvokeUtil.invokeMethod(volume, "isRemovable", new Object[0]);
                    if (isRemoval) {
                        String vs = (String)InvokeUtil.invokeMethod(sm, "getVolumeState", new Object[]{
                                (String) InvokeUtil.invokeMethod(volume, "getPath", new Object[0])});
                        if (vs.equals(Environment.MEDIA_MOUNTED)) {
                            return true;
                        }
                    }

                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Capacity of the data partition, computed as block size times block count. The block size is
     * held in a long, so the product is computed in 64 bits. Any exception gives 0.
     */
    public static long getInternalStorageTotal() {
        try {
            long total=0;
            File intenalFileDir = Environment.getDataDirectory();
            StatFs intStat = new StatFs(intenalFileDir.getPath());
            long intBlockSize = intStat.getBlockSize();
            total = intBlockSize * intStat.getBlockCount();
            return total;
        } catch (Exception e) {}
        return 0l;
    }
    /**
     * Returns 0 when external storage is not mounted or when StatFs fails.
     */
    public static long getExternalStorageTotal() {
        boolean isHas = isExternalStorageMounted();
        try {
            if (isHas){
                      File sdcardDir = Environment.getExternalStorageDirectory();
                      long sdTotal = 0;
                      long blockSize = 0;
                      long blockCount = 0;
                      StatFs sf = new StatFs(sdcardDir.getPath());
                      // From API 18 the long getters are used; earlier levels only offer the int
                      // getters, whose results are widened to long before multiplying.
                      if (Build.VERSION.SDK_INT >= 18) {
                                      blockSize = sf.getBlockSizeLong();
                                      blockCount = sf.getBlockCountLong();
                                      sdTotal = blockSize * blockCount;
                      } else {
                                      blockSize = sf.getBlockSize();
                                      blockCount = sf.getBlockCount();
                                      sdTotal = blockSize * blockCount;
                      }
                return sdTotal;
            }
        } catch (Exception e) {}
        return 0l;
    }

    /**
     * Splits the first line of /proc/cpuinfo at the first colon followed by whitespace and returns
     * the text after it, so "Processor\t: ARMv7 rev 1" gives "ARMv7 rev 1". A missing file, an
     * empty file or a line without that separator gives an empty string.
     */
    public static String getCpuName(){
        FileReader fr = null;
        BufferedReader br = null;
        String line = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            line = br.readLine();
            String[] cpu_inf = line.split(":\\s+", 2);;
            return cpu_inf[1];
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Runs even after the return inside try, so both readers are closed on every path.
            Streams.closeQuietly(br);
            Streams.closeQuietly(fr);
        }
        return "";
    }

    /**
     * Looks for su in five system and vendor directories and returns true at the first one that
     * exists.
     */
    public static boolean hasSuBinaryInPaths() {
        String[] paths = { "/system/bin/", "/system/xbin/","/system/sbin/", "/sbin/", "/vendor/bin/" };
        try
        {
            for (int i = 0; i < paths.length; i++)
            {
                File file = new File(paths[i] + "su");
                if ((file != null) && (file.exists())) {
                    return true;
                }
            }
            return false;
        }
        catch (Exception e) {}
        return false;
    }
}
