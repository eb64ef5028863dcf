// Stand-in for the maker's HTTP engine (UNet): a request body read from a stream.
package s2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamBody implements BodyProvider {
    public long contentLength = -1;
    public InputStream inputStream;

    @Override
    public long getLength() {
        return contentLength;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] chunk = new byte[8192];
        int n;
        while ((n = inputStream.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
    }
}
