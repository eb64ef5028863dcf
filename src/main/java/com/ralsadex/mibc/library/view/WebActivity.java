/*
 * Loads a url passed in the intent into a WebView, with the title extra shown in the action bar.
 * onCreate reads both extras and finishes at once when the url is empty; otherwise loadPage
 * installs a client that drives the progress bar and error display, then starts the load. Back and
 * the up button both leave through onBackPressed, which may first launch an intent carried by a
 * Message extra, and onDestroy detaches and destroys the WebView.
 */
package com.ralsadex.mibc.library.view;

import android.app.ActionBar;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralsadex.mibc.library.R;
import com.ralsadex.mibc.library.push.Message;
import com.ralsadex.mibc.library.utils.PLog;
import com.ralsadex.mibc.library.utils.PushUtils;

/**
 * Activity that shows the given url in a WebView.
 */
public class WebActivity extends Activity {
    /**
     * Intent extra keys read in onCreate; callers put the title and url under these names.
     */
    public static final String titleKey = "title";
    public static final String urlKey = "url";

    private static final String TAG = WebActivity.class.getSimpleName();
    private ActionBar actionBar;
    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private RelativeLayout webViewParent;
    private WebSettings webSettings;

    /**
     * Written only by onReceivedError and checked in onPageFinished, so once nonzero it stays
     * nonzero for the rest of this activity.
     */
    private int errorCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView inflates the layout, which is why this check
        // runs first.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setTheme(R.style.consentStyle); // 这个Activity的设定和普通的不同。
        }

        actionBar = getActionBar();

        setContentView(R.layout.activity_webview);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled( true );
            actionBar.setTitle(getIntent().getStringExtra( titleKey ) );
        }

        webViewParent = (RelativeLayout)findViewById(R.id.webViewParent);
        webView = (WebView)findViewById(R.id.webview);
        progressBar = (ProgressBar)findViewById( R.id.loading );
        url = getIntent().getStringExtra( urlKey );

        if (TextUtils.isEmpty(url)) {
            PLog.log(TAG, "url is Null!");
            // Finishing here skips loadPage, but onDestroy still releases the WebView found in the
            // layout.
            finish();
        } else {
            PLog.log(TAG, "url is = %s ", url);
            loadPage();
        }
    }

    private void loadPage() {
        String refinedUrl;
        Uri webPageUri = Uri.parse(url);

        if (TextUtils.isEmpty(webPageUri.getScheme())) {
            refinedUrl = "http://" + url;
        } else {
            refinedUrl = url;
        }

        webView.setWebViewClient( new WebViewClient(){
            @Override
            public void onPageStarted( final WebView view, final String url, final Bitmap favicon ) {
                super.onPageStarted( view, url, favicon );
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished( view, url );

                // webView can be null here because releaseWebView clears the field in onDestroy
                // while callbacks may still arrive.
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);

                // The view is made visible first and hidden again only when an error was recorded
                // during the load, so a failed page is replaced by the toast.
                if (errorCode != 0) {
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                    showError();
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Qualified with WebActivity.this because the parameter shadows the field of the
                // same name.
                WebActivity.this.errorCode = errorCode;
            }
        } );

        PushUtils.configureWebView(webView);

        webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.loadUrl(Uri.parse(refinedUrl).toString());
    }

    private void showError() {
        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        switch ( item.getItemId() ) {
            case android.R.id.home:
                // The up arrow is treated exactly like the back key, including the follow-up
                // launch below.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected( item );
        }
    }

    @Override
    public void onBackPressed() {
        // Activity's default back handling already finishes, so the launch below happens while
        // this activity is on its way out.
        super.onBackPressed();

        try {
            Message message = getIntent().getParcelableExtra( "EXTRA_MESSAGE" );
            if (message != null && message.startActivityIntent != null) {
                // Resolving first skips an intent no activity can handle; any other failure,
                // including reading the parcelable extra, is caught and logged.
                if (getPackageManager().resolveActivity(message.startActivityIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    startActivity(message.startActivityIntent);
                }
            }
        } catch (Exception e) {
            PLog.logException(e);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy: the view is removed from its parent before destroy, and
        // the field is nulled so late client callbacks see null.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        if (webView != null && webViewParent != null) {
            webViewParent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
