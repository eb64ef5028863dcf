package shortlink;

/**
 * The answer of the host's short-link delegate: one of the two per request.
 */
public interface ShortlinkCallback {
    void onSuccess(String shortLink);

    void onFail();
}
