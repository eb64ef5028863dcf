package com.zalvilor.android.browser;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalvilor.android.browser.provider.BrowserContract;
import com.zalvilor.android.browser.util.ToastUtil;

import java.io.ByteArrayOutputStream;

/**
 * Adds a bookmark, or edits one: the "bookmark" extra holds its title, url, favicon and, for an
 * existing bookmark, its _id.
 */
public class AddBookmarkPage extends Activity implements View.OnClickListener {

    private EditText titleText;
    private EditText urlText;
    private Bundle bookmark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_bookmark_page);
        titleText = (EditText) findViewById(R.id.add_bookmark_title);
        urlText = (EditText) findViewById(R.id.add_bookmark_url);
        findViewById(R.id.add_bookmark_ok).setOnClickListener(this);
        findViewById(R.id.add_bookmark_cancel).setOnClickListener(this);
        bookmark = getIntent().getBundleExtra("bookmark");
        if (bookmark == null) {
            bookmark = new Bundle();
        }
        titleText.setText(bookmark.getString("title"));
        urlText.setText(bookmark.getString("url"));
        setTitle(bookmark.containsKey("_id") ? R.string.edit_bookmark : R.string.add_bookmark);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_bookmark_ok) {
            String url = urlText.getText().toString().trim();
            if (!UrlUtils.isValidUrl(url)) {
                urlText.setError(getString(R.string.bookmark_url_not_valid));
                return;
            }
            save(titleText.getText().toString().trim(), UrlUtils.normalizeUrl(url, false));
        }
        finish();
    }

    private void save(String title, String url) {
        ContentValues values = new ContentValues();
        values.put(BrowserContract.Bookmarks.TITLE, TextUtils.isEmpty(title) ? url : title);
        values.put(BrowserContract.Bookmarks.URL, url);
        Bitmap favicon = bookmark.getParcelable("favicon");
        if (favicon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put(BrowserContract.Bookmarks.TOUCH_ICON, out.toByteArray());
        }
        if (bookmark.containsKey("_id")) {
            getContentResolver().update(ContentUris.withAppendedId(BrowserContract.Bookmarks.CONTENT_URI,
                    bookmark.getLong("_id")), values, null, null);
        } else {
            values.put(BrowserContract.Bookmarks.CREATED, System.currentTimeMillis());
            getContentResolver().insert(BrowserContract.Bookmarks.CONTENT_URI, values);
        }
        ToastUtil.show(this, R.string.bookmark_saved);
    }
}
