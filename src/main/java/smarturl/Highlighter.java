package smarturl;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a suggestion's text with the typed query in bold: where the text starts with the query
 * (MATCH_PREFIX) or wherever it occurs in it (MATCH_ANYWHERE), ignoring case.
 */
public class Highlighter {
    public static final int MATCH_PREFIX = 1;
    public static final int MATCH_ANYWHERE = 2;

    public int mode = MATCH_PREFIX;

    public void highlight(TextView view, String text, String query) {
        SpannableString spannable = new SpannableString(text);
        if (query != null && query.length() > 0) {
            String lowerText = text.toLowerCase(Locale.ROOT);
            String lowerQuery = query.toLowerCase(Locale.ROOT);
            int start = lowerText.indexOf(lowerQuery);
            while (start >= 0 && (mode == MATCH_ANYWHERE || start == 0)) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + lowerQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = mode == MATCH_ANYWHERE ? lowerText.indexOf(lowerQuery, start + lowerQuery.length()) : -1;
            }
        }
        view.setText(spannable);
    }
}
