/*
 * Wraps a grid adapter so that header and footer rows can sit above and below the data items, each
 * row taking the full column count. setAdapter builds a HeaderFooterAdapter only when the view's
 * header or footer list is non-empty, and that wrapper holds the same list objects rather than
 * copies. Positions run as headers times columns, then the wrapped count rounded up to a full row,
 * then footers times columns, and each adapter method splits a position along those bands.
 * onMeasure copies the grid's resolved column count into the wrapper and notifies observers when
 * it changes, because every band boundary depends on it.
 */
package com.uc.framework.ui.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

public class HeaderFooterGridView extends GridView {
    /**
     * When false, dispatchTouchEvent consumes every touch; it is final and the constructor sets it
     * to true.
     */
    public final boolean touchable;
    /**
     * Passed by reference into any wrapper setAdapter builds, so later changes to this list change
     * the wrapper's counts too.
     */
    public final ArrayList<HeaderFooterItem> mHeaders;
    public final ArrayList<HeaderFooterItem> mFooters;
    /**
     * Column count last passed to setNumColumns; setAdapter copies it into a new wrapper before
     * the first measure.
     */
    public int mColumns;

    /**
     * Has no fields; the wrapper only counts these entries and indexes into their lists.
     */
    public static final class HeaderFooterItem {
    }

    /**
     * Presents headers, the wrapped adapter's items and footers to the grid as one flat position
     * range. Each header or footer takes numColumns positions, and the data band is padded with
     * blank cells to a multiple of numColumns so footers start on a new row.
     */
    public static final class HeaderFooterAdapter implements WrapperListAdapter, Filterable {
        /**
         * Replaces a null header or footer list so later code can call size() without null checks;
         * every wrapper shares this one instance.
         */
        public static final ArrayList<HeaderFooterItem> EMPTY_LIST = new ArrayList<HeaderFooterItem>();

        public final ListAdapter adapter;
        public final ArrayList<HeaderFooterItem> headers;
        public final ArrayList<HeaderFooterItem> footers;
        /**
         * Computed once in the constructor, so later changes to the header or footer lists do not
         * update it.
         */
        public final boolean allItemsEnabled;
        /**
         * Fixed at construction; getFilter reads it to decide whether to forward.
         */
        public final boolean adapterFilterable;
        public final boolean fillEnabled;
        /**
         * Observers registered through this wrapper, notified by the grid view when the column
         * count changes; data changes reach the same observers through the wrapped adapter.
         */
        public final DataSetObservable dataSetObservable;
        /**
         * Starts at 1 and is replaced by setAdapter or onMeasure; every division and modulo below
         * relies on it being at least 1.
         */
        public int numColumns;

        public HeaderFooterAdapter(ArrayList<HeaderFooterItem> headerItems, ArrayList<HeaderFooterItem> footerItems, ListAdapter adapter) {
            this.dataSetObservable = new DataSetObservable();
            this.numColumns = 1;
            this.fillEnabled = true;
            this.adapter = adapter;
            this.adapterFilterable = adapter instanceof Filterable;
            if (headerItems == null) {
                this.headers = EMPTY_LIST;
            } else {
                this.headers = headerItems;
            }
            if (footerItems == null) {
                this.footers = EMPTY_LIST;
            } else {
                this.footers = footerItems;
            }
            // Any header or footer keeps the wrapper from reporting all items as enabled.
            boolean allEnabled = true;
            if (this.headers != null && !this.headers.isEmpty()) {
                allEnabled = false;
            } else if (this.footers != null && !this.footers.isEmpty()) {
                allEnabled = false;
            }
            this.allItemsEnabled = allEnabled;
        }

        /**
         * Rounds the wrapped count up to whole rows. Example: 7 items over 3 columns gives
         * ceil(7/3) = 3 rows, so 9 positions, the last two blank. adapter is read without a null
         * check, so callers test it first.
         */
        public final int getRoundedCount() {
            return (int) (Math.ceil((1.0f * ((float) this.adapter.getCount())) / ((float) this.numColumns)) * ((double) this.numColumns));
        }

        public boolean areAllItemsEnabled() {
            // With no wrapped adapter this is true; otherwise it needs no headers or footers at
            // construction and the wrapped adapter's own agreement.
            return this.adapter == null || (this.allItemsEnabled && this.adapter.areAllItemsEnabled());
        }

        /**
         * Splits position into header, data and footer bands. Example with 2 headers, 3 columns
         * and 7 items: positions 0-5 are headers, 6-14 the data band with 6-12 as items 0-6 and
         * 13-14 blank, and 15 onward footers.
         */
        public boolean isEnabled(int position) {
            int headerSize = this.headers.size() * this.numColumns;
            if (position < headerSize) {
                // Header and footer cells are never enabled; the lookup only checks the index.
                if (position % this.numColumns == 0) {
                    this.headers.get(position / this.numColumns);
                }
                return false;
            }
            int adapterPosition = position - headerSize;
            int roundedCount;
            if (this.adapter != null) {
                roundedCount = getRoundedCount();
                if (adapterPosition < roundedCount) {
                    // Blank padding cells past the wrapped count are disabled.
                    return adapterPosition < this.adapter.getCount() && this.adapter.isEnabled(adapterPosition);
                }
            } else {
                roundedCount = 0;
            }
            // Offset into the footer band; with a null adapter the data band has zero width.
            int footerPosition = adapterPosition - roundedCount;
            // Only the first cell of each footer row is looked up, and a row past the end of the
            // footer list throws from ArrayList.get.
            if (footerPosition % this.numColumns == 0) {
                this.footers.get(footerPosition / this.numColumns);
            }
            return false;
        }

        public int getCount() {
            // Header and footer rows times numColumns plus the rounded data band. Example: 1
            // header, 1 footer, 3 columns and 7 items give 6 + 9 = 15.
            return this.adapter != null ? ((this.headers.size() + this.footers.size()) * this.numColumns) + getRoundedCount() : (this.headers.size() + this.footers.size()) * this.numColumns;
        }

        public Object getItem(int position) {
            int headerSize = this.headers.size() * this.numColumns;
            if (position < headerSize) {
                // Header and footer cells carry no item; the lookup only checks the index.
                if (position % this.numColumns == 0) {
                    this.headers.get(position / this.numColumns);
                }
                return null;
            }
            int adapterPosition = position - headerSize;
            int roundedCount;
            if (this.adapter != null) {
                roundedCount = getRoundedCount();
                if (adapterPosition < roundedCount) {
                    // Padding cells in the rounded band have no item and return null.
                    if (adapterPosition < this.adapter.getCount()) {
                        return this.adapter.getItem(adapterPosition);
                    }
                    return null;
                }
            } else {
                roundedCount = 0;
            }
            int footerPosition = adapterPosition - roundedCount;
            if (footerPosition % this.numColumns == 0) {
                this.footers.get(footerPosition / this.numColumns);
            }
            return null;
        }

        /**
         * Header cells, padding and footers all return -1; the rounded band is not subtracted
         * because any offset at or past the wrapped count already falls to -1.
         */
        public long getItemId(int position) {
            int headerSize = this.headers.size() * this.numColumns;
            if (this.adapter == null || position < headerSize) {
                return -1;
            }
            int adapterPosition = position - headerSize;
            if (adapterPosition < this.adapter.getCount()) {
                return this.adapter.getItemId(adapterPosition);
            }
            return -1;
        }

        /**
         * Non-first header cells get a type equal to the wrapped type count, the extra slot added
         * by getViewTypeCount. First header cells, padding and footers return -2, which
         * AdapterView reserves for header or footer views, so the list's recycler does not reuse
         * them.
         */
        public int getItemViewType(int position) {
            int headerSize = this.headers.size() * this.numColumns;
            if (position < headerSize && position % this.numColumns != 0) {
                return this.adapter != null ? this.adapter.getViewTypeCount() : 1;
            } else {
                int adapterPosition;
                if (this.adapter != null && position >= headerSize) {
                    adapterPosition = position - headerSize;
                    if (adapterPosition < this.adapter.getCount()) {
                        return this.adapter.getItemViewType(adapterPosition);
                    }
                }
                return -2;
            }
        }

        /**
         * Data cells come from the wrapped adapter, and padding cells get an invisible
         * placeholder; the first cell of a header row returns null.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            int headerSize = this.headers.size() * this.numColumns;
            if (position < headerSize) {
                this.headers.get(position / this.numColumns);
                if (position % this.numColumns == 0) {
                    return null;
                }
                if (convertView == null) {
                    convertView = new View(parent.getContext());
                }
                // 4 is View.INVISIBLE, so the placeholder keeps its grid slot but draws nothing.
                convertView.setVisibility(4);
                // Header items carry no view.
                throw new NullPointerException();
            }
            int adapterPosition = position - headerSize;
            int roundedCount = 0;
            if (this.adapter != null) {
                roundedCount = getRoundedCount();
                // Padding cells reuse convertView or create a plain View, hidden and with no
                // minimum height so it does not stretch the row.
                if (adapterPosition < roundedCount) {
                    if (adapterPosition < this.adapter.getCount()) {
                        return this.adapter.getView(adapterPosition, convertView, parent);
                    }
                    if (convertView == null) {
                        convertView = new View(parent.getContext());
                    }
                    convertView.setVisibility(4);
                    convertView.setMinimumHeight(0);
                    return convertView;
                }
            }
            int footerPosition = adapterPosition - roundedCount;
            // A footer offset not less than getCount() raises ArrayIndexOutOfBoundsException
            // carrying the requested position.
            if (footerPosition >= getCount()) {
                throw new ArrayIndexOutOfBoundsException(position);
            }
            this.footers.get(footerPosition / this.numColumns);
            if (position % this.numColumns != 0) {
                View dummy = new View(parent.getContext());
                dummy.setVisibility(4);
                // Footer items carry no view.
                throw new NullPointerException();
            }
            if (this.fillEnabled) {
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }

        public int getViewTypeCount() {
            // One type beyond the wrapped adapter's, used for non-first header cells; with no
            // adapter that makes 2.
            return this.adapter != null ? this.adapter.getViewTypeCount() + 1 : 2;
        }

        public ListAdapter getWrappedAdapter() {
            return this.adapter;
        }

        public boolean hasStableIds() {
            // Headers and footers have no ids, so stability comes only from the wrapped adapter.
            return this.adapter != null && this.adapter.hasStableIds();
        }

        public boolean isEmpty() {
            // Empty only when there are no headers, no footers and no wrapped items.
            return (this.adapter == null || this.adapter.isEmpty()) && this.headers.size() == 0 && this.footers.size() == 0;
        }

        public void registerDataSetObserver(DataSetObserver dataSetObserver) {
            // Registered in both places: here for column-count changes from the grid, and on the
            // wrapped adapter for its data changes. unregisterDataSetObserver mirrors both steps.
            this.dataSetObservable.registerObserver(dataSetObserver);
            if (this.adapter != null) {
                this.adapter.registerDataSetObserver(dataSetObserver);
            }
        }

        public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
            this.dataSetObservable.unregisterObserver(dataSetObserver);
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            }
        }

        public Filter getFilter() {
            // Returns the wrapped adapter's filter when it was Filterable at construction,
            // otherwise null.
            return this.adapterFilterable ? ((Filterable) this.adapter).getFilter() : null;
        }
    }

    public HeaderFooterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchable = true;
        this.mHeaders = new ArrayList();
        this.mFooters = new ArrayList();
        // -1 means setNumColumns has not been called. onMeasure reads the measured column count
        // from the grid instead.
        this.mColumns = -1;
        // Calls super directly because this class's override ignores every call; with clipping
        // off, children may draw outside their bounds.
        super.setClipChildren(false);
    }

    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (!this.touchable) {
            // Returning true marks the event handled without passing it to the grid or its
            // children.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs after the grid has resolved its column count, including auto-fit, then copies it into
     * the wrapper. notifyChanged makes the grid re-read counts and positions, which all depend on
     * numColumns. Only wrappers built by setAdapter are updated; a plain adapter is left alone.
     */
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (adapter != null && (adapter instanceof HeaderFooterAdapter)) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            int i = getNumColumns();
            if (i < 1) {
                throw new IllegalArgumentException("Number of columns must be 1 or more");
            } else if (headerFooterAdapter.numColumns != i) {
                headerFooterAdapter.numColumns = i;
                headerFooterAdapter.dataSetObservable.notifyChanged();
            }
        }
    }

    public final void setAdapter(ListAdapter adapter) {
        // With no headers or footers the adapter is set unwrapped.
        if (this.mHeaders.size() <= 0 && this.mFooters.size() <= 0) {
            super.setAdapter(adapter);
            return;
        }
        HeaderFooterAdapter adapter2 = new HeaderFooterAdapter(this.mHeaders, this.mFooters, adapter);
        // Only values above 1 are applied, since the wrapper already starts at 1. Smaller values
        // are left for onMeasure to resolve.
        if (this.mColumns > 1) {
            int i = this.mColumns;
            if (i < 1) {
                throw new IllegalArgumentException("Number of columns must be 1 or more");
            } else if (adapter2.numColumns != i) {
                adapter2.numColumns = i;
                adapter2.dataSetObservable.notifyChanged();
            }
        }
        // The grid receives the wrapper, so getAdapter returns it rather than the adapter passed
        // in.
        super.setAdapter(adapter2);
    }

    public final void setNumColumns(int numColumns) {
        // Stored before super so a later setAdapter can copy it into a new wrapper ahead of
        // measuring.
        this.mColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    /**
     * Ignores every call, so clipping stays as the constructor set it.
     */
    public final void setClipChildren(boolean clipChildren) {
    }
}
