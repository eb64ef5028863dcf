/*
 * Shows a popup list of the search engines returned by SearchEngines and lets the user pick one.
 * The popup is built once in the constructor and then placed beside an anchor view by
 * showAtAnchor, which keeps it on screen vertically and mirrors the horizontal placement for
 * right-to-left layouts. Tapping a row stores the engine's name under "search_engine" in the
 * BrowserSettings preferences, redraws the rows and calls hide(). hide() clears the showing flag,
 * notifies the listener and dismisses the popup, so the caller can refresh its own engine icon.
 */
package com.zalvilor.android.browser.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvilor.android.browser.BaseUi;
import com.zalvilor.android.browser.BrowserSettings;
import com.zalvilor.android.browser.R;
import com.zalvilor.android.browser.ViewPageController;
import com.zalvilor.android.browser.search.SearchEngineInfo;
import com.zalvilor.android.browser.search.SearchEnginePreference;
import com.zalvilor.android.browser.search.SearchEngines;
import com.zalvilor.android.browser.util.DisplayUtil;
import com.zalvilor.android.browser.util.ViewUtils;

import java.util.List;

public class SelectEnginePopWindow implements AdapterView.OnItemClickListener {

    /**
     * Width in dp; it and the offset constants below are converted to pixels with
     * DisplayUtil.dip2px only when they are used.
     */
    private static final int POP_WIDTH_DP = 168;
    private static final int OFFSET_Y_DP = 9;
    private static final int OFFSET_X_DP = 6;
    private static final int OFFSET_X_RTL_DP = 16;

    private PopupWindow popWindow;
    private View contentView;
    private ListView engineListView;
    private List<SearchEngineInfo> engines;
    private EngineAdapter engineAdapter;
    private Context context;
    private BrowserSettings settings;
    /**
     * Set true by showAtAnchor and false only by hide(); UrlSearchView.dismissEnginePopup reads it
     * through isShowing() to decide whether to call hide().
     */
    private boolean showing = false;



    private static final String[] DEFAULT_KEYS = {
        "title", "url", "favicon"
    };

    /**
     * Called through onSearchEngineSelected on every hide(), after the new choice has been written
     * when a row tap caused the hide.
     */
    private BaseUi.SelectSearchEngineListener listener;

    public SelectEnginePopWindow(Context context, BaseUi.SelectSearchEngineListener listener) {
        this.context = context;
        this.listener = listener;
        initPopWindow();
    }

    /**
     * List-level click: it saves the engine and refreshes the rows but leaves the popup open. The
     * row's own listener set in getView saves and then hides.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        engineAdapter.selectEngine(i);
    }

    public void initPopWindow() {
        contentView = View.inflate(context, R.layout.layout_select_engine_popwindow, null);

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height, and true makes the window
        // focusable; showAtAnchor turns focus off again before each show.
        popWindow = new PopupWindow(contentView, DisplayUtil.dip2px(context, POP_WIDTH_DP), -2, true);

        popWindow.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside-touch dismissal to take effect, so
        // an empty one is set.
        popWindow.setBackgroundDrawable(new BitmapDrawable());


        settings = BrowserSettings.getInstance();
        // The engine list is read once, here; the adapter keeps this same list for the life of the
        // popup.
        engines = SearchEngines.getSearchEngineInfos(context);
        engineAdapter = new EngineAdapter(context, engines);
        engineListView = (ListView) contentView.findViewById(R.id.lv_select_engine);
        engineListView.setAdapter(engineAdapter);
        engineListView.setOnItemClickListener(this);
    }

    /**
     * Converts the anchor's screen position into popup coordinates, picks the animation style by
     * layout direction and shows the window with NO_GRAVITY, so x and y are absolute screen
     * offsets. bookmarkAnimation is not read.
     */
    public void showAtAnchor(final View anchor, boolean bookmarkAnimation) {

        showing = true;
        popWindow.setFocusable(false);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int h = ViewUtils.getMeasuredHeight(popWindow.getContentView());
        int offsetY = location[1];
        int offsetX = location[0];
        int screenHeight = DisplayUtil.getScreenHeight(anchor.getContext());
        // keep the popup inside the screen vertically
        if (offsetY + h > screenHeight) {
            // If the popup would run past the bottom, its bottom is aligned with the anchor's
            // bottom instead. Example: screen 1920, anchor y 1700, anchor height 100, popup height
            // 400 gives 2100 > 1920, so y becomes 1700 - 400 + 100 = 1400, and 1400 + 400 = 1800
            // fits.
            offsetY = location[1] - h + anchor.getHeight();
            if (offsetY + h > screenHeight) {
                // Last resort when even bottom alignment overflows: pin the popup's bottom to the
                // screen's bottom edge.
                offsetY = screenHeight - h;
            }
        }
        // RTL opens to the left: x is the anchor x minus most_visited_pop_width and the anchor
        // width, plus 16 dp. LTR shifts right by search_engine_height minus 6 dp. Both move down
        // by search_engine_height minus 9 dp.
        if (anchor.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            popWindow.setAnimationStyle(R.style.select_engine_popwindow_arab);
            popWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    offsetX - (int)context.getResources().getDimension(R.dimen.most_visited_pop_width) -
                            anchor.getWidth() + DisplayUtil.dip2px(context, OFFSET_X_RTL_DP),
                    offsetY + (int) context.getResources().getDimension(R.dimen.search_engine_height) -
                            DisplayUtil.dip2px(context, OFFSET_Y_DP));
        } else {
            popWindow.setAnimationStyle(R.style.select_engine_popwindow);
            popWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    (int) context.getResources().getDimension(R.dimen.search_engine_height) + offsetX -
                            DisplayUtil.dip2px(context, OFFSET_X_DP),
                    offsetY + (int) context.getResources().getDimension(R.dimen.search_engine_height) -
                            DisplayUtil.dip2px(context, OFFSET_Y_DP));

        }
    }

    public void hide() {
        showing = false;
        // The listener runs before the window is dismissed, and on every call, even if the popup
        // is not showing.
        listener.onSearchEngineSelected();
        popWindow.dismiss();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Shares the outer class's engine list; positions map one-to-one to that list, and getItemId
     * returns the position itself.
     */
    private class EngineAdapter extends BaseAdapter {

        private Context context;
        private List<SearchEngineInfo> engines;
        private String[] engineNames;

        public EngineAdapter(Context context, List<SearchEngineInfo> engines) {
            this.context = context;
            this.engines = engines;
            engineNames = context.getResources().getStringArray(R.array.custom_search_engine);
        }

        @Override
        public int getCount() {
            return engines.size();
        }

        @Override
        public Object getItem(int i) {
            return engines.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on each call, so the icon and click listener set below
            // belong to this position only.
            View convertView = View.inflate(context, R.layout.item_select_search_engine, null);
            TextView engineName = (TextView) convertView.findViewById(R.id.select_search_engine_name);
            // The visible label comes from SearchEnginePreference, looked up by the engine's
            // stored name rather than shown raw.
            engineName.setText(SearchEnginePreference.getEngineLabel(context, engines.get(position).getName()));
            // The icon index is the position of the first matching lowercase fragment in
            // R.array.custom_search_engine. ViewPageController.searchEngineIcons must stay in the same
            // order. If several fragments match, the last match wins. If none match, the layout's
            // default icon is kept.
            for (int i = 0; i < engineNames.length; i++) {
                if (engines.get(position).getName().toLowerCase().contains(engineNames[i])) {
                    ImageView engineIcon = (ImageView) convertView.findViewById(R.id.icon_search_engine);
                    engineIcon.setImageDrawable(context.getResources().getDrawable(ViewPageController.searchEngineIcons[i]));
                }
            }

            // Row click saves the choice and then hides, and hide() is what tells the listener to
            // update its icon.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectEngine(position);
                    hide();
                }
            });
            return convertView;
        }

        public void selectEngine(int position) {
            // Stores the engine's name, not its label or index. apply() updates the in-memory
            // preferences at once and writes to disk in the background.
            settings.getPreferences()
                    .edit()
                    .putString("search_engine", engines.get(position).getName())
                    .apply();
            // Goes through the outer engineAdapter field, which is this same adapter instance, so
            // every visible row is rebuilt.
            engineAdapter.notifyDataSetChanged();
        }
    }

}
