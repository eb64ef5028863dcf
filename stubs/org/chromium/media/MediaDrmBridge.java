// Stand-in for the web engine's org.chromium.media.MediaDrmBridge: only its key status record.
package org.chromium.media;

public final class MediaDrmBridge {
    private MediaDrmBridge() {
    }

    public static final class KeyStatus {
        public final byte[] keyId;
        public final int statusCode;

        public KeyStatus(byte[] keyId, int statusCode) {
            this.keyId = keyId;
            this.statusCode = statusCode;
        }
    }
}
