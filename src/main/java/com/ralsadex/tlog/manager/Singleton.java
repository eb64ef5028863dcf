package com.ralsadex.tlog.manager;

/**
 * Lazily creates one instance per Singleton object. The lock makes create run at most once, unless
 * it returns null, in which case it runs again.
 */
public abstract class Singleton<T> {
    private T instance;

    protected abstract T create();

    public final T get() {
        synchronized (this) {
            if (instance == null) {
                instance = create();
            }
            return instance;
        }
    }
}
