// Stand-in for the maker's HTTP engine (UNet): a request body read from a file.
package s2;

import cc.FileInputSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileBodyProvider implements BodyProvider {
    private final FileInputSource source;

    public FileBodyProvider(FileInputSource source) {
        this.source = source;
    }

    @Override
    public long getLength() {
        return source.length();
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        InputStreamBody body = new InputStreamBody();
        try (InputStream in = source.open()) {
            body.inputStream = in;
            body.writeTo(out);
        }
    }
}
