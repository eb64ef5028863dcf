package pervade;

import com.uc.framework.uac.impl.ContextHolder;

import model.PushMessage;

import stats.StatEvent;
import stats.StatReporter;

/**
 * Hears that a push message was shown, in a scene of the app (the screen that asked for it): the
 * message counts as shown and the show is recorded.
 */
public class PervadeListener {
    private final PervadeController controller;
    private final String scene;

    public PervadeListener(PervadeController controller, String scene) {
        this.controller = controller;
        this.scene = scene;
    }

    public void onShown(PushMessage message) {
        controller.markShowed(ContextHolder.appContext, message.getId());
        controller.recordShow(ContextHolder.appContext, message);
        StatReporter.record("push", new StatEvent().put("ev_ac", "pervade_show").put("msg_id", message.getId())
                .put("scene", scene != null ? scene : "").put("show_event", String.valueOf(message.mShowEvent)));
    }
}
