/*
 * Name-keyed lookups for colours, drawables and strings, plus a type-keyed drawable
 * transformation.
 */
package com.uc.base.share.extend.resource;

import android.graphics.drawable.Drawable;

public interface IResourceDelegate {
	int getColor(String name);

	Drawable getDrawable(String name);

	Drawable transformDrawable(int type, Drawable drawable);

	String getString(String name);
}
