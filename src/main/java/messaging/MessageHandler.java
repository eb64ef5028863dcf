package messaging;

import android.app.NotificationManager;
import android.content.Context;

import com.uc.framework.uac.impl.ContextHolder;

import config.ServiceConfig;

import errors.ErrorReporter;

import source.MessageSource;

/**
 * A handler of the process model's messages. Made, it takes part: the MessageCenter hands it the
 * messages for its process that are for every handler or for its class.
 */
public abstract class MessageHandler {
    private final HandlerConfig config;

    public MessageHandler(HandlerConfig config) {
        this.config = config;
        MessageCenter.getInstance().add(this);
    }

    public MessageHandler(ServiceConfig service, int notificationId) {
        this(new HandlerConfig(service, notificationId));
    }

    public abstract void handleMessage(Message message);

    public MessageSource getSource() {
        return config.service.source;
    }

    /** Takes down the service's working notification; a failure is only reported. */
    public void removeNotificationSafe() {
        if (config.notificationId == 0) {
            return;
        }
        try {
            NotificationManager manager = (NotificationManager) ContextHolder.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(config.notificationId);
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
        }
    }
}
