/*
 * A title bar rebuilt from a ToolbarConfig. It holds a back button, a close button that starts
 * hidden, a title, and a right-aligned row of item views picked by each item's type string.
 * setData creates every child and then calls onThemeChanged, which applies icons, colours and a
 * background chosen by the config's style. Clicks go through onClick, which filters fast repeat
 * clicks and forwards each one to the UiEventHandler, using the clicked view's id as the event id.
 * The item views are kept as weak references in menuItems, which setFavorite, onClick and
 * onThemeChanged all walk. Until setData has built the views, setTitle, setCloseVisible and
 * hideTitle do nothing.
 */
package com.uc.ark.extend.toolbar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.ark.annotation.Stat;

import bk.IdParser;

import collection.ListUtils;

import ij.ResUtils;
import ij.StatEventFactory;

import h30.DimenUtils;

import gj.UiEventHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import tj.ContentKeys;

import layout.LayoutUtils;

import wj.EventParams;

import stat.StatModule;

import q30.StringUtils2;

import titlebar.TitleBar;

import titlebaritem.CricketShareItemView;
import titlebaritem.CricketSubscribeItemView;
import titlebaritem.FavoriteItemView;
import titlebaritem.MenuItemView;
import titlebaritem.SettingItemView;
import titlebaritem.SubscribeItemView;
import titlebaritem.ToolbarItemView;

import toolbarmodel.ToolbarConfig;
import toolbarmodel.ToolbarItem;

public class DefaultTitleBar extends RelativeLayout implements TitleBar, View.OnClickListener {
    public TextView titleView;
    public ImageButton closeButton;
    public LinearLayout menuContainer;
    public ImageButton backButton;
    private UiEventHandler actionListener;
    private ToolbarConfig barData;
    /**
     * Weak references with room for 4; the strong reference to each item is the menu container
     * that holds it as a child.
     */
    public final ArrayList<WeakReference<ToolbarItemView>> menuItems;

    public DefaultTitleBar(Context context, UiEventHandler eventHandler) {
        super(context);
        this.actionListener = eventHandler;
        this.menuItems = new ArrayList<>(4);
        setClickable(true);
    }

    /**
     * Builds a fresh drawable on each call, so the back and close buttons never share one
     * instance. 16842919 is android.R.attr.state_pressed; the pressed state is added first because
     * the empty state set that follows matches every state.
     */
    public static StateListDrawable buildButtonBackground() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842919}, new ColorDrawable(ResUtils.getColor("infoflow_item_press_bg", null)));
        stateListDrawable.addState(new int[0], new ColorDrawable(0));
        return stateListDrawable;
    }

    @Override
    public final void setTitle(String str) {
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setId(R.id.brand_title_icon);
            this.titleView.setText(str);
        }
    }

    /**
     * Removes all children first. When the config is null or hidden the bar stays empty, but
     * onThemeChanged still runs at the end and paints the background.
     */
    public final void setData(ToolbarConfig toolbarConfig) {
        this.barData = toolbarConfig;
        removeAllViewsInLayout();
        if (this.barData != null && !toolbarConfig.hidden) {
            Context context = getContext();
            int iconSize = (int) ResUtils.getDimension(R.dimen.iflow_webpage_item_icon_height);
            ResUtils.getDimension(R.dimen.iflow_webpage_return_btn_width);
            boolean titleCentered = this.barData.titleCentered;
            this.backButton = new ImageButton(context);
            this.closeButton = new ImageButton(context);
            this.titleView = new TextView(context);
            this.backButton.setId(R.id.back_id);
            // The back button is a square iconSize wide and tall, with 8dp on each side.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            layoutParams.leftMargin = DimenUtils.dpToPx(8);
            layoutParams.rightMargin = DimenUtils.dpToPx(8);
            this.backButton.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
            // Rule 1 is RIGHT_OF and 15 is CENTER_VERTICAL, so the close button sits just right of
            // the back button, in the same place as a left-aligned title.
            layoutParams2.addRule(1, R.id.back_id);
            layoutParams2.addRule(15);
            this.closeButton.setLayoutParams(layoutParams2);
            this.closeButton.setVisibility(8);
            this.titleView.setId(R.string.language_name_ml);
            this.titleView.setTextSize(1, 15.0f);
            TextView textView = this.titleView;
            com.airbnb.lottie.BuiltinParams.initTypefaces();
            textView.setTypeface(com.airbnb.lottie.BuiltinParams.titleTypeface);
            this.titleView.setCompoundDrawablePadding(DimenUtils.dpToPx(5));
            this.titleView.setSingleLine();
            this.titleView.setGravity(17);
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-2, -2);
            if (titleCentered) {
                // Rule 13 is CENTER_IN_PARENT. Both margins equal the back button's width plus its
                // right margin, so a centred title stays clear of it on both sides. Example:
                // iconSize 40px and 8dp = 16px gives 56px on each side.
                layoutParams3.addRule(13);
                layoutParams3.rightMargin = layoutParams3.leftMargin = layoutParams.rightMargin + iconSize;
            } else {
                // A left-aligned title sits right of the back button (rule 1) and left of (rule 0)
                // the view with id language_name_ta. That id is given to the menu container
                // further down, and the rule is resolved when layout runs.
                layoutParams3.addRule(1, R.id.back_id);
                layoutParams3.addRule(15);
                this.titleView.setGravity(3);
                layoutParams3.addRule(0, R.string.language_name_ta);
            }
            addView(this.backButton);
            addView(this.closeButton);
            addView(this.titleView, layoutParams3);
            // Only the "maxwindow" style shows the close button; through setCloseVisible, this
            // also hides a left-aligned title.
            if ("maxwindow".equals(this.barData.style)) {
                setCloseVisible(true);
            } else {
                setCloseVisible(false);
            }
            this.backButton.setOnClickListener(this);
            this.closeButton.setOnClickListener(this);
            // menuItems is reset and the container rebuilt only when the config has an item list.
            if (this.barData.items != null) {
                this.menuItems.clear();
                this.menuContainer = new LinearLayout(getContext());
                this.menuContainer.setId(R.string.language_name_ta);
                // Each item wraps its width, is iconSize tall and is centred (gravity 17).
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-2, iconSize);
                layoutParams4.gravity = 17;
                // Types are matched ignoring case. Null entries and unknown types create no view
                // and are skipped at the null check below. Each known type gets a fixed view id,
                // which later becomes its event id in onClick.
                for (ToolbarItem toolbarItem : this.barData.items) {
                    ToolbarItemView itemView = null;
                    if (toolbarItem != null) {
                        if ("favo_item".equalsIgnoreCase(toolbarItem.type)) {
                            itemView = new FavoriteItemView(getContext(), 0);
                            itemView.setId(R.id.article_save_button);
                            itemView.bindItem(toolbarItem);
                        } else if ("menu_item".equalsIgnoreCase(toolbarItem.type)) {
                            itemView = new MenuItemView(getContext(), 0);
                            itemView.setId(R.id.page_menu_id);
                            // The menu item's default icon is written into the shared ToolbarItem
                            // before binding; the items below write theirs after bindItem.
                            if (StringUtils2.isEmpty(toolbarItem.icon)) {
                                toolbarItem.icon = "iflow_webpage_menu_icon.png";
                            }
                            itemView.bindItem(toolbarItem);
                        } else if ("subscribe_item".equalsIgnoreCase(toolbarItem.type)) {
                            itemView = new SubscribeItemView(getContext());
                            itemView.setId(R.string.language_name_mr);
                            itemView.bindItem(toolbarItem);
                            // The subscribe item starts hidden (8 is GONE).
                            itemView.setVisibility(8);
                        } else if ("cricket_subscribe_item".equalsIgnoreCase(toolbarItem.type)) {
                            itemView = new CricketSubscribeItemView(getContext());
                            itemView.setId(R.string.language_name_or);
                            itemView.bindItem(toolbarItem);
                            if (StringUtils2.isEmpty(toolbarItem.icon)) {
                                toolbarItem.icon = "iflow_webpage_cricketsubscribe_icon.png";
                            }
                        } else if ("cricket_share_item".equalsIgnoreCase(toolbarItem.type)) {
                            itemView = new CricketShareItemView(getContext());
                            itemView.setId(R.string.language_name_pa);
                            itemView.bindItem(toolbarItem);
                            if (StringUtils2.isEmpty(toolbarItem.icon)) {
                                // The default share icon depends on style: "transparent" gets the
                                // account share icon, any other style gets the webpage share icon.
                                if (this.barData == null || !"transparent".equals(this.barData.style)) {
                                    toolbarItem.icon = "iflow_webpage_share_icon.png";
                                } else {
                                    toolbarItem.icon = "iflow_account_share.png";
                                }
                            }
                        } else if ("oa_setting_item".equalsIgnoreCase(toolbarItem.type)) {
                            itemView = new SettingItemView(getContext());
                            itemView.setId(R.string.language_name_te);
                            itemView.bindItem(toolbarItem);
                            if (StringUtils2.isEmpty(toolbarItem.icon)) {
                                // Only the "gradient" style gets the gradient variant of the
                                // settings icon.
                                if (this.barData == null || !"gradient".equals(this.barData.style)) {
                                    toolbarItem.icon = "iflow_oa_page_setting.svg";
                                } else {
                                    toolbarItem.icon = "iflow_oa_page_setting_gradent.svg";
                                }
                            }
                        }
                    }
                    if (itemView != null) {
                        this.menuItems.add(new WeakReference<>(itemView));
                        itemView.setOnClickListener(this);
                        this.menuContainer.addView(itemView, layoutParams4);
                    }
                }
                // The container fills the bar's height and is pinned to the parent's right edge
                // (rule 11 is ALIGN_PARENT_RIGHT).
                RelativeLayout.LayoutParams containerParams = LayoutUtils.createRelativeParams(-2, -1, 15);
                containerParams.addRule(11);
                this.menuContainer.setLayoutParams(containerParams);
                addView(this.menuContainer);
            }
        }
        // Runs on every call, including when the bar is left empty.
        onThemeChanged();
    }

    @Override
    public final void setCloseVisible(boolean z) {
        if (this.titleView == null || this.closeButton == null) {
            return;
        }
        this.closeButton.setVisibility(z ? 0 : 8);
        if (!this.barData.titleCentered) {
            boolean z2 = true;
            TextView textView = this.titleView;
            if (z) {
                z2 = false;
            }
            textView.setVisibility(z2 ? 0 : 8);
        }
    }

    @Override
    public final void setFavorite(boolean z) {
        ArrayList<WeakReference<ToolbarItemView>> arrayList = this.menuItems;
        if (!ListUtils.isEmpty(arrayList)) {
            Iterator<WeakReference<ToolbarItemView>> it = arrayList.iterator();
            while (it.hasNext()) {
                ToolbarItemView itemView = it.next().get();
                if (itemView != null && itemView.getId() == R.id.article_save_button) {
                    if (itemView instanceof FavoriteItemView) {
                        itemView.setSelected(z);
                    } else if (itemView instanceof SubscribeItemView) {
                        ((SubscribeItemView) itemView).setSubscribed(z);
                    }
                }
            }
        }
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void hideTitle(int i) {
        if (!(this.titleView == null || this.closeButton == null)) {
            this.titleView.setVisibility(8);
        }
    }

    @Override
    public void onClick(View view) {
        if (this.actionListener == null) {
            return;
        }
        if (IdParser.isFastClick()) {
            return;
        }
        if (view == this.backButton) {
            EventParams params = EventParams.obtain();
            params.put(ContentKeys.KEY_UI_HANDLER, this.actionListener);
            this.actionListener.handleEvent(R.id.back_id, params, null);
        } else if (view == this.closeButton) {
            this.actionListener.handleEvent(R.string.language_name_mn, null, null);
        } else {
            Iterator<WeakReference<ToolbarItemView>> it = this.menuItems.iterator();
            while (it.hasNext()) {
                ToolbarItemView itemView = it.next().get();
                if (itemView != null && view == itemView) {
                    // For the subscribe item, logs "1" if it is currently subscribed or "0" if
                    // not, before the handler gets the click.
                    if (view.getId() == R.string.language_name_mr) {
                        statContentSubScribleBtnClick(((SubscribeItemView) itemView).subscribed ? "1" : "0");
                    }
                    EventParams params = EventParams.obtain();
                    params.put(ContentKeys.KEY_ITEM_VIEW, itemView);
                    params.put(ContentKeys.KEY_TITLE_BAR_CONFIG, this.barData);
                    this.actionListener.handleEvent(itemView.getId(), params, null);
                    params.recycle();
                    // Stops after the first matching item, so the handler receives one event per
                    // click.
                    return;
                }
            }
        }
    }

    @Override
    public final void onThemeChanged() {
        if (this.backButton != null) {
            this.backButton.setImageDrawable(ResUtils.getTintDrawable("infoflow_titlebar_back.png", "iflow_text_grey_color"));
            this.backButton.setBackgroundDrawable(buildButtonBackground());
            this.backButton.setPadding(0, 0, 0, 0);
        }
        if (this.closeButton != null) {
            this.closeButton.setImageDrawable(ResUtils.getTintDrawable("infoflow_titlebar_quick_exist.png", "iflow_text_grey_color"));
            this.closeButton.setBackgroundDrawable(buildButtonBackground());
            this.closeButton.setPadding(0, 0, 0, 0);
        }
        if (this.titleView != null) {
            this.titleView.setTextColor(ResUtils.getColor("iflow_text_color", null));
            // Re-transforms the left compound drawable (index 0) so any icon placed beside the
            // title follows the current theme.
            if (this.titleView.getCompoundDrawables().length > 0) {
                this.titleView.setCompoundDrawablesWithIntrinsicBounds(ResUtils.transformDrawable(this.titleView.getCompoundDrawables()[0]), null, null, null);
            }
        }
        Iterator<WeakReference<ToolbarItemView>> it = this.menuItems.iterator();
        while (it.hasNext()) {
            WeakReference<ToolbarItemView> reference = it.next();
            if (reference.get() != null) {
                reference.get().onThemeChanged();
            }
        }
        // Styles are checked in order: "theme", then "transparent", then "gradient", else the
        // default background. The transparent and gradient branches replace the back icon when
        // backButton exists.
        if (this.barData == null || !"theme".equals(this.barData.style)) {
            if (this.barData == null || !"transparent".equals(this.barData.style)) {
                if (this.barData == null || !"gradient".equals(this.barData.style)) {
                    setBackgroundColor(ResUtils.getColor("iflow_background", null));
                    return;
                }
                setBackgroundDrawable(ResUtils.getDrawable("iflow_web_title_bar_gradient_bg.png", null));
                if (this.backButton != null) {
                    this.backButton.setImageDrawable(ResUtils.getDrawable("infoflow_titlebar_back_gradent.svg", null));
                }
                return;
            }
            // The transparent style uses colour 0, fully transparent, and switches to the atlas
            // back icon tinted grey.
            setBackgroundColor(0);
            if (this.backButton != null) {
                this.backButton.setImageDrawable(ResUtils.getTintDrawable("icon_atlas_back.png", "iflow_text_grey_color"));
            }
            return;
        }
        // The "theme" style keeps the tinted back icon set above and only changes the background
        // colour.
        setBackgroundColor(ResUtils.getColor("iflow_theme_color", null));
    }

    @Stat
    public void statContentSubScribleBtnClick(String str) {
        StatModule.StatEvent event = StatEventFactory.create("6779a24de2bd268b216c1d47342e8c01");
        event.put("action", str);
        event.commit();
    }
}
