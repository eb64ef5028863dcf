package e9;

import com.dorrorex.wa.WaEvent;

/**
 * Stats of the cleaner's searches and cards.
 */
public final class DeleteTypeNames {
    public static void onSearchStarted(int type) {
        WaEvent.WaEventBuilder event = event("search_start");
        event.label = String.valueOf(type);
        event.commit();
    }

    public static void onSearchFinished(int type, long costMillis, long totalSize) {
        WaEvent.WaEventBuilder event = event("search_end");
        event.label = String.valueOf(type);
        event.addParam("cost", String.valueOf(costMillis));
        event.size = String.valueOf(totalSize);
        event.commit();
    }

    public static void reportCategory(String category) {
        WaEvent.WaEventBuilder event = event("card_ck");
        event.category = category;
        event.commit();
    }

    public static void reportAction(int step, String target) {
        WaEvent.WaEventBuilder event = event("perm");
        event.label = String.valueOf(step);
        event.target = target;
        event.commit();
    }

    /** The SD-card access guide: 1 opened the picker, 2 access granted, 0 left without it. */
    public static void recordPermission(int state, String purpose) {
        WaEvent.WaEventBuilder event = event("sd_perm");
        event.label = String.valueOf(state);
        event.target = purpose;
        event.commit();
    }

    private static final String[] TYPES = {"junk", "apk", "duplicate", "large", "unused", "download"};

    /** The name of a junk search type in the stats. */
    public static String forType(int type) {
        return type >= 0 && type < TYPES.length ? TYPES[type] : "";
    }

    /** The invite card of the cleaner was used; entry tells which. */
    public static void recordEntry(String entry) {
        WaEvent.WaEventBuilder event = event("invite");
        event.source = entry;
        event.commit();
    }

    private static WaEvent.WaEventBuilder event(String action) {
        WaEvent.WaEventBuilder event = new WaEvent.WaEventBuilder();
        event.module = "clean";
        event.action = action;
        return event;
    }
}
