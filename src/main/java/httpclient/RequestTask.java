package httpclient;

import java.util.List;

/**
 * One request, run by the thread it is posted to.
 */
public final class RequestTask implements Runnable {
    private final HttpRequester mRequester;
    private final int mMethod;
    private final String mUrl;
    private final List<HttpRequester.Header> mHeaders;
    private final HttpRequester.Callback mCallback;
    private final HttpRequester.ResponseParser mParser;

    public RequestTask(HttpRequester requester, int method, String url, List<HttpRequester.Header> headers,
                       HttpRequester.Callback callback, HttpRequester.ResponseParser parser) {
        mRequester = requester;
        mMethod = method;
        mUrl = url;
        mHeaders = headers;
        mCallback = callback;
        mParser = parser;
    }

    @Override
    public void run() {
        mRequester.execute(mMethod, mUrl, mHeaders, mCallback, mParser);
    }
}
