package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler that carries a name, shown when its messages are traced.
 */
public class NamedHandler extends Handler {
    private final String name;

    public NamedHandler(String name, Looper looper) {
        super(looper);
        this.name = name;
    }

    public NamedHandler(String name) {
        this(name, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    @Override
    public String toString() {
        return "NamedHandler{" + name + "}";
    }
}
