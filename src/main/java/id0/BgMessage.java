package id0;

import android.os.Bundle;
import android.os.Message;

import ipc.IpcHost;

/**
 * A message for the modules of a background process: its category (what: 65536 the app's own
 * messages, 131072 system events such as 301 a broadcast or 302 an alarm, see ipc.IpcHost), its
 * code, its data, the class name of the module it is for (none: every module) and the service
 * that hosts the process it goes to. The collapsed process's host takes it as a Bundle
 * (toBundle); the background process gets it as an android.os.Message: code in what, category in
 * arg1, target in the data.
 */
public final class BgMessage {
    public static final int CATEGORY_APP = IpcHost.TYPE_CONTROL;
    public static final int CATEGORY_SYSTEM = IpcHost.TYPE_SYSTEM;
    private static final String KEY_TARGET = "bg_target_class";

    private final int what;
    private final short code;
    private final Bundle data;
    private final Class<?> host;
    private String targetClass;

    public BgMessage(int what, short code, String target, Bundle data) {
        this(what, code, data, null);
        this.targetClass = target;
    }

    private BgMessage(int what, short code, Bundle data, Class<?> host) {
        this.what = what;
        this.code = code;
        this.data = data != null ? data : new Bundle();
        this.host = host;
    }

    /** An app message with code for the background process hosted by the host service. */
    public static BgMessage obtain(short code, Bundle data, Class<?> host) {
        return new BgMessage(CATEGORY_APP, code, data, host);
    }

    public static BgMessage obtain(int what, short code, Bundle data) {
        return new BgMessage(what, code, data, null);
    }

    public void setTargetClass(String targetClass) {
        this.targetClass = targetClass;
    }

    public String getTargetClass() {
        return targetClass;
    }

    public int getWhat() {
        return what;
    }

    public short getCode() {
        return code;
    }

    public Bundle getData() {
        return data;
    }

    /** The service that hosts the background process this message goes to. */
    public Class<?> getHost() {
        return host;
    }

    public Bundle toBundle() {
        return IpcHost.message(what, code, targetClass, data);
    }

    public Message toMessage() {
        Message message = Message.obtain();
        message.what = code;
        message.arg1 = what;
        Bundle bundle = new Bundle(data);
        bundle.putString(KEY_TARGET, targetClass);
        message.setData(bundle);
        return message;
    }

    /** The message carried by m; one without a category counts as an app message. */
    public static BgMessage fromMessage(Message m) {
        Bundle bundle = new Bundle(m.getData());
        String target = bundle.getString(KEY_TARGET);
        bundle.remove(KEY_TARGET);
        BgMessage message = new BgMessage(m.arg1 != 0 ? m.arg1 : CATEGORY_APP, (short) m.what, bundle, null);
        message.targetClass = target;
        return message;
    }

    @Override
    public String toString() {
        return "BgMessage{" + what + "/" + code + " -> " + targetClass + " " + data + "}";
    }
}
