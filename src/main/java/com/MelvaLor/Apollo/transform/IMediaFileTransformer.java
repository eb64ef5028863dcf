/*
 * Declares a transformer that is prepared from a URL and headers and then serves named local
 * files. Callers request byte ranges or open readers on them, query file info, completion and
 * available ranges, and receive events through info and statistics listeners until release.
 */
package com.MelvaLor.Apollo.transform;

import com.MelvaLor.Apollo.annotations.Keep;

import java.util.List;
import java.util.Map;

@Keep
public interface IMediaFileTransformer {
    public static final int MESSAGE_TYPE_FILE_AVAILABLE_RANGES_UPDATE = 2;
    public static final int MESSAGE_TYPE_FILE_PROCESS_COMPLETED = 3;
    public static final int MESSAGE_TYPE_PREPARE_FINISHED = 1;
    public static final int PREPARE_EMPTY_URL = 1;
    public static final int PREPARE_INTERNAL_ERROR = 2;
    public static final int PREPARE_RESULT_SUCCEEDED = 0;

    long getFileAvailableRanges(String path, List<Long> offsetSizePair);

    LocalFileInfo getFileInfo(String fileName);

    boolean isFileCompleted(String fileName);

    boolean prepare(String url, Map<String, String> headers);


    void prepareAsync(String url, Map<String, String> headers);

    /**
     * Callbacks carry an int what code plus one long argument, the URL and the headers.
     */
    public interface OnInfoListener {
        void onInfo(IMediaFileTransformer transformer, int what, long arg1, String url, Map<String, String> headers);
    }

    public interface OnStatisticsListener {
        void onStatistics(IMediaFileTransformer transformer, Map<String, String> data);
    }


    void release();

    IMediaFileReader requestAndOpenFile(String fileName, long offset, long size);

    /**
     * Adds an extraFlags value to the ranged open; MediaFileTransformer passes 0 for it in the
     * three-argument form.
     */
    IMediaFileReader requestAndOpenFile(String fileName, long offset, long size, int extraFlags);

    boolean requestFile(String fileName, long offset, long size);

    void setMediaFilePlaySpeed(float speed);

    void setOnInfoListener(OnInfoListener listener);

    void setOnStatisticsListener(OnStatisticsListener listener);
}
