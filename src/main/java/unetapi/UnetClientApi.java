package unetapi;

import http.UnetRequestApi;

/**
 * An HTTP client that sends requests without waiting; the answers go to its event listener.
 */
public interface UnetClientApi {
    void sendRequest(UnetRequestApi request);

    void sendRequest(UnetRequestApi request, boolean recreate);

    void cancel(UnetRequestApi request);

    void setDataDecompressEventListener(DataDecompressEventListener listener);

    void setFollowProxy(boolean follow);

    void setProxy(String host, int port);

    void setRequestTimeout(int timeout);
}
