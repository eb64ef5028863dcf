package messaging;

import android.os.Bundle;

import source.MessageSource;

/**
 * A message of the process model. Its group is the message type (GROUP_CONTROL a command sent
 * by the app, GROUP_SYSTEM an event: code 301 a broadcast with the Intent under "intent", 302 an
 * alarm with its params under "params"); target names the handler class it is for (null: every
 * handler of the process). It travels as a Bundle of "type", "code", "target", "data" and
 * "process".
 */
public final class Message {
    public static final int GROUP_CONTROL = 65536;
    public static final int GROUP_SYSTEM = 131072;

    private final int group;
    private final short code;
    private final String target;
    private final Bundle extras;
    private final String process;

    Message(int group, short code, String target, Bundle extras, String process) {
        this.group = group;
        this.code = code;
        this.target = target;
        this.extras = extras != null ? extras : new Bundle();
        this.process = process;
    }

    /** A command for the handlers of the given process. */
    public static Message create(short code, Bundle extras, MessageSource to) {
        return new Message(GROUP_CONTROL, code, null, extras, to != null ? to.name : null);
    }

    /** A command for one handler class. */
    public static Message create(short code, Bundle extras, Class<? extends MessageHandler> target) {
        return new Message(GROUP_CONTROL, code, target.getName(), extras, null);
    }

    public int getGroup() {
        return group;
    }

    public short getCode() {
        return code;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getTarget() {
        return target;
    }

    public String getProcess() {
        return process;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", group);
        bundle.putInt("code", code);
        bundle.putString("target", target);
        bundle.putBundle("data", extras);
        bundle.putString("process", process);
        return bundle;
    }

    /** Throws IllegalArgumentException for a bundle that is no message. */
    public static Message fromBundle(Bundle bundle) {
        if (!bundle.containsKey("type") || !bundle.containsKey("code")) {
            throw new IllegalArgumentException("not a message: " + bundle.keySet());
        }
        Bundle data = bundle.getBundle("data");
        if (data != null) {
            data.setClassLoader(Message.class.getClassLoader());
        }
        return new Message(bundle.getInt("type"), (short) bundle.getInt("code"), bundle.getString("target"),
                data, bundle.getString("process"));
    }
}
