/*
 * Shows saved shortcuts in a grid and lets the user remove one through a context menu with a
 * single entry. onCreate loads the list from ShortcutManager and gives each item either a decoded
 * icon bitmap or a fallback color. It then binds the list to a ShortcutAdapter, wires the click
 * listeners, starts ShortcutLoadTask and registers for id 1164; an event with that id refreshes
 * the grid. Each touch with action code 0 records its coordinates in the lazily built context
 * menu. Choosing the menu entry removes the item at selectedIndex, refreshes the adapter, and
 * posts the icon file deletion and the list save.
 */
package com.uc.browser.business.shortcut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.mini.browser.R;
import com.uc.base.image.BitmapCreator;
import com.uc.framework.ActivityEx;

import gs.ContextMenu;
import gs.FolderClickListener;
import gs.ItemClickListener;
import gs.ItemLongClickListener;
import gs.PopupDialog;
import gs.ShortcutAdapter;
import gs.ShortcutLoadTask;

import hs.ShortcutItem;
import hs.ShortcutManager;

import java.util.ArrayList;
import java.util.Iterator;

import m50.ContextMenuItem;

import rk.EventListener;
import rk.StatsManager;
import rk.StringResolver;

import compat.VersionChecker;

import theme.ColorResolver;
import q30.StringUtils2;
import dispatch.EventDispatcher;
import fileutil.IoFileUtils;
import am.ActionLogger;

public class ShortcutFolderActivity extends ActivityEx implements m50.ContextMenuCallback, EventListener {

    private ContextMenu contextMenu;
    private PopupDialog popupDialog;
    private ShortcutAdapter adapter;
    /**
     * The same list object the adapter displays. onMenuItemSelected changes it in place, and the
     * posted runnable saves it through ShortcutManager.
     */
    public ArrayList shortcutItems;
    /**
     * Position removed when menu item 1 is chosen. It must index an existing element of
     * shortcutItems, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    public int selectedIndex;

    public ShortcutFolderActivity() {
        this.popupDialog = null;
    }

    /**
     * Static accessor for the given activity's adapter. It returns null until onCreate has created
     * the adapter.
     */
    public static ShortcutAdapter getAdapter(ShortcutFolderActivity shortcutFolderActivity) {
        return shortcutFolderActivity.adapter;
    }

    @Override
    public final void onMenuShown() {
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // On action code 0, the touch position is copied into the menu's touchPoint before normal
        // dispatch. Calling getContextMenu here also builds the menu on the first such touch.
        if (motionEvent.getAction() == 0) {
            ContextMenu contextMenu = this.getContextMenu();
            int x = (int)motionEvent.getX();
            int y = (int)motionEvent.getY();
            Point point = contextMenu.touchPoint;
            point.x = x;
            point.y = y;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Built once and cached in the field. Later calls return the same menu with its single item,
     * id 1, instead of adding another.
     */
    public final ContextMenu getContextMenu() {
        if (this.contextMenu == null) {
            ContextMenu contextMenu = new ContextMenu();
            contextMenu.iconWidth = 0;
            contextMenu.iconPadding = 0;
            contextMenu.textPaddingLeft = 0;
            contextMenu.context = this;
            contextMenu.touchPoint = new Point(0, 0);
            contextMenu.menuItems = new ArrayList();
            contextMenu.itemViews = new ArrayList();
            // The zero paddings and icon width set above are overwritten here and below with
            // dimension resources.
            contextMenu.textPaddingLeft = (int)ColorResolver.getDimension(R.dimen.contextmenu_item_text_padding_left);
            Iterator iterator = contextMenu.itemViews.iterator();
            while (iterator.hasNext()) {
                TextView textView = (TextView)iterator.next();
                textView.setTextColor(-1);
                textView.setBackgroundDrawable(contextMenu.context.getResources().getDrawable(R.drawable.shortcut_contextmenu_item_bg_selector));
                textView.setPadding(contextMenu.textPaddingLeft, 0, 0, 0);
            }
            contextMenu.iconWidth = (int)contextMenu.context.getResources().getDimension(R.dimen.contextmenu_icon_width);
            contextMenu.context.getResources().getDimension(R.dimen.contextmenu_icon_height);
            contextMenu.iconPadding = (int)contextMenu.context.getResources().getDimension(R.dimen.contextmenu_icon_padding);
            this.contextMenu = contextMenu;
            String text = ColorResolver.getString(1665);
            ContextMenuItem contextMenuItem = new ContextMenuItem();
            contextMenuItem.text = text;
            // Id 1 is the value onMenuItemSelected checks before removing the selected shortcut.
            contextMenuItem.id = 1;
            contextMenu.menuItems.add(contextMenuItem);
        }
        return this.contextMenu;
    }

    @Override
    public final void onMenuDismissed() {
    }

    public final void showPopup(m50.ContextMenuCallback contextMenuCallback) {
        // The dialog is created once and bound to the cached menu. Later calls only swap the
        // callback, refresh the menu and show the dialog again.
        if (popupDialog == null) {
            popupDialog = new PopupDialog(this);
            popupDialog.setMenu(this.getContextMenu());
        }
        popupDialog.setCallback(contextMenuCallback);
        contextMenu.notifyDataSetChanged();
        popupDialog.show();
    }

    @Override
    public final void onMenuItemSelected(ContextMenuItem contextMenuItem, Object object) {
        if (contextMenuItem.id == 1) {
            // The item is removed on the calling thread and the adapter is refreshed at once, so
            // the grid updates before the posted task deletes the file and saves. The removed item
            // is kept in a local for its iconPath.
            ShortcutItem shortcutItem = (ShortcutItem)this.shortcutItems.remove(this.selectedIndex);
            this.adapter.items = this.shortcutItems;
            this.adapter.notifyDataSetChanged();
            EventDispatcher.post(0, new Runnable() {

                @Override
                public final void run() {
                    IoFileUtils.deletePath(shortcutItem.iconPath);
                    // Saves the whole remaining list, read from the field at the moment the task
                    // runs.
                    ShortcutManager.Holder.getInstance().saveShortcuts(ShortcutFolderActivity.this.shortcutItems);
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActionLogger.log("_sfo");
        Window window = this.getWindow();
        if (VersionChecker.isAtLeast(14)) {
            window.setFlags(16777216, 16777216);
        }
        window.setFormat(1);
        // Orientation is requested on every SDK level except exactly 26.
        if (Build.VERSION.SDK_INT != 26) {
            this.setRequestedOrientation(1);
        }
        this.setContentView(R.layout.activity_shortcut_folder);
        FrameLayout frameLayout = (FrameLayout)this.findViewById(R.id.flay_shortcut_folder);
        frameLayout.setOnClickListener(new FolderClickListener(this));
        ((TextView)this.findViewById(R.id.tv_shortcut_folder_header)).setText(ColorResolver.getString(1664));
        GridView gridView = (GridView)this.findViewById(R.id.gv_shortcut_folder_gridview);
        this.adapter = new ShortcutAdapter();
        // The adapter gets the list only after the loop below gives each item an icon drawable or
        // a fallback color, and it is attached to the grid after that.
        this.adapter.items = null;
        this.adapter.inflater = LayoutInflater.from(this);
        this.shortcutItems = ShortcutManager.Holder.getInstance().getShortcuts();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Every icon file is decoded as ARGB_8888 with this one options object.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Iterator iterator = this.shortcutItems.iterator();
        while (iterator.hasNext()) {
            ShortcutItem shortcutItem = (ShortcutItem)iterator.next();
            BitmapDrawable bitmapDrawable = null;
            String string = shortcutItem.iconPath;
            // An empty path or a failed decode leaves bitmapDrawable null, so the item falls
            // through to the color fallback. A decoded bitmap becomes iconDrawable and the color
            // step is skipped.
            if (StringUtils2.isNotEmpty(string)) {
                Bitmap bitmap = BitmapCreator.decodeFile(string, options);
                bitmapDrawable = null;
                if (bitmap != null) {
                    bitmapDrawable = new BitmapDrawable(this.getResources(), bitmap);
                    shortcutItem.iconDrawable = bitmapDrawable;
                }
            }
            if (bitmapDrawable != null) continue;
            // No icon image: pick a fallback color from the title's hash
            int color;
            // The remainder picks one of eight colors, and 7 falls to the default black. For
            // example, a hash of -13 gives abs 13, and 13 % 8 = 5 selects cyan. The title must be
            // non-null, and a given title always maps to the same color because String.hashCode is
            // fixed.
            switch (Math.abs(shortcutItem.title.hashCode()) % 8) {
                case 0: {
                    color = ColorResolver.getColor("shortcut_icon_red");
                    break;
                }
                case 1: {
                    color = ColorResolver.getColor("shortcut_icon_orange");
                    break;
                }
                case 2: {
                    color = ColorResolver.getColor("shortcut_icon_yellow");
                    break;
                }
                case 3: {
                    color = ColorResolver.getColor("shortcut_icon_green");
                    break;
                }
                case 4: {
                    color = ColorResolver.getColor("shortcut_icon_purple");
                    break;
                }
                case 5: {
                    color = ColorResolver.getColor("shortcut_icon_cyan");
                    break;
                }
                case 6: {
                    color = ColorResolver.getColor("shortcut_icon_blue");
                    break;
                }
                default: {
                    color = ColorResolver.getColor("shortcut_icon_black");
                }
            }
            shortcutItem.iconColor = color;
        }
        this.adapter.items = this.shortcutItems;
        this.adapter.notifyDataSetChanged();
        gridView.setAdapter(this.adapter);
        gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
        gridView.setOnItemClickListener(new ItemClickListener(this));
        // ShortcutLoadTask is handed to EventDispatcher.execute with this activity after the grid
        // is already filled from the list read above.
        EventDispatcher.execute(new ShortcutLoadTask(this));
        // Registers with id 1164, the only id that onEvent acts on.
        StatsManager.getInstance().register(this, 1164);
    }

    @Override
    public void onEvent(StringResolver stringResolver) {
        // Any other id is ignored. For 1164 only the adapter is refreshed; shortcutItems is not
        // reloaded.
        if (stringResolver.id == 1164) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
