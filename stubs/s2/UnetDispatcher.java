// Stand-in for the maker's HTTP engine (UNet): the engine's start (its native library settings
// are kept; this stand-in runs on HttpURLConnection and loads no library) and the threads its
// tasks run on.
package s2;

import android.content.Context;

import com.alibaba.mbg.unet.UnetManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UnetDispatcher {
    public static volatile String defaultSoLibPath = "";
    public static volatile boolean asyncInit = true;
    public static volatile boolean checkSoSize;
    public static volatile long soSize;
    public static volatile boolean checkBuildId;
    public static final List<String> soSearchPaths = new CopyOnWriteArrayList<>();

    private static volatile Context sContext;
    private static final UnetDispatcher sInstance = new UnetDispatcher();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private UnetDispatcher() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UnetManager createUnetManager() {
        return new UnetManager(sContext);
    }

    public static UnetDispatcher getInstance() {
        return sInstance;
    }

    public void dispatch(Runnable task) {
        pool.execute(task);
    }
}
