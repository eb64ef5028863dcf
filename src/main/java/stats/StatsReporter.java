package stats;

import com.dorrorex.wa.WaEvent;

/**
 * Stats of the share screens by page number: page views, taps and connection steps.
 */
public final class StatsReporter {
    public static void reportPage(String page) {
        send("view", page, null, null);
    }

    /** A tap on the page; action numbers the control. */
    public static void report(String page, String action) {
        send("ck", page, action, null);
    }

    public static void reportAction(String action) {
        send("ck", null, action, null);
    }

    /** A step of joining a peer: 1 asked, 3 joined. */
    public static void reportConnect(String page, String step) {
        send("link", page, step, null);
    }

    /** A scan for the peer's code (kind) and its result: 0 failed, 1 read. */
    public static void reportScan(String kind, String result) {
        send("scan", null, kind, result);
    }

    private static void send(String type, String page, String action, String result) {
        WaEvent.WaEventBuilder event = new WaEvent.WaEventBuilder();
        event.module = "share";
        event.type = type;
        event.page = page;
        event.action = action;
        event.result = result;
        event.commit();
    }
}
