// Stand-in for the maker's HTTP engine (UNet): a request's body, written out while the request
// is sent (the executor is the one the engine would read the body on; here it is written on the
// request's own thread).
package s2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;

public class RequestBody {
    private final BodyProvider provider;

    public RequestBody(BodyProvider provider, ExecutorService executor) {
        this.provider = provider;
    }

    public long getLength() {
        return provider.getLength();
    }

    public void writeTo(OutputStream out) throws IOException {
        provider.writeTo(out);
    }
}
