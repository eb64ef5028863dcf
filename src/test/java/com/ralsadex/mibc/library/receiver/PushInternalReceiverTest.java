package com.ralsadex.mibc.library.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralsadex.mibc.library.push.Message;
import com.ralsadex.mibc.library.view.DataConsumptionActivity;
import com.ralsadex.mibc.library.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushInternalReceiverTest {
    private Intent click(int action, String url, boolean nonWifiConfirm) {
        Application app = RuntimeEnvironment.getApplication();
        Message message = new Message();
        message.id = 3;
        message.action = action;
        message.title = "News";
        message.url = url;
        message.nonWifiConfirm = nonWifiConfirm;
        app.sendBroadcast(new Intent(app, PushInternalBroadcastReceiver.class)
                .setAction(PushInternalBroadcastReceiver.ACTION_CLICK_FROM_NOTIFICATION)
                .putExtra(PushInternalBroadcastReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationClickOpensUrlPageOrDataWarning() {
        Intent browser = click(2, "example.org/a", false);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/a", browser.getDataString());

        Intent page = click(5, "https://example.org/b", false);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/b", page.getStringExtra("url"));

        Intent warning = click(2, "example.org/c", true);
        assertEquals(DataConsumptionActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("example.org/c", warning.getStringExtra("url"));
    }
}
