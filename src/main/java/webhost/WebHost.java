package webhost;

import webcore.WebPlugin;

/** A view that shows web pages and takes plugins into its web view. */
public interface WebHost {
    void attachPlugin(WebPlugin plugin);
}
