package com.zalvilor.android.browser;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Helpers of the bookmarks list.
 */
public class BrowserBookmarksPage {

    /**
     * The image stored in the cursor's column, decoded into inBitmap's memory when it fits; null
     * when the column holds none or it does not decode.
     */
    public static Bitmap getBitmap(Cursor cursor, int columnIndex, Bitmap inBitmap) {
        byte[] data = cursor.getBlob(columnIndex);
        if (data == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inBitmap = inBitmap;
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IllegalArgumentException e) {
            // inBitmap could not take the image
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
    }
}
