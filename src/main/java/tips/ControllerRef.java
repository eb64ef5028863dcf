package tips;

import java.lang.ref.SoftReference;

/** The reader controller that was made last, for the parts that reach it without being handed it. */
public final class ControllerRef {
    public SoftReference<?> reference;

    public static final class Holder {
        public static final ControllerRef INSTANCE = new ControllerRef();
    }
}
