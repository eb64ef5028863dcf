package com.uc.webkit;

import android.content.Context;
import android.webkit.WebViewDatabase;

/**
 * Saved form data and passwords of web pages.
 */
public final class FormDatabase {
    private static FormDatabase sInstance;
    private final WebViewDatabase database;

    private FormDatabase(Context context) {
        database = WebViewDatabase.getInstance(context.getApplicationContext());
    }

    public static synchronized FormDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FormDatabase(context);
        }
        return sInstance;
    }

    @SuppressWarnings("deprecation")
    public void clearFormData() {
        database.clearFormData();
    }

    @SuppressWarnings("deprecation")
    public void clearPasswords() {
        database.clearUsernamePassword();
        database.clearHttpAuthUsernamePassword();
    }
}
