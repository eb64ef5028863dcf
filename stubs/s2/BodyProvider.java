// Stand-in for the maker's HTTP engine (UNet): the source of a request body.
package s2;

import java.io.IOException;
import java.io.OutputStream;

public interface BodyProvider {
    /** -1 when not known in advance. */
    long getLength();

    void writeTo(OutputStream out) throws IOException;
}
