package deeplink;

/**
 * Told how the handling of a feed deeplink ended.
 */
public interface DeeplinkCallback {
}
