package messaging;

import config.ServiceConfig;

/**
 * How a message handler is set up: its service, and the notification (id, 0 for none) that its
 * service shows while a message is being handled.
 */
public class HandlerConfig {
    public final ServiceConfig service;
    public final int notificationId;

    public HandlerConfig(ServiceConfig service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }
}
