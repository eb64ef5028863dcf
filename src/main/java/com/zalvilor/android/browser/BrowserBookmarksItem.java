/*
 * Holds one bookmark row's fields, filled by BrowserBookmarksAdapter.readItem and read during
 * binding and click handling.
 */
package com.zalvilor.android.browser;

import android.graphics.Bitmap;

public class BrowserBookmarksItem {
	public Bitmap thumbnail;
	public boolean hasThumbnail;
	public long createdTime;
	public long sectionId;
	public Bitmap favicon;
	public String url;
	public String title;
	public boolean isFolder;
	public boolean showOverlay = false;

	public String bookmarkId;

}
