package mainframe;

import android.content.Context;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mini.browser.R;

import ui.ContentWindow;
import urls.UrlUtils;

/**
 * The search and address bar, opened on top of the main frame (windowType "input_url" for an
 * address, otherwise search). Go opens what was typed when it is a web address, or a host name
 * as http; the browser has no search engine address, so other text stays in the bar.
 */
public class InputWindow extends ContentWindow {
    public final EditText input;

    public InputWindow(Context context, String windowType, String text) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("input_url".equals(windowType) ? R.string.input_url_hint : R.string.input_search_hint);
        input.setImeOptions(EditorInfo.IME_ACTION_GO);
        if (text != null) {
            input.setText(text);
            input.setSelection(text.length());
        }
        input.setOnEditorActionListener((v, actionId, event) -> go());
        bar.addView(input, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button go = new Button(context);
        go.setText(R.string.input_go);
        go.setOnClickListener(v -> go());
        bar.addView(go);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Opens the typed address in place of this bar; false when the text is no address. */
    public boolean go() {
        String text = UrlUtils.normalize(input.getText().toString());
        String url = UrlUtils.isWebUrl(text) ? text : text.contains(".") ? "http://" + text : null;
        if (!UrlUtils.isWebUrl(url)) {
            return false;
        }
        MainFrameHolder.getInstance().replaceTop(this, url);
        return true;
    }
}
