// Stand-in for the maker's HTTP engine (UNet): what it knows of a response - status, headers in
// arrival order, the redirect target, the body stream and the connection's figures
// (metricValues by position: 0 dns ms, 1 connect ms, 4 round trip ms, 5 bytes sent, 6 bytes
// received, 7 connections, 10 remote address, 11 url, 13 remote port).
package impl;

import core.UnetResponse;

import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class UnetResponseData extends UnetResponse {
    private final String url;
    public int statusCode;
    public String statusMessage;
    public String statusLine;
    public final HeaderBlock headers = new HeaderBlock();
    public String location;
    public InputStream inputStream;
    public String[] metricValues = new String[0];
    public final AtomicLong receivedBytes = new AtomicLong();

    public UnetResponseData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The headers by name, values in arrival order. */
    public Map<String, List<String>> getHeaders() {
        LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : headers.entries) {
            List<String> values = map.get(entry.getKey());
            if (values == null) {
                values = new ArrayList<>();
                map.put(entry.getKey(), values);
            }
            values.add(entry.getValue());
        }
        return map;
    }

    public static class HeaderBlock {
        public final List<Map.Entry<String, String>> entries = new ArrayList<>();

        public void add(String name, String value) {
            entries.add(new AbstractMap.SimpleImmutableEntry<>(name, value));
        }
    }
}
