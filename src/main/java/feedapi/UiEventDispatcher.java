package feedapi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import gj.UiEventHandler;
import wj.EventParams;

/**
 * Hands each UI event of a list to its handlers in the order they registered, until one of them
 * handles it.
 */
public class UiEventDispatcher implements UiEventHandler {
    private final List<UiEventHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void registerHandler(UiEventHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    @Override
    public boolean handleEvent(int eventId, EventParams params, EventParams result) {
        for (UiEventHandler handler : mHandlers) {
            if (handler.handleEvent(eventId, params, result)) {
                return true;
            }
        }
        return false;
    }
}
