package ug;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the articles opened in this run of the app, from 1 up.
 */
public final class IdGenerator {
    private static final AtomicInteger sLast = new AtomicInteger();

    private IdGenerator() {
    }

    public static int next() {
        return sLast.incrementAndGet();
    }
}
