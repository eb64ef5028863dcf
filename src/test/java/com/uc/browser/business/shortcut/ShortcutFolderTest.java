package com.uc.browser.business.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.mini.browser.R;

import dispatch.EventDispatcher;
import hs.ShortcutItem;
import hs.ShortcutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutFolderTest {
    @Test
    public void showsTheSavedSitesDeletesOneAndOpensAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File icon = new File(app.getFilesDir(), "news.png");
        try (FileOutputStream out = new FileOutputStream(icon)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ShortcutItem> saved = new ArrayList<>();
        saved.add(item("News", "https://example.org/news", icon.getPath()));
        saved.add(item("Mail", "https://example.org/mail", ""));
        ShortcutManager.Holder.getInstance().saveShortcuts(saved);

        ShortcutFolderActivity folder = Robolectric.buildActivity(ShortcutFolderActivity.class).setup().get();
        GridView grid = folder.findViewById(R.id.gv_shortcut_folder_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertNotNull(saved.get(0).iconDrawable);
        assertNotEquals(0, saved.get(1).iconColor);

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        shadowOf(EventDispatcher.backgroundThread.getLooper()).idle();
        assertFalse(icon.exists());
        ArrayList<ShortcutItem> left = ShortcutManager.Holder.getInstance().load();
        assertEquals(1, left.size());
        assertEquals("Mail", left.get(0).title);

        grid.performItemClick(null, 0, 0);
        Intent open = shadowOf(folder).getNextStartedActivity();
        assertEquals("UCM_OPENURL", open.getStringExtra("tp"));
        assertEquals("https://example.org/mail", open.getStringExtra("openurl"));
    }

    private static ShortcutItem item(String title, String url, String iconPath) {
        ShortcutItem item = new ShortcutItem();
        item.title = title;
        item.url = url;
        item.iconPath = iconPath;
        return item;
    }
}
