package queue;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Thread-safe FIFO of records waiting to be sent.
 */
public class RecordQueue<T> extends ConcurrentLinkedQueue<T> {
}
