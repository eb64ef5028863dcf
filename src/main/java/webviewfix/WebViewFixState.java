package webviewfix;

/**
 * Whether this process has scheduled the web view fix.
 */
public final class WebViewFixState {
    public static boolean scheduled;

    private WebViewFixState() {
    }
}
