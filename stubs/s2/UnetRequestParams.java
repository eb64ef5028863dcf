// Stand-in for the maker's HTTP engine (UNet): one request with everything the engine needs to
// run it, and its state while it runs (connection, pending redirect, body being read).
package s2;

import com.alibaba.mbg.unet.UnetManager;

import core.UnetException;
import core.UnetResponse;

import impl.UnetResponseData;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import r2.UnetRequest;

public class UnetRequestParams extends UnetRequest {
    public final UnetManager manager;
    public String url;
    /** Null means GET. */
    public String method;
    public List<Map.Entry<String, String>> headers;
    public RequestBody body;
    public int loadFlags;
    public int connectTimeout;
    public int requestTimeout;
    public boolean autoFollowRedirect;
    public boolean cookieEnable = true;
    public boolean async;
    public String logTag;
    public UnetCallback callback;
    public UnetCallback syncCallback;
    public volatile UnetException syncException;
    public volatile UnetResponse response;
    public final Object syncLock = new Object();

    volatile RequestTask task;
    volatile HttpURLConnection connection;
    volatile UnetResponseData current;
    volatile String pendingRedirect;
    volatile boolean finished;
    private volatile boolean canceled;

    public UnetRequestParams(UnetManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    /** Makes the header list ready to take headers. */
    public void prepare() {
        if (headers == null) {
            headers = new ArrayList<>();
        }
    }

    boolean isCanceled() {
        return canceled;
    }

    @Override
    public void read(final ByteBuffer buffer) {
        final RequestTask task = this.task;
        manager.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                UnetResponseData data = current;
                try {
                    byte[] chunk = new byte[buffer.remaining()];
                    int n = data.inputStream.read(chunk);
                    if (n < 0) {
                        data.inputStream.close();
                        task.succeed(data);
                        return;
                    }
                    buffer.put(chunk, 0, n);
                    data.receivedBytes.addAndGet(n);
                    task.readCompleted(data, buffer);
                } catch (IOException e) {
                    task.fail(data, UnetException.of(e));
                }
            }
        });
    }

    @Override
    public void followRedirect() {
        String next = pendingRedirect;
        RequestTask task = this.task;
        if (next != null && task != null && !canceled) {
            pendingRedirect = null;
            task.open(next, 0);
        }
    }

    /** Stops the request; one that has not finished fails with ERR_ABORTED. */
    @Override
    public void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
        RequestTask task = this.task;
        if (task != null && !finished) {
            task.abort(current);
        }
    }

    /** Wakes the caller of a synchronous request when the response has started or the request failed. */
    public class SyncCallback extends UnetCallback {
        @Override
        public void onResponseStarted(UnetRequest request, UnetResponse info) {
            done(info, null);
        }

        @Override
        public void onRedirectReceived(UnetRequest request, UnetResponse info, String newLocationUrl) {
            done(info, null);
        }

        @Override
        public void onReadCompleted(UnetRequest request, UnetResponse info, ByteBuffer buffer) {
        }

        @Override
        public void onSucceeded(UnetRequest request, UnetResponse info) {
        }

        @Override
        public void onFailed(UnetRequest request, UnetResponse info, UnetException error) {
            done(info, error);
        }

        private void done(UnetResponse info, UnetException error) {
            synchronized (syncLock) {
                response = info;
                syncException = error;
                syncLock.notifyAll();
            }
        }
    }

    /** Runs callbacks on the thread that finished the step. */
    public static class InlineExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }
}
