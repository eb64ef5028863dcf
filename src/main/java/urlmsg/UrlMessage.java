package urlmsg;

/**
 * The payload of message 1100: a URL to open in the browser.
 */
public class UrlMessage {
    public String url;
}
