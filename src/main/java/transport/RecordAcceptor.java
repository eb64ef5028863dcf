package transport;

import entry.StatRecord;

/**
 * Takes records back from the sender: records to send again, and records whose send failed.
 */
public interface RecordAcceptor {
    void onAcceptStatRecords(StatRecord<?> records);

    void onAcceptSendFailureRecords(StatRecord<?> records);
}
