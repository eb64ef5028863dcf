package com.uc.base.net.unet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HttpResponseBody {

    private final InputStream stream;

    HttpResponseBody(InputStream stream) {
        this.stream = stream;
    }

    /**
     * Reads the whole body on the calling thread, as UTF-8.
     */
    public String syncBodyStreamString() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        try {
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        return out.toString("UTF-8");
    }
}
