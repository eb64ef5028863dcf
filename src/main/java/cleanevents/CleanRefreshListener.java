package cleanevents;

/**
 * Told when the junk found on the device changed, so that its cards are built again.
 */
public interface CleanRefreshListener {
    void refreshItems();
}
