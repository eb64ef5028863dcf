package com.uc.datawings;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric keeps the app's static fields from test to test; this gives each test the SDK's state
 * of a freshly started process and sets it up the way a host does.
 */
public final class DataWingsTestProcess {
    private DataWingsTestProcess() {
    }

    public static DataWingsEnv start(DataWingsEnv.InitOptions options, DataWingsEnv.Builder.MatchProvider matchProvider,
            DataWingsEnv.Builder builder) throws Exception {
        Field globalState = DataWingsEnv.class.getDeclaredField("globalState");
        globalState.setAccessible(true);
        globalState.set(null, null);
        DataWingsEnv.initializedGlobal = false;
        DataWingsEnv.networkStarted = false;
        DataWingsEnv.envs.clear();
        DataWings.instances.clear();
        DataWings.noFootmark = false;
        UploadEntrance.processedEnvKeys.clear();
        UploadEntrance.started = false;
        DataWingsEnv.initGlobal(RuntimeEnvironment.getApplication(), options);
        DataWingsEnv.initInstance(matchProvider, builder);
        return DataWingsEnv.getInstance();
    }
}
