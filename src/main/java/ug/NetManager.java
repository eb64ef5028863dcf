package ug;

import java.util.Collections;
import java.util.HashMap;

import dispatch.EventDispatcher;
import h70.NetRequest;
import httpclient.HttpRequester;
import vc.HttpSuccess;
import wg.NetError;

/**
 * Sends the feed module's requests: each is posted on the worker thread and its callback hears
 * the answer on the main thread.
 */
public final class NetManager {
    private static final NetManager sInstance = new NetManager();

    private NetManager() {
    }

    public static NetManager getInstance() {
        return sInstance;
    }

    /** Queues the request; false when it has no address. */
    public boolean send(final NetRequest request) {
        if (request.url == null || request.url.isEmpty()) {
            return false;
        }
        EventDispatcher.post(1, () -> HttpRequester.getInstance().execute(
                request.body != null ? HttpRequester.METHOD_POST : HttpRequester.METHOD_GET, request.url,
                request.encoding != null ? Collections.singletonList(new HttpRequester.Header("Accept-Encoding", request.encoding)) : null,
                new HttpRequester.Callback() {
                    @Override
                    public void onStart(String url) {
                    }

                    @Override
                    public void onResponse(String url, int code, int length, HashMap headers, byte[] bytes, String body) {
                        EventDispatcher.post(2, () -> {
                            if (code == 200) {
                                request.callback.onSuccess(new HttpSuccess(request.tag, body));
                            } else {
                                request.callback.onError(new NetError(code));
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                }, String::new));
        return true;
    }
}
