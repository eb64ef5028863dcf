/*
 * Wraps a Message in a Runnable so that a delayed post can later pass it to the holder's
 * service.handleMessage.
 */
package com.dorrorex.u4_ui.home.ui;

import android.os.Message;

import o9.ServiceHolder;

public final class MessageDelivery implements Runnable {
    public final Message message;

    public MessageDelivery(Message message) {
        this.message = message;
    }

    @Override
    public final void run() {
        ServiceHolder.getInstance().service.handleMessage(message);
    }
}
