package dq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.uc.browser.bgprocess.CPCorrectionRemoteService;
import com.uc.browser.bgprocess.IntlRemoteBackgroundProcess;

import id0.BgMessage;
import id0.ServiceContext;
import id0.ServiceManager;

import sp.ProcessState;
import sp.ProcessStateListener;

/**
 * The work of the background process. Events: 32 the process started (its modules are set up),
 * 34 it stops (they are let go). Messages: 8 a broadcast reached the process (handed to every
 * module as system message 301 with the intent), 35 a message from a client or an alarm (handed to
 * the module it names). Each message handled is one session, which the listener hears start and end.
 */
public final class ProcessController {
    public int startType;
    private final ServiceContext serviceContext;
    private ProcessStateListener listener;
    private int lastSessionId;

    public ProcessController(IntlRemoteBackgroundProcess service) {
        serviceContext = new ServiceContext(service);
    }

    public void setListener(ProcessStateListener listener) {
        this.listener = listener;
    }

    public void dispatchEvent(int event) {
        if (event == 32) {
            ServiceManager.getInstance().register(new CPCorrectionRemoteService(serviceContext));
        } else if (event == 34) {
            ServiceManager.getInstance().release();
        }
    }

    public void handleMessage(Message msg) {
        BgMessage message = null;
        if (msg.what == 8 && msg.obj instanceof Intent) {
            Bundle data = new Bundle();
            data.putParcelable("intent", (Intent) msg.obj);
            message = BgMessage.obtain(BgMessage.CATEGORY_SYSTEM, (short) 301, data);
        } else if (msg.what == 35 && msg.obj instanceof Message) {
            message = BgMessage.fromMessage((Message) msg.obj);
        }
        if (message == null) {
            return;
        }
        ProcessState session = new ProcessState(++lastSessionId);
        if (listener != null) {
            listener.onSessionStarted(session);
        }
        try {
            ServiceManager.getInstance().dispatch(message);
        } finally {
            if (listener != null) {
                listener.onSessionFinished(session);
            }
        }
    }
}
