package com.ralsadex.base;

/**
 * Creates its instance on the first get(); a null from create() is tried again on the next get().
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
