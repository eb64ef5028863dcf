// Stand-in for the maker's HTTP engine (UNet): a request as the engine runs it (see
// s2.UnetRequestParams), and the callback that follows it.
package r2;

import core.UnetException;
import core.UnetResponse;

import java.nio.ByteBuffer;

public abstract class UnetRequest {

    /** Fills the buffer with the next part of the body; onReadCompleted or onSucceeded follows. */
    public abstract void read(ByteBuffer buffer);

    public abstract void followRedirect();

    public abstract void cancel();

    /**
     * A request's course: onResponseStarted (or onRedirectReceived when redirects are not
     * followed), onReadCompleted per read, onSucceeded at the end of the body; or onFailed.
     */
    public abstract static class UnetCallback {
        public abstract void onResponseStarted(UnetRequest request, UnetResponse info);

        public abstract void onRedirectReceived(UnetRequest request, UnetResponse info, String newLocationUrl);

        public abstract void onReadCompleted(UnetRequest request, UnetResponse info, ByteBuffer buffer);

        public abstract void onSucceeded(UnetRequest request, UnetResponse info);

        public abstract void onFailed(UnetRequest request, UnetResponse info, UnetException error);
    }
}
