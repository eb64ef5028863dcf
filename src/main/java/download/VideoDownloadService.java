package download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.uc.framework.uac.impl.ContextHolder;

/**
 * Saves a feed video to the device's downloads through the system download manager.
 */
public class VideoDownloadService {

    /**
     * Starts the download of url into the public downloads folder, named after the video id; false
     * when the download manager takes no such address.
     */
    public boolean downloadVideo(String url, String videoId) {
        DownloadManager manager = (DownloadManager) ContextHolder.appContext
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (IllegalArgumentException e) {
            return false;
        }
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoId + ".mp4");
        manager.enqueue(request);
        return true;
    }
}
