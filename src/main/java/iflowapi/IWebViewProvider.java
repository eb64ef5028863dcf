package iflowapi;

/**
 * Gives the browser's current web view to the news feed module.
 */
public interface IWebViewProvider {
    Object getWebView();
}
