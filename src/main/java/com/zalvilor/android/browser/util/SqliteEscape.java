/*
 * Escapes text for use inside a quoted SQL LIKE pattern whose escape character is '/'.
 */
package com.zalvilor.android.browser.util;

import android.text.TextUtils;

public class SqliteEscape {
    public static String escapeSqlLike(String s)
    {
        // Null or empty input returns null, not an empty string.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int length = s.length();
        for (int i=0; i<length; i++) {
            char c = s.charAt(i);
            // LIKE wildcards, brackets, parentheses, '&' and '/' itself get a '/' prefix, so the
            // query must declare ESCAPE '/'. A single quote is doubled for the string literal,
            // e.g. "50%_a'b" becomes "50/%/_a''b".
            switch (c) {
                case '%':
                    buffer.append("/%");
                    break;
                case '_':
                    buffer.append("/_");
                    break;
                case '/':
                    buffer.append("//");
                    break;
                case '[':
                    buffer.append("/[");
                    break;
                case ']':
                    buffer.append("/]");
                    break;
                case '(':
                    buffer.append("/(");
                    break;
                case ')':
                    buffer.append("/)");
                    break;
                case '&':
                    buffer.append("/&");
                    break;
                case '\'':
                    buffer.append("''");
                    break;
                default:
                    buffer.append(c);
                    break;
            }
        }
        return buffer.toString();
    }
}
