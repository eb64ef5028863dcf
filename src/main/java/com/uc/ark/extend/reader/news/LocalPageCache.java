package com.uc.ark.extend.reader.news;

/** The reader's local article template, as last read from its file. */
public final class LocalPageCache {
    public static volatile String html;
    public static volatile String path;

    private LocalPageCache() {
    }

    /** Whether the cached template is the one at templatePath. */
    public static boolean matches(String templatePath) {
        return templatePath != null && templatePath.equals(path);
    }
}
