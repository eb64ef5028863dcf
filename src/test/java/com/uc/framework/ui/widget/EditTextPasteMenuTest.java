package com.uc.framework.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import contextmenu.ContextMenuItem;
import contextmenu.ContextMenuManager;
import contextmenu.ContextMenuModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import search.AddressInputHandler;

@RunWith(RobolectricTestRunner.class)
public class EditTextPasteMenuTest {
    @Test
    public void anAddressOnTheClipboardIsOfferedToGoAndOtherTextToSearch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editText = new EditText(activity);
        activity.setContentView(editText);
        final List<String> submitted = new ArrayList<>();
        editText.setInputListener(new AddressInputHandler() {
            @Override
            public void onInputSubmit(int source, String text) {
                submitted.add(source + " " + text);
            }
        });
        editText.pasteAction = 3;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText("t", "hello world"));
        editText.performLongClick();
        assertEquals("Paste|Paste and search|Input method", titles());

        clipboard.setPrimaryClip(ClipData.newPlainText("t", "example.org/news"));
        editText.performLongClick();
        assertEquals("Paste|Paste and go|Input method", titles());
        editText.onContextMenuItemClick(menu().getItems().get(1), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("example.org/news", editText.getText().toString());
        assertEquals(List.of("2 example.org/news"), submitted);
    }

    private static ContextMenuModel menu() {
        return ((ContextMenuManager) browser.ContentWindow.getContextMenuController()).getMenu();
    }

    private static String titles() {
        StringBuilder titles = new StringBuilder();
        for (ContextMenuItem item : menu().getItems()) {
            titles.append(titles.length() > 0 ? "|" : "").append(item.title);
        }
        return titles.toString();
    }
}
