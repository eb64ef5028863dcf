package entry;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * A batch of serialized records of one type (1 server, 2 web-app), sent as one body with one
 * record per line.
 */
public abstract class StatRecord<T> {
    private final int mType;

    protected StatRecord(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    /** The serialized records, oldest first. */
    public abstract List<byte[]> payloads();

    public boolean isEmpty() {
        return payloads().isEmpty();
    }

    public byte[] toBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : payloads()) {
            if (out.size() > 0) {
                out.write('\n');
            }
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** Told the result once the batch was sent. */
    public void onSent(boolean success, int code) {
    }
}
