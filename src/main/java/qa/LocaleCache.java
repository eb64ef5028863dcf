package qa;

import java.util.HashMap;

/**
 * Display names of the languages the share screens offer, by tag.
 */
public final class LocaleCache {
    public static final HashMap<String, String> languages = new HashMap<>();
}
