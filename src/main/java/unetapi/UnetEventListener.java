package unetapi;

import com.uc.base.net.adaptor.NetHeaders;

import metrics.HttpConnectionMetrics;

/**
 * What an asynchronous request tells its sender, in this order: status, headers, the whole body,
 * the connection's metrics; or an error (a negative net error code). onRedirect returns true to
 * stop at a redirect instead of following it.
 */
public interface UnetEventListener {
    void onStatusMessage(int statusCode, String protocolVersion, String statusMessage);

    void onHeaderReceived(NetHeaders headers);

    void onBodyReceived(int length, byte[] data);

    void onMetrics(HttpConnectionMetrics metrics);

    void onError(int errorCode, String message);

    boolean onRedirect(String url);
}
