/*
 * Declares a seekable, interruptible byte source that reads into a byte array or a ByteBuffer and
 * is closed when done.
 */
package com.MelvaLor.Apollo.transform;

import com.MelvaLor.Apollo.annotations.Keep;

import java.nio.ByteBuffer;

@Keep
public interface IMediaFileReader {
    void close();

    long getReadPosition();

    void interrupt();

    int read(ByteBuffer byteBuffer, int size);

    int read(byte[] buffer, int size);

    boolean seek(long position);
}
