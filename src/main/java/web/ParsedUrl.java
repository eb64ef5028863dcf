package web;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * A URL as typed (scheme optional, e.g. "example.org/a"), made whole: http is assumed, scheme and
 * host are lower-cased. Text that is no URL throws MalformedURLException.
 */
public class ParsedUrl {
    private final URL url;

    public ParsedUrl(String text) throws MalformedURLException {
        String trimmed = text.trim();
        url = new URL(trimmed.matches("(?s)[A-Za-z][A-Za-z0-9+.-]*://.*") ? trimmed : "http://" + trimmed);
        if (url.getHost().isEmpty()) {
            throw new MalformedURLException("no host: " + text);
        }
    }

    @Override
    public String toString() {
        String port = url.getPort() < 0 ? "" : ":" + url.getPort();
        String file = url.getFile().isEmpty() ? "/" : url.getFile();
        String ref = url.getRef() == null ? "" : "#" + url.getRef();
        return url.getProtocol().toLowerCase(Locale.ROOT) + "://" + url.getHost().toLowerCase(Locale.ROOT) + port + file + ref;
    }
}
