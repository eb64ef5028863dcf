package com.uc.framework.ui.widget.toolbar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.uc.browser.InnerUCMobile;

import java.time.Duration;
import java.util.Arrays;

import adapters.AnimatorHost;
import adlinks.AdLinkOpener;
import itemdata.IdentityData;
import mainframe.MainFrameHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {
    @Test
    public void backItemOfTheBottomBarClosesThePage() {
        Robolectric.buildActivity(InnerUCMobile.class).setup().get();
        AdLinkOpener.open("https://example.org/");
        shadowOf(Looper.getMainLooper()).idle();
        ToolBar toolBar = (ToolBar) MainFrameHolder.getInstance().getBottomBar().getChildAt(0);
        View back = toolBar.getItemAt(0).view;
        assertEquals("Back", ((TextView) back).getText().toString());
        back.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(MainFrameHolder.getInstance().getTopWebView());
    }

    @Test
    public void newItemsAnimateInAndTheOldViewsGo() {
        Robolectric.buildActivity(InnerUCMobile.class).setup().get();
        ToolBar toolBar = (ToolBar) MainFrameHolder.getInstance().getBottomBar().getChildAt(0);
        AnimatorHost adapter = (AnimatorHost) toolBar.getAdapter();
        View oldBack = toolBar.getItemAt(0).view;
        adapter.setItems(Arrays.asList(new IdentityData(7, null, "Seven"), new IdentityData(1162, null, "Back")));
        // while the pass runs the old view stays, after the new items
        assertEquals(3, toolBar.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, toolBar.getChildCount());
        assertEquals(7, toolBar.getItemAt(0).getId());
        assertEquals(1162, toolBar.getItemAt(1).getId());
        assertEquals(-1, toolBar.indexOfChild(oldBack));
        assertEquals(View.VISIBLE, toolBar.getItemAt(0).view.getVisibility());
    }
}
