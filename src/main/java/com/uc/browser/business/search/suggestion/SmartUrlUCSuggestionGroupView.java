/*
 * A vertical container of suggestion groups. The static createGroup builds a group for a type code
 * and appends it to the container. Type 1 is a titled group: a header with a bold title on the
 * left and a clickable "more" text on the right, above a vertical content area. Type 2 is a list
 * group on a rounded grey background with margins. Any other type gets null and nothing is added.
 * Each new group receives the callback the container holds at that moment. setCallback stores a
 * new callback and pushes it to every non-null group in groupViews.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mini.browser.R;

import java.util.HashMap;

import searchdata.GroupData;
import theme.ColorResolver;
import suggestevent.SuggestionListener;
import smarturl.SuggestionData;

public class SmartUrlUCSuggestionGroupView extends LinearLayout {
    private SuggestionCallback callback;
    private SuggestionData suggestionData;
    /**
     * Groups keyed by int. setCallback walks this array, so only groups placed here receive
     * callback changes after their creation.
     */
    public final SparseArray<SuggestionGroup> groupViews = new SparseArray<>();

    /**
     * Adds the new group to the container before returning it. An unknown type returns null and
     * leaves the container unchanged.
     */
    public static SuggestionGroup createGroup(SmartUrlUCSuggestionGroupView view, Context context, int groupType) {
        SuggestionGroup suggestionGroup;
        switch (groupType) {
            case 1:
                TitledSuggestionGroup titledSuggestionGroup = new TitledSuggestionGroup(context);
                titledSuggestionGroup.views = new SparseArray();
                titledSuggestionGroup.setOrientation(VERTICAL);
                int dimension = (int) ColorResolver.getDimension(R.dimen.address_search_suggestion_padding_top);
                int dimension2 = (int) ColorResolver.getDimension(R.dimen.address_search_suggestion_padding_left);
                // Left and right padding share one dimension and the bottom padding is 0.
                titledSuggestionGroup.setPadding(dimension2, dimension, dimension2, 0);
                titledSuggestionGroup.headerView = new FrameLayout(titledSuggestionGroup.getContext());
                titledSuggestionGroup.titleView = new TextView(titledSuggestionGroup.getContext());
                titledSuggestionGroup.titleView.getPaint().setFakeBoldText(true);
                titledSuggestionGroup.titleView.setTextSize(0, ColorResolver.getDimension(R.dimen.address_search_suggestion_title));
                titledSuggestionGroup.titleView.setTextColor(ColorResolver.getColor("default_gray25"));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                // Gravity 19 is LEFT (3) combined with CENTER_VERTICAL (16).
                layoutParams.gravity = 19;
                titledSuggestionGroup.headerView.addView(titledSuggestionGroup.titleView, layoutParams);
                titledSuggestionGroup.moreView = new TextView(titledSuggestionGroup.getContext());
                // The group itself handles clicks on the "more" text.
                titledSuggestionGroup.moreView.setOnClickListener(titledSuggestionGroup);
                titledSuggestionGroup.moreView.setTextSize(0, ColorResolver.getDimension(R.dimen.address_search_suggestion_title));
                titledSuggestionGroup.moreView.setTextColor(ColorResolver.getColor("default_orange"));
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
                // Gravity 21 is RIGHT (5) combined with CENTER_VERTICAL (16).
                layoutParams2.gravity = 21;
                titledSuggestionGroup.headerView.addView(titledSuggestionGroup.moreView, layoutParams2);
                titledSuggestionGroup.addView(titledSuggestionGroup.headerView, new LayoutParams(-1, -2));
                titledSuggestionGroup.contentView = new LinearLayout(titledSuggestionGroup.getContext());
                titledSuggestionGroup.contentView.setOrientation(LinearLayout.VERTICAL);
                titledSuggestionGroup.addView(titledSuggestionGroup.contentView);
                // If setCallback has not run yet, this passes whatever the field holds now. A
                // later setCallback reaches this group only through groupViews.
                titledSuggestionGroup.setCallback(view.callback);
                view.addView(titledSuggestionGroup, new LayoutParams(-1, -2));
                suggestionGroup = titledSuggestionGroup;
                break;
            case 2:
                // Full width and wrap-content height, with equal left and right margins plus
                // separate top and bottom margins.
                LinearLayout.LayoutParams groupLayoutParams = new LinearLayout.LayoutParams(-1, -2);
                int groupLayoutpadding = ColorResolver.getDimensionPixelSize(R.dimen.address_search_suggestion_group_left);
                groupLayoutParams.leftMargin = groupLayoutpadding;
                groupLayoutParams.rightMargin = groupLayoutpadding;
                groupLayoutParams.topMargin = ColorResolver.getDimensionPixelSize(R.dimen.address_search_suggestion_group_top);
                groupLayoutParams.bottomMargin = ColorResolver.getDimensionPixelSize(R.dimen.address_search_suggestion_group_bottom);
                ListSuggestionGroup listSuggestionGroup = new ListSuggestionGroup(context);
                listSuggestionGroup.itemsByKey = new HashMap();
                listSuggestionGroup.views = new SparseArray();
                listSuggestionGroup.maxItems = 100;
                listSuggestionGroup.setOrientation(VERTICAL);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ColorResolver.getDimension(R.dimen.address_search_suggestion_web_corner));
                gradientDrawable.setColor(ColorResolver.getColor("default_background_gray"));
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                listSuggestionGroup.setBackgroundDrawable(gradientDrawable);
                listSuggestionGroup.setCallback(view.callback);
                view.addView(listSuggestionGroup, groupLayoutParams);
                suggestionGroup = listSuggestionGroup;
                break;
            default:
                suggestionGroup = null;
                break;
        }
        return suggestionGroup;
    }

    public final void setSuggestionData(SuggestionData suggestionData) {
        this.suggestionData = suggestionData;
    }

    /**
     * The callback is kept for groups created later and is applied right away to existing ones.
     * Null slots in groupViews are skipped.
     */
    public final void setCallback(SuggestionListener callback) {
        this.callback = callback;
        for (int i = 0; i < this.groupViews.size(); i++) {
            SuggestionGroup suggestionGroup = (SuggestionGroup) this.groupViews.valueAt(i);
            if (suggestionGroup != null) {
                suggestionGroup.setCallback(callback);
            }
        }
    }

    public interface SuggestionCallback {
    }

    public interface SuggestionGroup {
        boolean containsKey(String str);

        void setCallback(SuggestionCallback suggestionCallback);

        void setSuggestionData(GroupData groupData);

        void setVisibility(int i);
    }

    public SmartUrlUCSuggestionGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
