package com.zalvilor.android.browser.util;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter over a cursor whose rows are read into items of the subclass's own kind as they
 * are shown.
 */
public abstract class ThreadedCursorAdapter extends BaseAdapter {

    private final Context context;
    private Cursor cursor;

    public ThreadedCursorAdapter(Context context, Cursor cursor) {
        this.context = context;
        this.cursor = cursor;
    }

    public abstract Object readItem(Cursor cursor, Object convertView);

    public abstract void bindView(View view, int position, Object item);

    public abstract Object createItem();

    public abstract View newView(Context context, ViewGroup parent);

    protected abstract long getItemId(Cursor cursor);

    /** The cursor at the row, or null when there is none. */
    public Cursor getCursor(int position) {
        if (cursor == null || cursor.isClosed() || !cursor.moveToPosition(position)) {
            return null;
        }
        return cursor;
    }

    @Override
    public int getCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        Cursor row = getCursor(position);
        return row != null ? readItem(row, createItem()) : null;
    }

    @Override
    public long getItemId(int position) {
        Cursor row = getCursor(position);
        return row != null ? getItemId(row) : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, parent);
        Object item = getItem(position);
        bindView(view, position, item != null ? item : createItem());
        return view;
    }
}
