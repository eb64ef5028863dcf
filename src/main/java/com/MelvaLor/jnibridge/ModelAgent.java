/*
 * Links Java to native code through a singleton. executeCommand and getDataSyn call the native
 * methods directly, but only while ShellFlags.modelAgentAvailable is true. asyncExecuteCommand and
 * the EXECUTE_COMMAND and GET_DATA messages defer the call to the main looper. Notifications go
 * through onNotify, which always reaches the listeners in gListeners later, from a NOTIFY_MESSAGE
 * handled on the main thread.
 */
package com.MelvaLor.jnibridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.widget.ShellFlags;

import java.util.Vector;

import dispatch.EventDispatcher;
import handler.NamedHandler;

public class ModelAgent {

	/**
	 * get() is called twice per run: once to test for null and once for the payload.
	 */
	public interface ParamsGetter {
		Object[] get();
	}

	/**
	 * Listeners are shared by all callers; addListener ignores duplicates, and notification walks
	 * the list by index.
	 */
	private static final Vector<ModelAgentListener> gListeners = new Vector<ModelAgentListener>(2);
	private static final ModelAgent gInstance = new ModelAgent();

    /**
     * Payloads are Object[]: GET_DATA is {Integer type, params}, EXECUTE_COMMAND is {Integer type,
     * Integer args, params}, and NOTIFY_MESSAGE is {type, id, data}.
     */
    private static final int GET_DATA = 1;
	private static final int EXECUTE_COMMAND = 2;
	private static final int NOTIFY_MESSAGE = 3;

	// Runs listener notifications and queued native calls on the main thread.
	private static final Handler mHandler = new NamedHandler(ModelAgent.class.getName() + "179",
			Looper.getMainLooper()) {
		public final void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}

			switch (msg.what) {
				case NOTIFY_MESSAGE: {
					Object[] params = (Object[]) msg.obj;
					if (params.length >= 3) {
						// type and id are parsed from toString(), so an Integer or a numeric
						// String both work.
						int type = Integer.valueOf(params[0].toString());
						int id = Integer.valueOf(params[1].toString());
						Object data = params[2];
						for (int index = 0; index < gListeners.size(); index ++) {
							ModelAgentListener listener = gListeners.get(index);
							if (listener != null) {
								listener.onNotify(type, id, data);
							}
						}
					}
					break;
				}
				
				// Unlike executeCommand, the message paths do not check modelAgentAvailable, and
				// they discard the native result.
				case EXECUTE_COMMAND: {
					Object[] params = (Object[]) msg.obj;
					if (params != null && params.length >= 3) {
						executeNative(gInstance, (Integer) params[0], (Integer) params[1], params[2]);
					}
					break;
				}
				
				case GET_DATA: {
					Object[] params = (Object[]) msg.obj;
					if (params != null && params.length >= 2) {
						getDataNative(gInstance, (Integer) params[0], params[1]);
					}
					break;
				}
			}
		}

	};

	private ModelAgent() {

	}
	
	public static ModelAgent getInstance() {
		return gInstance;
	}

	private native Object nativeExecuteCommand(int type, int args, Object params);

	private native Object nativeGetData(int type, Object params);

	
	/**
	 * Delivery is always asynchronous: the handler runs the message on a later pass of the main
	 * looper.
	 */
	public void sendMessage(int what, Object data) {
		mHandler.sendMessage(Message.obtain(null, what, data));
	}

	/**
	 * Calls native code only while ShellFlags.modelAgentAvailable is true. Otherwise it returns null, which callers cannot
	 * tell apart from a null native result.
	 */
	public Object getDataSyn(int type, Object params) {
	    if(ShellFlags.modelAgentAvailable == true){
		    return nativeGetData(type, params);
	    }else{
	        return null;
	    }
	}

	/**
	 * If the getter returns null when the task runs, the command is dropped.
	 */
	public void asyncExecuteCommand(final int cmdType, final int param, final ParamsGetter getter) {
	    
		if (mHandler == null) {
			return;
		}
		
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				if (getter.get() == null) {
					return;
				}
				ModelAgent.getInstance().executeCommand(cmdType, param, getter.get());
			}
		});
	}
	public void asyncExecuteCommand(final int cmdType, final int param, final Object obj) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            
            @Override
            public void run() {
                ModelAgent.getInstance().executeCommand(cmdType, param, obj);
            }
        });
    }

	/**
	 * Returns null when the agent is unavailable, so a null result can also mean the native call
	 * was skipped.
	 */
	public Object executeCommand(int type, int param, Object obj) {
	    if(ShellFlags.modelAgentAvailable){
            return nativeExecuteCommand(type, param, obj);
	    }else{
	        return null;
	    }
	}
	
	public static void getDataNative(ModelAgent modelAgent, int type, Object params) {
		modelAgent.nativeGetData(type, params);
	}

    public static void executeNative(ModelAgent modelAgent, int type, int args, Object params) {
    	modelAgent.nativeExecuteCommand(type, args, params);
    }

	private void onNotifyInner(int type, int id, Object data) {
	    long threadId = Thread.currentThread().getId();
	    sendMessage(NOTIFY_MESSAGE, new Object[]{type, id, data});
	}
	
	public static void notifyInnerOn(ModelAgent ma, int type, int id, Object data) {
		ma.onNotifyInner(type, id, data);
	}

	/**
	 * From the main thread the notification is queued at once. From other threads it is posted
	 * first and queued from the main thread, which adds one more looper pass before listeners run.
	 */
	public void onNotify(final int type, final int id, final Object data) {
		if (EventDispatcher.isOnMainThread()) {
		    onNotifyInner(type, id, data);
	    }else if(mHandler != null){
	    	mHandler.post(new Runnable() {
				@Override
				public void run() {
					notifyInnerOn(ModelAgent.this, type, id, data);
				}
	    	});
	    }
	}

	private static void notifyCalledByNative(int type, int id, Object data) {
	    ModelAgent.getInstance().onNotify(type, id, data);
	}
	
	public static void addListener(ModelAgentListener listener) {
		if (!gListeners.contains(listener)) {
			gListeners.add(listener);
		}
	}

	public static void delListener(ModelAgentListener listener) {
		gListeners.remove(listener);
	}

	/**
	 * Returns the live shared Vector, so changes to it affect which listeners are notified.
	 */
	public static Vector getListeners() {
		return gListeners;
	}
}
