package readmore;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.uc.ark.base.ui.richtext.parser.RichParser;

import ij.ResUtils;

/**
 * The topic tags of a read-more text: "&lt;topic&gt;name&lt;/topic&gt;" shows as "#name# " in
 * the orange of links.
 */
public class ReadMoreParser implements RichParser {
    private static final String OPEN = "<topic>";
    private static final String CLOSE = "</topic>";

    @Override
    public void parse(Context context, SpannableStringBuilder text, boolean clickable) {
        int start;
        while ((start = text.toString().indexOf(OPEN)) >= 0) {
            int end = text.toString().indexOf(CLOSE, start);
            if (end < 0) {
                return;
            }
            String name = text.subSequence(start + OPEN.length(), end).toString();
            String shown = "#" + name + "# ";
            text.replace(start, end + CLOSE.length(), shown);
            text.setSpan(new ForegroundColorSpan(ResUtils.getColor("default_orange", null)), start,
                    start + shown.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
