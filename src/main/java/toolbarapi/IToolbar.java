package toolbarapi;

/**
 * The toolbar that the feed shows over the browser's home page.
 */
public interface IToolbar {
}
