package com.uc.application.desktopwidget.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mini.browser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchWidgetTest {
    @Test
    public void widgetShowsItsBarsAndTheSearchBarOpensBrowserSearch() {
        Application app = RuntimeEnvironment.getApplication();
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(UCWidgetProvider.class,
                R.layout.uc_widget_search_and_urlbar_layout);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        assertEquals("Enter a web address", ((TextView) widget.findViewById(R.id.inputurl)).getText().toString());
        assertEquals("Search", ((TextView) widget.findViewById(R.id.search)).getText().toString());

        widget.findViewById(R.id.searchbar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("com.MelvaLor.intent.action.INVOKE", open.getAction());
        assertEquals("UCM_OPEN_SEARCH_AND_URL_BAR", open.getStringExtra("tp"));
        assertEquals("search", open.getStringExtra("windowType"));
        assertEquals("UCM_SWITCH_EXIST|UCM_NO_NEED_BACK|UCM_NEW_WINDOW|UCM_WEBAPP_FULLSCREEN", open.getStringExtra("policy"));
    }
}
