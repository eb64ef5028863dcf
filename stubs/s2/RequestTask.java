// Stand-in for the maker's HTTP engine (UNet): runs a request over HttpURLConnection - proxy from
// the manager's delegate, headers, body, timeouts, redirects (followed here when the request
// says so, else handed to the callback) - and reports each step to the callback through the
// executor.
package s2;

import com.uc.base.net.unet.ProxyInfo;

import core.UnetException;
import core.UnetRequestDelegate;

import impl.UnetResponseData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import r2.UnetRequest;

public class RequestTask implements Runnable {
    private static final int MAX_REDIRECTS = 20;
    private final UnetRequestParams request;
    private final Executor executor;
    private final UnetRequest.UnetCallback callback;

    public RequestTask(UnetRequestParams request, Executor executor, UnetRequest.UnetCallback callback) {
        this.request = request;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void run() {
        request.task = this;
        request.finished = false;
        open(request.url, 0);
    }

    void open(String url, int redirects) {
        UnetResponseData data = new UnetResponseData(url);
        request.current = data;
        try {
            URL target = new URL(url);
            HttpURLConnection c = (HttpURLConnection) target.openConnection(proxyFor(url));
            request.connection = c;
            if (request.isCanceled()) {
                return;
            }
            long start = System.currentTimeMillis();
            c.setInstanceFollowRedirects(false);
            if (request.connectTimeout > 0) {
                c.setConnectTimeout(request.connectTimeout);
            }
            if (request.requestTimeout > 0) {
                c.setReadTimeout(request.requestTimeout);
            }
            c.setRequestMethod(request.method != null ? request.method : "GET");
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers) {
                    c.addRequestProperty(header.getKey(), header.getValue());
                }
            }
            long sent = 0;
            if (request.body != null) {
                c.setDoOutput(true);
                sent = request.body.getLength();
                if (sent >= 0) {
                    c.setFixedLengthStreamingMode(sent);
                }
                try (OutputStream out = c.getOutputStream()) {
                    request.body.writeTo(out);
                }
            }
            data.statusCode = c.getResponseCode();
            long elapsed = System.currentTimeMillis() - start;
            data.statusMessage = c.getResponseMessage();
            for (Map.Entry<String, List<String>> field : c.getHeaderFields().entrySet()) {
                if (field.getKey() == null) {
                    data.statusLine = field.getValue().isEmpty() ? null : field.getValue().get(0);
                    continue;
                }
                for (String value : field.getValue()) {
                    data.headers.add(field.getKey(), value);
                }
            }
            int port = target.getPort() >= 0 ? target.getPort() : target.getDefaultPort();
            data.metricValues = new String[] {"", String.valueOf(elapsed), "", "", String.valueOf(elapsed),
                    String.valueOf(Math.max(sent, 0)), "0", "1", "", "", target.getHost(), url, "", String.valueOf(port)};
            String location = c.getHeaderField("Location");
            if (data.statusCode / 100 == 3 && location != null) {
                String next = new URL(target, location).toString();
                data.location = next;
                c.disconnect();
                if (!request.autoFollowRedirect) {
                    request.pendingRedirect = next;
                    post(() -> callback.onRedirectReceived(request, data, next));
                } else if (redirects >= MAX_REDIRECTS) {
                    fail(data, new UnetException("too many redirects", null, UnetException.ERR_TOO_MANY_REDIRECTS));
                } else {
                    open(next, redirects + 1);
                }
                return;
            }
            InputStream body = data.statusCode >= 400 ? c.getErrorStream() : c.getInputStream();
            data.inputStream = body != null ? body : new ByteArrayInputStream(new byte[0]);
            request.response = data;
            post(() -> callback.onResponseStarted(request, data));
        } catch (IOException e) {
            if (!request.isCanceled()) {
                fail(data, UnetException.of(e));
            }
        }
    }

    private Proxy proxyFor(String url) {
        UnetRequestDelegate delegate = request.manager.getRequestDelegate();
        ProxyInfo info = delegate != null ? delegate.generateProxyInfo(url) : null;
        String address = info != null ? info.proxyAddress : null;
        int colon = address != null ? address.lastIndexOf(':') : -1;
        if (colon <= 0) {
            return Proxy.NO_PROXY;
        }
        try {
            return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1))));
        } catch (IllegalArgumentException e) {
            return Proxy.NO_PROXY;
        }
    }

    void readCompleted(UnetResponseData data, ByteBuffer buffer) {
        post(() -> callback.onReadCompleted(request, data, buffer));
    }

    void succeed(UnetResponseData data) {
        request.finished = true;
        post(() -> callback.onSucceeded(request, data));
    }

    void fail(UnetResponseData data, UnetException error) {
        request.finished = true;
        post(() -> callback.onFailed(request, data, error));
    }

    void abort(UnetResponseData data) {
        fail(data, new UnetException("request canceled", null, UnetException.ERR_ABORTED));
    }

    private void post(Runnable step) {
        executor.execute(step);
    }
}
