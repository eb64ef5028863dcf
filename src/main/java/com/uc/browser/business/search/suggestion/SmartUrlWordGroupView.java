/*
 * Lays out word suggestions in a grid of fixed-height cells, two columns wide. updateItems reuses
 * pooled cells or creates them, binds each item's title and cached icon, and attaches click and
 * long-click listeners that carry the item and its index. onMeasure gives each child a fixed width
 * and height and derives the total height from the row count. onLayout then places each child by
 * its row and column. Rows follow each other with no vertical gap, and only columns are separated
 * by spacing.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mini.browser.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import searchdata.SearchItem;
import theme.ColorResolver;
import smarturl.ItemLongClickListener;
import smarturl.ShortcutSupportChecker;
import smarturl.SuggestionData;

public class SmartUrlWordGroupView extends FrameLayout {
    private SuggestionData suggestionData;
    /**
     * Pool of cells. It grows as needed and is never trimmed, so position i reuses the cell made
     * for position i earlier.
     */
    public final ArrayList itemViews = new ArrayList();
    public final int itemHeight = (int) ColorResolver.getDimension(R.dimen.address_card_height);
    /**
     * Both onMeasure and onLayout divide by this, so it must stay above zero.
     */
    public final int columns = 2;
    /**
     * Horizontal gap between columns. It is not applied between rows.
     */
    public final int spacing = (int) ColorResolver.getDimension(R.dimen.address_card_space);
    public final WeakHashMap<String, Drawable> iconCache = new WeakHashMap<>();
    public final int titleColorId = ColorResolver.getColor("url_match_and_search_item_main_textview");

    public final void setSuggestionData(SuggestionData suggestionData) {
        this.suggestionData = suggestionData;
    }

    public static SuggestionData getSuggestionData(SmartUrlWordGroupView smartUrlWordGroupView) {
        return smartUrlWordGroupView.suggestionData;
    }

    public final void updateItems(String query, ArrayList items) {
        SmartUrlSearchHistoryItemView smartUrlSearchHistoryItemView;
        int itemCount = items == null ? 0 : items.size();
        ArrayList itemViews = this.itemViews;
        // The pool size is taken before the loop. New cells are appended in step with i, so each
        // index keeps matching its pool slot.
        int size = itemViews.size();
        // Removal without a layout request. The requestLayout after the loop covers the whole
        // update.
        removeViewsInLayout(0, getChildCount());
        for (int i = 0; i < itemCount; i++) {
            SearchItem searchItem = (SearchItem) items.get(i);
            if (i < size) {
                smartUrlSearchHistoryItemView = (SmartUrlSearchHistoryItemView) itemViews.get(i);
            } else {
                smartUrlSearchHistoryItemView = new SmartUrlSearchHistoryItemView(getContext());
                itemViews.add(smartUrlSearchHistoryItemView);
            }
            smartUrlSearchHistoryItemView.bindTitle(this.titleColorId, searchItem.getTitle(), query);
            String icon = searchItem.getIcon();
            Drawable drawable = null;

            // Items with no icon name, or one that cannot be loaded, clear a reused cell's icon.
            if (!TextUtils.isEmpty(icon)) {
                drawable = (Drawable) this.iconCache.get(icon);
                if (drawable == null) {
                    drawable = ColorResolver.getSvgDrawable(icon);
                    this.iconCache.put(icon, drawable);
                }
            }

            smartUrlSearchHistoryItemView.setIcon(drawable);
            addViewInLayout(smartUrlSearchHistoryItemView, -1, generateDefaultLayoutParams());
            // Both listeners get this view, the item and its index in items.
            smartUrlSearchHistoryItemView.setOnClickListener(new ShortcutSupportChecker(this, searchItem, i));
            smartUrlSearchHistoryItemView.setOnLongClickListener(new ItemLongClickListener(this, searchItem, i));
        }
        requestLayout();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt;
        int paddingTop;
        // FrameLayout first positions children by its own rules, and the loop then overrides every
        // child's bounds.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            childAt = getChildAt(i);
            // Example: i=3 with two columns gives row 1 and column 1. Left is padding plus (width
            // + spacing), and top is padding plus one cell height.
            int row = i / this.columns;
            int column = i - (this.columns * row);
            int paddingLeft = getPaddingLeft();
            // Each child's own measured width is used, so a lone wide first-row cell still starts
            // at the left padding.
            int childLeft = (childAt.getMeasuredWidth() + this.spacing) * column + paddingLeft;
            paddingTop = getPaddingTop();
            int childTop = childAt.getMeasuredHeight() * row;
            childAt.layout(childLeft, childTop + paddingTop, childLeft + childAt.getMeasuredWidth(), (paddingTop + childTop) + childAt.getMeasuredHeight());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        // Width left for cells once horizontal padding is taken off the width super.onMeasure
        // settled.
        int availableWidth = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            int childWidth;
            // Example with 1000 px available and 20 px spacing: rows after the first get
            // (1000-20)/2 = 490 each. A first row with a single child gets (1000-0)/1 = 1000.
            if (i / this.columns > 0) {
                childWidth = (availableWidth - ((this.columns - 1) * this.spacing)) / this.columns;
            } else {
                // The first row shares the width among as many children as it holds.
                childWidth = (availableWidth - (Math.min(childCount, this.columns) - 1) * this.spacing) / Math.min(childCount, this.columns);
            }
            childAt.setLayoutParams(new LayoutParams(childWidth, this.itemHeight));
            // The child's params hold exact pixel sizes, so measureChild turns them into EXACTLY
            // specs whatever the parent specs are. Each cell therefore measures to childWidth by
            // itemHeight.
            measureChild(childAt, MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
        // Number of rows, then the height they take.
        if (childCount <= 0) {
            childCount = 0;
        } else {
            childCount = androidx.appcompat.widget.a_2.a(childCount, 1, this.columns, 1);
        }
        // Total height is the row count times itemHeight, plus top and bottom padding.
        childCount *= this.itemHeight;
        measuredHeight = childCount + getPaddingTop();
        measuredHeight = Math.max(0, measuredHeight + getPaddingBottom());
        // The width from super.onMeasure is kept and only the height is replaced.
        setMeasuredDimension(getMeasuredWidth(), measuredHeight);
    }

    public SmartUrlWordGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
