// Stand-in for the maker's HTTP engine (UNet): a request body held in memory.
package s2;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class ByteBufferBody implements BodyProvider {
    private final ByteBuffer buffer;

    public ByteBufferBody(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public long getLength() {
        return buffer.remaining();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        ByteBuffer copy = buffer.duplicate();
        byte[] chunk = new byte[Math.min(8192, Math.max(1, copy.remaining()))];
        while (copy.hasRemaining()) {
            int n = Math.min(chunk.length, copy.remaining());
            copy.get(chunk, 0, n);
            out.write(chunk, 0, n);
        }
    }
}
