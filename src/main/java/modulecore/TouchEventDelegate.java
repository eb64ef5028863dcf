package modulecore;

import android.os.Message;
import android.util.SparseArray;

import controller.EventBus;
import event.StringResolver;
import flow.BaseFlowController;

/**
 * Routes the messages that a module sends by number to the flow controller registered for that
 * number; a message that no controller takes goes to the event bus as the event of its number
 * (a synchronous one then answers null).
 */
public class TouchEventDelegate {
    private final SparseArray<BaseFlowController> receivers = new SparseArray<BaseFlowController>();
    private ModuleInitializer initializer;

    public void setInitializer(ModuleInitializer initializer) {
        this.initializer = initializer;
    }

    public void register(int what, BaseFlowController receiver) {
        receivers.put(what, receiver);
    }

    public void sendMessage(Message message) {
        BaseFlowController receiver = receivers.get(message.what);
        if (receiver != null) {
            receiver.handleMessage(message);
        } else {
            EventBus.getInstance().dispatch(StringResolver.create(message.what, message.obj));
        }
    }

    public void sendMessage(int what) {
        sendMessage(what, 0, 0, null);
    }

    public void sendMessage(int what, int arg1, int arg2, Object obj) {
        sendMessage(Message.obtain(null, what, arg1, arg2, obj));
    }

    public Object sendMessageSync(int what) {
        BaseFlowController receiver = receivers.get(what);
        return receiver == null ? null : receiver.handleMessageSync(Message.obtain(null, what));
    }
}
