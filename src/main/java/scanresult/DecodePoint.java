package scanresult;

/**
 * A point where the decoder saw part of a code, in the coordinates of the decoded frame.
 */
public final class DecodePoint {
    public final float x;
    public final float y;

    public DecodePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
