package json;

/**
 * Thrown when a text is not the JSON that the caller asked for.
 */
public class JsonException extends RuntimeException {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
