package com.uc.base.net.adaptor;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTP headers in the order they came, names as sent (lookups ignore case).
 */
public class NetHeaders {
    public final List<Header> headerList = new ArrayList<>();

    public Header[] toArray() {
        return headerList.toArray(new Header[0]);
    }

    @Override
    public String toString() {
        return headerList.toString();
    }

    public static class Header {
        public String name;
        public String value;

        public Header(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            return name + ": " + value;
        }
    }
}
