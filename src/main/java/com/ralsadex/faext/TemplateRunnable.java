/*
 * A Runnable that stores one value when it is built and passes that value to process() each time
 * run() is called.
 */
package com.ralsadex.faext;

public abstract class TemplateRunnable<E> implements Runnable{
    E value;

    public TemplateRunnable(E v) {
        value = v;
    }

    @Override
    public void run() {
        process(value);
    }

    protected abstract void process(E value);
}
