package videocache;

/**
 * Where a played video is kept on the device: its address and the local copy, if any.
 */
public class VideoCacheInfo {
    public final String originUrl;
    public final String localUrl;

    public VideoCacheInfo(String originUrl, String localUrl) {
        this.originUrl = originUrl;
        this.localUrl = localUrl;
    }
}
