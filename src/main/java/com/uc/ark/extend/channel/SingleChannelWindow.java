/*
 * Window that hosts a single channel. It gives its view the feed background colour and ties its
 * registration for LIFECYCLE notifications to two lifecycle event codes. On drawing, it fires a
 * one-time UI event through a flag that is shared outside this class.
 */
package com.uc.ark.extend.channel;

import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.work.w_2;

import com.uc.ark.annotation.LocalVar;
import com.uc.ark.annotation.Stat;

import ij.ResUtils;
import ij.StatEventFactory;

import entry.ContentEntry;

import stat.StatModule;

import window.BaseWindow;
import window.WindowConfig;

import notification.Notification2;
import notification.NotificationCenter;
import notification.NotificationListener;
import notification.NotificationType;

public class SingleChannelWindow extends BaseWindow implements NotificationListener {
    public FrameLayout channelContainer;

    public SingleChannelWindow(ContextThemeWrapper contextThemeWrapper, WindowConfig windowConfig,
                               WindowConfig windowConfig2, ContentEntry contentEntry) {
        super(contextThemeWrapper, windowConfig, windowConfig2, contentEntry);
    }

    @Override
    public final void onLifecycleEvent(byte b) {
        super.onLifecycleEvent(b);
        // Code 12 registers this window with the NotificationCenter and code 13 unregisters it, so
        // the two codes must come in pairs to undo the registration.
        if (b == 12) {
            System.currentTimeMillis();
            NotificationCenter.getInstance().register(NotificationType.LIFECYCLE, this);
        } else if (b == 13) {
            System.currentTimeMillis();
            NotificationCenter.getInstance().unregister(NotificationType.LIFECYCLE, this);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The first draw that finds the static flag false sets it before posting; later draws,
        // from this window or any other, skip the post while the flag stays set.
        if (!w_2.k) {
            w_2.k = true;
            // Posting at the front of the queue runs event 50 ahead of messages already waiting.
            // The null check covers a window that has no UI event handler.
            getHandler().postAtFrontOfQueue(new Runnable() {
                @Override
                public final void run() {
                    if (uiEventHandler != null) {
                        uiEventHandler.handleEvent(50, null, null);
                    }
                }
            });
        }
    }

    @Override
    public final void onNotification(Notification2 notification) {
        int id = notification.id;
        int expectedId = NotificationType.LIFECYCLE;
    }

    @Override
    public final View createView() {
        // The background colour is read from the theme resource each time the view is created.
        View view = super.createView();
        view.setBackgroundColor(ResUtils.getColor("iflow_background", null));
        return view;
    }

    @Stat
    private void statStayTime(@LocalVar long stayTime) {
        StatModule.StatEvent event = StatEventFactory.create("");
        event.put("", stayTime);
        event.putString("column_id", null);
        event.send();
    }
}
