// Stand-in for the maker's HTTP engine (UNet): a file that a request body is read from.
package cc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileInputSource {
    private final File file;

    public FileInputSource(File file) {
        this.file = file;
    }

    public long length() {
        return file.length();
    }

    public InputStream open() throws IOException {
        return new FileInputStream(file);
    }
}
