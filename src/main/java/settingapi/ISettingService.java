package settingapi;

/**
 * The browser's settings that the feed reads; the host provides it.
 */
public interface ISettingService {
    /** Whether the search box shows the other of its two hints. */
    boolean useAlternativeHint();
}
