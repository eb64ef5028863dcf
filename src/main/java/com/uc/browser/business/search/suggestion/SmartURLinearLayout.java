/*
 * Holds the smart URL suggestion panel. After inflation it finds its suggestion groups, hands them
 * the current SmartUrlController as their data, and fills or hides each group as results arrive.
 * The infoflow tag group is rebuilt by hand from TagItem and HotSearchItem entries, and image
 * loads on the old views are cancelled first. A URL match row is created on first show and reused
 * after that; a click on it opens a confirmation dialog tied to the controller. Methods that touch
 * a group skip it while it is null, but refreshTheme reads googleSuggestionLine directly and so
 * must run after onFinishInflate.
 */
package com.uc.browser.business.search.suggestion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MelvaLor.model.SettingFlags;
import com.mini.browser.R;
import com.uc.base.image.ImageLoader;
import com.uc.framework.uac.impl.UacRuntime;
import com.uc.framework.ui.widget.dialog.ConfirmDialog;
import com.uc.framework.ui.widget.dialog.DialogFactory;

import font.FontManager;

import java.util.ArrayList;

import smarturl.DestinationButtonListener;
import smarturl.DestinationDismissListener;
import smarturl.SmartUrlController;

import smarturlmodel.HotSearchItem;
import smarturlmodel.SmartUrlItem;
import smarturlmodel.SuggestionItem;
import smarturlmodel.TagItem;

import smarturlview.HotSearchItemClickListener;
import smarturlview.HotSearchItemView;
import smarturlview.SmartUrlCallback;
import smarturlview.TagIconLoadListener;
import smarturlview.TagItemClickListener;
import smarturlview.TagItemView;
import smarturlview.UrlMatchItemView;

import strings.StringUtils2;

import theme.ColorResolver;

import ubi.UbiStorage;

public class SmartURLinearLayout extends LinearLayout {

    /**
     * The data source last passed to setData. The URL match row's click handler casts it to
     * SmartUrlController.
     */
    private SmartUrlCallback currentData;
    /**
     * Null until the first showUrlMatchItem call, then kept as a child of this layout.
     */
    private UrlMatchItemView urlMatchItem = null;

    private SmartUrlUCSuggestionGroupView ucSuggestionGroup;
    private SmartUrlHistorySuggestionGroupView historySuggestionGroup;
    private SmartUrlWordGroupView googleSuggestionGroup;
    private SmartUrlTagGroupView infoflowTagGroup;
    private SmartUrlTagGroupView notificationGroup;

    /**
     * Divider shown alongside googleSuggestionGroup and recolored by refreshTheme.
     */
    public View googleSuggestionLine;

    public SmartURLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Static accessor for currentData, which is null until setData has run.
     */
    public static SmartUrlCallback getCurrentData(SmartURLinearLayout layout) {
        return layout.currentData;
    }

    /**
     * Resolves the five groups and the divider by id, then sets the infoflow, notification and
     * google groups and the divider to GONE (8). The UC and history groups keep the visibility
     * given in the layout.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ucSuggestionGroup = (SmartUrlUCSuggestionGroupView) findViewById(R.id.search_uc_suggestion_group);
        historySuggestionGroup = (SmartUrlHistorySuggestionGroupView) findViewById(R.id.search_history_suggestion_group);
        googleSuggestionGroup = (SmartUrlWordGroupView) findViewById(R.id.search_google_suggestion_group);
        infoflowTagGroup = (SmartUrlTagGroupView) findViewById(R.id.search_infoflow_tag_group);
        notificationGroup = (SmartUrlTagGroupView) findViewById(R.id.search_notification_suggestion);
        googleSuggestionLine = findViewById(R.id.search_google_suggestion_line);
        infoflowTagGroup.setVisibility(8);
        notificationGroup.setVisibility(8);
        googleSuggestionGroup.setVisibility(8);
        googleSuggestionLine.setVisibility(8);
    }

    /**
     * Stores the controller and passes the same object to every group that was found, as tag data,
     * suggestion data or notification data.
     */
    public final void setData(SmartUrlController controller) {
        currentData = controller;
        if (infoflowTagGroup != null) {
            infoflowTagGroup.setTagData(controller);
        }
        if (ucSuggestionGroup != null) {
            ucSuggestionGroup.setSuggestionData(currentData);
        }
        if (notificationGroup != null) {
            notificationGroup.setNotificationData(currentData);
        }
        if (googleSuggestionGroup != null) {
            googleSuggestionGroup.setSuggestionData(currentData);
        }
        if (historySuggestionGroup != null) {
            historySuggestionGroup.setSuggestionData(currentData);
        }
    }

    /**
     * Changes only the UC group's callback. The other groups keep what setData gave them.
     */
    public final void updateUcSuggestions(SmartUrlController controller) {
        if (ucSuggestionGroup != null) {
            ucSuggestionGroup.setCallback(controller);
        }
    }

    /**
     * A null or empty list hides the group but still falls through to clearing it, so old tags do
     * not stay behind.
     */
    public final void setInfoflowTags(ArrayList<TagItem> arrayList) {
        if (infoflowTagGroup != null) {
            if (arrayList == null || arrayList.size() == 0) {
                infoflowTagGroup.setVisibility(8);
            } else {
                infoflowTagGroup.setVisibility(0);
            }
            SmartUrlTagGroupView tagGroupView = infoflowTagGroup;
            // Cancels pending icon loads for the old TagItemViews before removeAllViews drops
            // them.
            int childCount = tagGroupView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = tagGroupView.getChildAt(i);
                if (childAt instanceof TagItemView) {
                    TagItemView oldTagView = (TagItemView) childAt;
                    oldTagView.getClass();
                    ImageLoader.getInstance().cancel(UacRuntime.context, oldTagView.iconView);
                }
            }
            tagGroupView.removeAllViews();
            // Items that are neither TagItem nor HotSearchItem are skipped, so the group can end
            // up with fewer children than the list has entries.
            int size = arrayList == null ? 0 : arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                SmartUrlItem item = arrayList.get(i2);
                if (item instanceof TagItem) {
                    TagItem tagItem = (TagItem) item;
                    // A tag row is horizontal (0) and centered (17). It holds a square icon with a
                    // left margin, followed by a single-line title sized in pixels (unit 0).
                    TagItemView view = new TagItemView(tagGroupView.getContext());
                    view.setOrientation(0);
                    view.setGravity(17);
                    view.iconView = new ImageView(view.getContext());
                    int dimensionPixelSize = (int) ColorResolver.getDimension(R.dimen.smart_url_tag_item_image_size);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
                    layoutParams.leftMargin = (int) ColorResolver.getDimension(R.dimen.smart_url_tag_item_image_margin);
                    view.addView(view.iconView, layoutParams);
                    view.titleView = new TextView(view.getContext());
                    view.titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    view.titleView.setSingleLine(true);
                    view.titleView.setPadding((int) ColorResolver.getDimension(R.dimen.smart_url_tag_item_text_padding_left), 0, 0, 0);
                    view.titleView.setTextColor(ColorResolver.getColor("smarturl_tag_item_text_color"));
                    view.titleView.setTextSize(0, (float) ((int) ColorResolver.getDimension(R.dimen.smart_url_tag_item_title_text_size)));
                    view.addView(view.titleView);
                    String title = tagItem.title;
                    view.titleView.setText(title);
                    String str = tagItem.iconUrl;
                    // The icon is requested only when the item has an icon URL.
                    // TagIconLoadListener receives both the view and the URL; with no URL the icon
                    // view stays empty.
                    if (!StringUtils2.isEmpty(str)) {
                        ImageLoader.getInstance().load(UacRuntime.context, str).listen(new TagIconLoadListener(view, str));
                    }
                    view.setOnClickListener(new TagItemClickListener(tagGroupView, tagItem));
                    // Each tag row gets a fixed width and height from dimens, whatever the length
                    // of its text.
                    tagGroupView.addView(view, new LinearLayout.LayoutParams((int) ColorResolver.getDimension(R.dimen.smart_url_tag_item_width), (int) ColorResolver.getDimension(R.dimen.smart_url_tag_item_height)));
                } else if (item instanceof HotSearchItem) {
                    HotSearchItem hotSearchItem = (HotSearchItem) item;
                    // A hot search row is horizontal and vertically centered (16). Unlike a tag
                    // row, its title is ellipsized at the end, and its icon is a fixed themed
                    // drawable instead of a URL load.
                    HotSearchItemView hotSearchView = new HotSearchItemView(tagGroupView.getContext());
                    hotSearchView.setOrientation(0);
                    hotSearchView.setGravity(16);
                    hotSearchView.iconView = new ImageView(hotSearchView.getContext());
                    int dimensionPixelSize2 = (int) ColorResolver.getDimension(R.dimen.smart_url_hotsearch_item_image_size);
                    hotSearchView.iconView.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelSize2, dimensionPixelSize2));
                    hotSearchView.addView(hotSearchView.iconView);
                    hotSearchView.titleView = new TextView(hotSearchView.getContext());
                    hotSearchView.titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    hotSearchView.titleView.setSingleLine(true);
                    hotSearchView.titleView.setEllipsize(TextUtils.TruncateAt.END);
                    hotSearchView.titleView.setPadding((int) ColorResolver.getDimension(R.dimen.smart_url_hotsearch_item_text_padding_left), 0, 0, 0);
                    hotSearchView.titleView.setTextColor(ColorResolver.getColor("smarturl_tag_item_text_color"));
                    hotSearchView.titleView.setTextSize(0, (float) ((int) ColorResolver.getDimension(R.dimen.smart_url_tag_item_title_text_size)));
                    hotSearchView.addView(hotSearchView.titleView);
                    String title2 = hotSearchItem.title;
                    hotSearchView.titleView.setText(title2);
                    Drawable hotwordIcon = ColorResolver.getDrawable("search_notifi_hotword_icon.svg");
                    ColorResolver.transformDrawable(hotwordIcon);
                    hotSearchView.iconView.setImageDrawable(hotwordIcon);
                    hotSearchView.setOnClickListener(new HotSearchItemClickListener(tagGroupView, hotSearchItem));
                    tagGroupView.addView(hotSearchView, new LinearLayout.LayoutParams((int) ColorResolver.getDimension(R.dimen.smart_url_hotsearch_item_width), (int) ColorResolver.getDimension(R.dimen.smart_url_hotsearch_item_height)));
                }
            }
        }
    }

    /**
     * Sets each UC suggestion group in groupViews to GONE. Nothing is removed from groupViews.
     */
    public final void hideUcSuggestions() {
        SmartUrlUCSuggestionGroupView groupView = ucSuggestionGroup;
        if (groupView != null) {
            for (int i = 0; i < groupView.groupViews.size(); i++) {
                SmartUrlUCSuggestionGroupView.SuggestionGroup group = groupView.groupViews.valueAt(i);
                if (group != null) {
                    group.setVisibility(8);
                }
            }
        }
    }

    /**
     * Posts the update so it runs on the UI thread after the current work. A null suggestion or a
     * missing group is ignored.
     */
    public final void postUcSuggestion(SuggestionItem suggestion) {
        SmartUrlUCSuggestionGroupView groupView = ucSuggestionGroup;
        if (groupView != null && suggestion != null) {
            groupView.post(new SuggestionUpdateTask(groupView, suggestion));
        }
    }

    /**
     * Forwards the query and list unchanged. Nothing happens before the history group has been
     * found.
     */
    public final void setHistorySuggestions(String str, ArrayList arrayList) {
        SmartUrlHistorySuggestionGroupView historyView = historySuggestionGroup;
        if (historyView != null) {
            historyView.updateItems(str, arrayList);
        }
    }

    /**
     * A null or empty list hides both the group and its divider. A non-empty list shows the group
     * but still leaves the divider GONE. The group receives the list in both cases, null included.
     */
    public final void setGoogleSuggestions(String str, ArrayList arrayList) {
        if (googleSuggestionGroup != null) {
            if (arrayList == null || arrayList.size() <= 0) {
                googleSuggestionGroup.setVisibility(8);
                googleSuggestionLine.setVisibility(8);
            } else {
                googleSuggestionLine.setVisibility(8);
                googleSuggestionGroup.setVisibility(0);
            }
            if (arrayList != null) {
                arrayList.size();
            }
            googleSuggestionGroup.updateItems(str, arrayList);
        }
    }

    /**
     * Looks up the UC group registered for the suggestion's type and asks whether it matches the
     * query. Returns false if the UC group view or the suggestion is missing, the query is empty,
     * or no group exists for that type.
     */
    public final boolean hasMatchingSuggestion(String query, SuggestionItem suggestion) {
        if (ucSuggestionGroup != null) {
            boolean matched = false;
            if (suggestion != null && !TextUtils.isEmpty(query)) {
                SmartUrlUCSuggestionGroupView.SuggestionGroup group = ucSuggestionGroup.groupViews.get(suggestion.getType());
                if (group != null) {
                    matched = group.matches(query);
                }
                return matched;
            }
        }
        return false;
    }

    /**
     * The first call builds the row: a left icon of fixed width, then a single-line,
     * end-ellipsized title in the shared typeface. Later calls only make the existing row VISIBLE
     * again.
     */
    public final void showUrlMatchItem() {
        int height = (int) ColorResolver.getDimension(R.dimen.url_match_and_search_item_height);
        if (urlMatchItem == null) {
            Context context = getContext();
            String title = ColorResolver.getString(635);
            urlMatchItem = new UrlMatchItemView(context);
            UrlMatchItemView item = urlMatchItem;
            item.title = title;
            int dimension = (int) ColorResolver.getDimension(R.dimen.url_match_and_search_item_left_icon_width);
            int dimension2 = (int) ColorResolver.getDimension(R.dimen.url_match_and_search_item_textview_left_margin);
            int dimension3 = (int) ColorResolver.getDimension(R.dimen.url_match_and_search_item_main_textview_size);
            item.iconView = new ImageView(item.getContext());
            item.titleView = new TextView(item.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension, dimension);
            item.iconView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
            layoutParams2.leftMargin = dimension2;
            item.titleView.setLayoutParams(layoutParams2);
            item.titleView.setTextSize(0, (float) dimension3);
            item.titleView.setTypeface(FontManager.getInstance().typeface);
            item.titleView.setSingleLine();
            item.titleView.setEllipsize(TextUtils.TruncateAt.END);
            item.addView(item.iconView);
            item.addView(item.titleView);
            urlMatchItem.setTitle(urlMatchItem.title);
            urlMatchItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click does nothing before setData, or while controller.dialogShown is set,
                    // so a second tap opens no second dialog while that flag holds.
                    if (currentData != null) {
                        SmartUrlController controller = (SmartUrlController) currentData;
                        if (!controller.dialogShown) {
                            ConfirmDialog dialog = DialogFactory.createConfirmDialog(controller.context, ColorResolver.getString(1413));
                            dialog.setButtons(ColorResolver.getString(499), ColorResolver.getString(492));
                            dialog.getBuilder().setDialogId(2147377153);
                            dialog.setButtonListener(new DestinationButtonListener(controller));
                            dialog.setCancelListener(new DestinationDismissListener(controller));
                            dialog.show();
                            controller.dialogShown = true;
                            // The footmark step runs only when the stored flag is not yet set and
                            // IsNoFootmark in UbiStorage is false. It then marks footmarkPending
                            // and commits the flag as true, so later clicks skip this step.
                            boolean notYetSet = false;
                            if (!SettingFlags.getBooleanSafe("3503d6da86ee813828a23fd52849cba3")) {
                                notYetSet = true;
                            }
                            if (notYetSet && !UbiStorage.getBoolean("IsNoFootmark", false)) {
                                controller.footmarkPending = true;
                                SettingFlags.putBooleanCommit("3503d6da86ee813828a23fd52849cba3", true, false);
                            }
                        }
                    }
                }
            });
            // Full width with the dimen height, and added as the last child of this layout.
            urlMatchItem.setLayoutParams(new AbsListView.LayoutParams(-1, height));
            urlMatchItem.setTitle(urlMatchItem.title);
            addView(urlMatchItem);
        }
        urlMatchItem.setVisibility(View.VISIBLE);
    }

    /**
     * Re-applies the URL row's title through setTitle and recolors the divider with
     * default_gray10. It reads googleSuggestionLine without a check, so onFinishInflate must have
     * run.
     */
    public final void refreshTheme() {
        UrlMatchItemView item = this.urlMatchItem;
        if (item != null) {
            item.setTitle(item.title);
        }
        googleSuggestionLine.setBackgroundColor(ColorResolver.getColor("default_gray10"));
    }

    /**
     * Uses INVISIBLE instead of GONE, so the row keeps its space in the layout. Does nothing if
     * the row was never built or is no longer a child.
     */
    public final void hideUrlMatchItem() {
        UrlMatchItemView item = urlMatchItem;
        if (item != null && indexOfChild(item) != -1) {
            urlMatchItem.setVisibility(View.INVISIBLE);
        }
    }

}
