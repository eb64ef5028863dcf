/*
 * Renders a vertical list of history suggestion rows from a list of search items and reuses row
 * containers between calls. updateItems detaches the current children. For each item it then takes
 * a pooled HistoryItemGroup or builds one, which holds a SmartUrlSearchHistoryItemView plus a
 * right-aligned arrow image. It binds title, icon and URL according to whether the item is a
 * TextItem or a UrlItem, and appends the row at the fixed card height. Icons are cached by SVG
 * name. The suggestion data is only stored and read back through the static getter.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mini.browser.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import searchdata.SearchItem;
import urlformat.UrlFormatter;
import theme.ColorResolver;
import smarturl.SuggestionData;
import smarturl.UrlItemData;
import urlparse.UrlParser;
import suggestitem.TextItem;
import suggestitem.UrlItem;

public class SmartUrlHistorySuggestionGroupView extends LinearLayout {
    private SuggestionData suggestionData;
    /**
     * Pool of HistoryItemGroup rows. It grows in updateItems and is never trimmed, so position i
     * in a later call reuses the row made for position i earlier.
     */
    public final ArrayList itemViews = new ArrayList();
    /**
     * Icon drawables keyed by SVG file name. A lookup miss just loads the drawable again and
     * stores it.
     */
    public final WeakHashMap<String, Drawable> iconCache = new WeakHashMap<>();
    /**
     * Pixel height given to every row's layout params in updateItems.
     */
    public final int itemHeight = (int) ColorResolver.getDimension(R.dimen.address_card_height);
    public final int mainTextColorId = ColorResolver.getColor("url_match_and_search_item_main_textview");

    public static SuggestionData getSuggestionData(SmartUrlHistorySuggestionGroupView smartUrlHistorySuggestionGroupView) {
        return smartUrlHistorySuggestionGroupView.suggestionData;
    }

    public final void setSuggestionData(SuggestionData data) {
        this.suggestionData = data;
    }

    /**
     * A null list counts as zero items. The removal and add calls are the "InLayout" variants,
     * which do not request layout themselves, so the single requestLayout after the loop is what
     * makes the new rows appear.
     */
    public final void updateItems(String query, ArrayList items) {
        int itemCount = items == null ? 0 : items.size();
        removeAllViewsInLayout();
        for (int i = 0; i < itemCount; i++) {
            ArrayList itemViews = this.itemViews;
            HistoryItemGroup historyItemGroup;
            // Reuse the pooled row for this position; only positions past the pool's end build a
            // new row.
            if (i < itemViews.size()) {
                historyItemGroup = (HistoryItemGroup) itemViews.get(i);
            } else {
                SmartUrlSearchHistoryItemView smartUrlSearchHistoryItemView = new SmartUrlSearchHistoryItemView(getContext());
                HistoryItemGroup historyItemGroup2 = new HistoryItemGroup(getContext());
                historyItemGroup2.itemView = smartUrlSearchHistoryItemView;
                // -2/-1 are WRAP_CONTENT width and MATCH_PARENT height. Gravity 16 is
                // CENTER_VERTICAL.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -1);
                layoutParams.rightMargin = (int) ColorResolver.getDimension(R.dimen.address_card_item_margin_right);
                layoutParams.gravity = 16;
                historyItemGroup2.addView(smartUrlSearchHistoryItemView, layoutParams);
                historyItemGroup2.arrowView = new ImageView(historyItemGroup2.getContext());
                historyItemGroup2.arrowView.setImageDrawable(ColorResolver.getSvgDrawable("search_suggestion_arrow.svg"));
                int dimension = (int) ColorResolver.getDimension(R.dimen.address_card_item_arrow_padding_left);
                historyItemGroup2.arrowView.setPadding(dimension, 0, 0, 0);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -1);
                layoutParams2.rightMargin = 0;
                // Gravity 21 is RIGHT (5) combined with CENTER_VERTICAL (16), which pins the arrow
                // to the row's right edge.
                layoutParams2.gravity = 21;
                historyItemGroup2.addView(historyItemGroup2.arrowView, layoutParams2);
                itemViews.add(historyItemGroup2);
                historyItemGroup = historyItemGroup2;
            }
            SearchItem searchItem = (SearchItem) items.get(i);
            SmartUrlSearchHistoryItemView smartUrlSearchHistoryItemView2 = historyItemGroup.itemView;
            Drawable smartUrlIcon = null;
            // Plain text items get the search icon and an empty URL, which makes bindUrl hide the
            // URL line.
            if (searchItem instanceof TextItem) {
                smartUrlSearchHistoryItemView2.bindTitle(this.mainTextColorId, ((TextItem) searchItem).title, query);
                if (!TextUtils.isEmpty("urlmatch_and_search_search_icon.svg")) {
                    smartUrlIcon = (Drawable) this.iconCache.get("urlmatch_and_search_search_icon.svg");
                    if (smartUrlIcon == null) {
                        smartUrlIcon = ColorResolver.getSvgDrawable("urlmatch_and_search_search_icon.svg");
                        this.iconCache.put("urlmatch_and_search_search_icon.svg", smartUrlIcon);
                    }
                }
                if (smartUrlIcon != null) {
                    smartUrlSearchHistoryItemView2.setIcon(smartUrlIcon);
                }
                smartUrlSearchHistoryItemView2.bindUrl("");
            } else if (searchItem instanceof UrlItem) {
                UrlItem urlItem = (UrlItem) searchItem;
                smartUrlSearchHistoryItemView2.bindTitle(this.mainTextColorId, urlItem.getTitle(), query);
                if (!TextUtils.isEmpty("url_item_website.svg")) {
                    smartUrlIcon = (Drawable) this.iconCache.get("url_item_website.svg");
                    if (smartUrlIcon == null) {
                        smartUrlIcon = ColorResolver.getSvgDrawable("url_item_website.svg");
                        this.iconCache.put("url_item_website.svg", smartUrlIcon);
                    }
                }
                if (smartUrlIcon != null) {
                    smartUrlSearchHistoryItemView2.setIcon(smartUrlIcon);
                }
                // A non-empty URL is parsed and reformatted for display. An empty one is passed
                // through, so bindUrl hides the line.
                UrlItemData data = (UrlItemData) urlItem.data;
                String url = data.url;
                if (!TextUtils.isEmpty(url)) {
                    url = UrlFormatter.format(UrlParser.parse(url));
                }
                smartUrlSearchHistoryItemView2.bindUrl(url);
            } else {
                // Items of any other type get no row attached, but i still advances. Later rows
                // therefore keep their index in items rather than their child position.
                continue;
            }
            // The delegate gets this view, the item and its index in items, so touch handling can
            // report which suggestion was hit.
            historyItemGroup.setTouchDelegate(new TouchEventDelegate(this, searchItem, i));
            // Index -1 appends at the end. The row is as wide as its content and exactly
            // itemHeight tall.
            addViewInLayout(historyItemGroup, -1, new LayoutParams(-2, this.itemHeight));
        }
        requestLayout();
    }

    public SmartUrlHistorySuggestionGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
