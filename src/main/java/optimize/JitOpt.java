package optimize;

import android.content.Context;

/**
 * After start-up, lets the runtime start compiling hot code (mode 0), instead of waiting for its
 * own trigger.
 */
public class JitOpt extends OptTask {
    private final int mode;

    public JitOpt(String key, int mode) {
        super(key, 2);
        this.mode = mode;
    }

    @Override
    public void apply(Context context) throws Exception {
        if (mode == 0) {
            Object runtime = vmRuntime();
            runtime.getClass().getMethod("startJitCompilation").invoke(runtime);
        }
    }
}
