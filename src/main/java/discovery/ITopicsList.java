package discovery;

/**
 * A list of the discovery square that the browser shows.
 */
public interface ITopicsList {
}
