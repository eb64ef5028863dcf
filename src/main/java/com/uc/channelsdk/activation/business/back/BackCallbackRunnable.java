/*
 * Runnable that, when run, calls dismissBackView(true) on the BackHandlerHub given at
 * construction.
 */
package com.uc.channelsdk.activation.business.back;

public class BackCallbackRunnable implements Runnable {
    public final BackHandlerHub backController;

    public BackCallbackRunnable(BackHandlerHub backHandlerHub) {
        this.backController = backHandlerHub;
    }

    @Override
    public void run() {
        backController.dismissBackView(true);
    }
}
