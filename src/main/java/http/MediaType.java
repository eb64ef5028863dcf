package http;

/**
 * Content type of a request body.
 */
public final class MediaType {
    private final String mValue;

    private MediaType(String value) {
        mValue = value;
    }

    public static MediaType parse(String value) {
        return new MediaType(value);
    }

    @Override
    public String toString() {
        return mValue;
    }
}
