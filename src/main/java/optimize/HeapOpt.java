package optimize;

import android.content.Context;

/**
 * Lifts the heap growth limit to the device's maximum once the first screen is up.
 */
public class HeapOpt extends OptTask {
    public HeapOpt(String key) {
        super(key, 3);
    }

    @Override
    public void apply(Context context) throws Exception {
        Object runtime = vmRuntime();
        runtime.getClass().getMethod("clearGrowthLimit").invoke(runtime);
    }
}
