package share;

import stats.StatEvent;

/**
 * Stat: a Bluetooth invite that did not start, with why.
 */
public class ShareResultEvent implements Runnable {
    private final String entry;
    private final String message;
    private final int result;

    public ShareResultEvent(String entry, String message, int result) {
        this.entry = entry;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        StatEvent.StatEventBuilder event = new StatEvent.StatEventBuilder();
        event.category = "invite";
        event.action = "bt_fail";
        event.put("i_entry", entry).put("msg", message).put("result", String.valueOf(result)).commit();
    }
}
