package com.zalvilor.android.browser.util;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves the response charset from a Content-Type header value, falling back to UTF-8 when no
 * charset parameter is present.
 */
public class ResponseUtils {

    public static Charset charsetFromContentType(String contentType)
            throws UnsupportedCharsetException, IllegalCharsetNameException {

        Charset defaultCharset = StandardCharsets.UTF_8;

        if (contentType == null) {
            return defaultCharset;
        }

        Map<String, String> contentTypeParams = parseContentTypeParams(contentType);
        String charset = contentTypeParams.get("charset");

        if (charset == null) {
            return defaultCharset;
        }

        // Throws UnsupportedCharsetException or IllegalCharsetNameException for an unknown or
        // malformed name instead of falling back; quoted values such as "utf-8" in quotes reach
        // this call with the quotes kept.
        return Charset.forName(charset);
    }

    private static Map<String,String> parseContentTypeParams(String contentType)
    {
        Map<String,String> paramMap = Collections.emptyMap();
        // The first segment is the media type itself and is skipped; only segments after it are
        // parameters.
        String[] split = contentType.split(";");
        if (split.length > 1) {
            paramMap = new HashMap<>();
            for (int i=1; i<split.length; i++) {
                String line = split[i];
                if (line.isEmpty()) {
                    continue;
                }
                // A segment with no '=' or with more than one '=' yields a length other than 2 and
                // is dropped.
                String[] keyValuePair = line.split("=");
                if (keyValuePair.length == 2) {
                    // Keys are lower-cased so "Charset" and "charset" match the lookup; values
                    // keep their case.
                    String key = keyValuePair[0].trim().toLowerCase();
                    String value = keyValuePair[1].trim();
                    if (!key.isEmpty() && !value.isEmpty()) {
                        // A repeated key keeps the last value seen.
                        paramMap.put(key, value);
                    }
                }
            }
        }
        return paramMap;
    }
}
