package optimize;

import android.content.Context;

/**
 * Lets the heap fill further before a collection, so start-up runs fewer collections.
 */
public class GcOpt extends OptTask {
    public GcOpt(String key) {
        super(key, 1);
    }

    @Override
    public void apply(Context context) throws Exception {
        Object runtime = vmRuntime();
        runtime.getClass().getMethod("setTargetHeapUtilization", float.class).invoke(runtime, 0.75f);
    }
}
