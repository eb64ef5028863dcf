package request;

/**
 * Loads and updates the content of the feed's channels.
 */
public interface RequestService {
}
