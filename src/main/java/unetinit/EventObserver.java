package unetinit;

import controller.EventBus;
import event.StringResolver;
import netenv.NetEnvironment;

/**
 * Reads the network state again when the feed's language changes (31) or its config arrives
 * (39), and passes a network change (11) on to the module's listeners.
 */
public class EventObserver implements EventBus.Listener {
    @Override
    public void onEvent(StringResolver event) {
        if (event.code == 11) {
            EventBus.getInstance().dispatch(event);
        } else {
            NetEnvironment.update();
        }
    }
}
