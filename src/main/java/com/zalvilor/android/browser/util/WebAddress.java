package com.zalvilor.android.browser.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The parts of a web address; an address without a scheme is read as http.
 */
public class WebAddress {

    private final String host;

    public WebAddress(String address) throws URISyntaxException {
        if (address == null) {
            throw new URISyntaxException("null", "no address");
        }
        String text = address.trim();
        if (!text.contains("://")) {
            text = "http://" + text;
        }
        URI uri = new URI(text);
        if (uri.getHost() == null) {
            throw new URISyntaxException(address, "no host");
        }
        host = uri.getHost();
    }

    public String getHost() {
        return host;
    }
}
