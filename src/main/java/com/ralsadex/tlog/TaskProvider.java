/*
 * Default provider callbacks: lifecycle hooks do nothing, there are no params or file params,
 * reporting is always on and priority is 0, so subclasses such as PostTaskProvider override only
 * what they need.
 */
package com.ralsadex.tlog;

import java.util.Map;

public abstract class TaskProvider implements TLogProvider {

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public Map<String, byte[]> getFileParams() {
        return null;
    }

    @Override
    public boolean shouldReport() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
