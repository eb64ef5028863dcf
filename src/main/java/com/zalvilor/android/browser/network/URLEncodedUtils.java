/*
 * Converts between lists of NameValuePair and query strings, joining pairs with & and =. format
 * joins raw names and values, while formatEncoded percent-encodes both. parse and parseInto split
 * a query back into pairs and decode each part, using UTF-8 when no charset is given.
 */
package com.zalvilor.android.browser.network;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

public class URLEncodedUtils {
    private static final String PARAM_SEPARATOR = "&";
    private static final String NAME_VALUE_SEPARATOR = "=";

    /**
     * Each pair is prefixed with &, and substring(1) cuts off the first one. The list must not be
     * empty, because substring(1) on an empty buffer throws StringIndexOutOfBoundsException. A
     * null value is written as the text null.
     */
    public static String format(List<? extends NameValuePair> paramList) {
        StringBuffer sb = new StringBuffer();
        for(NameValuePair nameValuePair : paramList){
            sb.append(PARAM_SEPARATOR).append(nameValuePair.getName()).append(NAME_VALUE_SEPARATOR).append(nameValuePair.getValue());
        }
        return sb.substring(1);
    }

    public static List<NameValuePair> parse(final URI uri, final String encoding) {
        List<NameValuePair> result = Collections.emptyList();
        // The raw query keeps its percent escapes, so an encoded & or = inside a value is not
        // split on. A missing or empty query returns Collections.emptyList(), which cannot be
        // added to.
        final String query = uri.getRawQuery();
        if (query != null && query.length() > 0) {
            result = new ArrayList<NameValuePair>();
            parseInto(result, new Scanner(query), encoding);
        }
        return result;
    }

    public static void parseInto(final List<NameValuePair> parameters,
                                 final Scanner scanner, final String encoding) {
        scanner.useDelimiter(PARAM_SEPARATOR);
        while (scanner.hasNext()) {
            // split drops trailing empty parts. For example, a=b gives name a and value b, both a
            // and a= give a null value, =b gives an empty name, and a=b=c has three parts and is
            // rejected.
            final String[] nameValue = scanner.next().split(NAME_VALUE_SEPARATOR);
            if ((nameValue.length == 0) || (nameValue.length > 2))
                throw new IllegalArgumentException("bad parameter");

            final String name = decodeValue(nameValue[0], encoding);
            String value = null;
            if (nameValue.length == 2)
                value = decodeValue(nameValue[1], encoding);
            parameters.add(new NameValuePair(name, value));
        }
    }

    public static String formatEncoded(
            final List <? extends NameValuePair> parameters, final String encoding) {
        final StringBuilder result = new StringBuilder();
        for (final NameValuePair parameter : parameters) {
            final String encodedName = encodeValue(parameter.getName(), encoding);
            final String value = parameter.getValue();
            // A null value is written as name= with nothing after it. An & goes only between
            // pairs, so an empty list gives an empty string.
            final String encodedValue = value != null ? encodeValue(value, encoding) : "";
            if (result.length() > 0)
                result.append(PARAM_SEPARATOR);
            result.append(encodedName);
            result.append(NAME_VALUE_SEPARATOR);
            result.append(encodedValue);
        }
        return result.toString();
    }

    /**
     * An unsupported charset name comes back as an unchecked IllegalArgumentException.
     */
    private static String decodeValue(final String content, final String charset) {
        try {
            return URLDecoder.decode(
                    content, charset != null ? charset : "UTF-8");
        } catch (UnsupportedEncodingException problem) {
            throw new IllegalArgumentException(problem);
        }
    }

    /**
     * URLEncoder writes a space as + and percent-escapes every character except letters, digits
     * and . - * _.
     */
    private static String encodeValue(final String content, final String charset) {
        try {
            return URLEncoder.encode(
                    content, charset != null ? charset : "UTF-8");
        } catch (UnsupportedEncodingException problem) {
            throw new IllegalArgumentException(problem);
        }
    }
}
