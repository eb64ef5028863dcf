/*
 * Runs in-page text search on a WebView. Typing calls findAllAsync, and the WebView reports back
 * through onFindResultReceived, which updates the count label and the forward and back arrows. The
 * popup view is inflated and wired in the constructor, before onCreate makes it the content, so
 * reset and setWebView work even before the dialog is first shown. queryText is shared by the text
 * watcher and the result callback so the callback can tell "nothing typed" from "typed but no
 * matches". setWebView moves the find listener to another WebView so the same dialog can follow
 * it.
 */
package com.zalvilor.android.browser.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.util.InputMethodUtils;

/**
 * 描述：页内搜索
 */
public class FindPopDialog extends Dialog implements View.OnClickListener, WebView.FindListener {

    private EditText findText;
    private TextView findCount;
    private ImageView forwardButton;
    private ImageView backButton;
    private WebView webView;
    /**
     * Last text typed; null or empty means no active search, which makes onFindResultReceived
     * blank the counter instead of showing 0/0.
     */
    private String queryText;
    private View popView;

    public FindPopDialog(Context context, int theme, WebView webView) {
        super(context, theme);
        this.webView = webView;
        popView = View.inflate(context, R.layout.layout_webfind_popview, null);
        // initViews reads popView and registers the listener on webView, so both must already be
        // set here and webView must be non-null.
        initViews();
    }

    public void setWebView(WebView webView){
        this.webView = webView;
        this.webView.setFindListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(popView);
    }

    /**
     * 初始化控件
     */
    public void initViews() {
        findText = (EditText) popView.findViewById(R.id.find_text);
        findCount = (TextView) popView.findViewById(R.id.find_number);
        forwardButton = (ImageView) popView.findViewById(R.id.forward_btn);
        // Both arrows stay disabled until a result arrives for a non-empty query.
        forwardButton.setEnabled(false);
        backButton = (ImageView) popView.findViewById(R.id.back_btn);
        backButton.setEnabled(false);

        //设置搜索
        webView.setFindListener(this);
        findText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The old count is blanked at once because the new one only arrives later through
                // the async find callback.
                findCount.setText("");
                queryText = s.toString();
                if (TextUtils.isEmpty(queryText)) {
                    // An empty field removes the highlights and resets the search instead of
                    // searching for an empty string.
                    webView.clearMatches();
                    webView.findAll(null);
                } else {
                    webView.findAllAsync(queryText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        popView.findViewById(R.id.close_icon).setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public void reset() {
        queryText = null;
        // setText fires the text watcher, which also sees an empty query and clears the matches.
        findText.setText("");
        webView.clearMatches();
        webView.findAll(null);
        findCount.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forward_btn:
                InputMethodUtils.hideSoftInput(this);
                // findNext(true) steps forward through the matches and false steps backward,
                // wrapping as the WebView decides.
                webView.findNext(true);
                break;
            case R.id.back_btn:
                InputMethodUtils.hideSoftInput(this);
                webView.findNext(false);
                break;
            case R.id.close_icon:
                // Resetting before dismiss keeps highlights and the old query from staying on the
                // page after the dialog closes.
                reset();
                InputMethodUtils.hideSoftInput(this);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
        if (numberOfMatches != 0) {
            forwardButton.setEnabled(true);
            backButton.setEnabled(true);
            // activeMatchOrdinal is zero-based, so the first of 5 matches shows as "1/5".
            findCount.setText((activeMatchOrdinal + 1) + "/" + numberOfMatches);
        } else {
            // Zero matches splits two ways: no query blanks the label and disables the arrows,
            // while a real query shows "0/0" and leaves the arrows enabled.
            if (TextUtils.isEmpty(queryText)) {
                findCount.setText("");
                forwardButton.setEnabled(false);
                backButton.setEnabled(false);
            } else {
                forwardButton.setEnabled(true);
                backButton.setEnabled(true);
                findCount.setText("0/0");
            }
        }
    }
}
