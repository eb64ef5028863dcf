package task;

import if0.AdAdapter;

/**
 * The charge log: one line per billable event of an ad, uploaded by the "log" batch.
 */
final class ChargeLog {
    private ChargeLog() {
    }

    static void write(String event, AdAdapter adapter, String... extra) {
        String[] kv = new String[10 + extra.length];
        kv[0] = "ev";
        kv[1] = event;
        kv[2] = "ad_id";
        kv[3] = adapter.adId;
        kv[4] = "adn";
        kv[5] = adapter.info.getAdvertiser();
        kv[6] = "pub";
        kv[7] = String.valueOf(adapter.info.getParam("slotId", ""));
        kv[8] = "src";
        kv[9] = String.valueOf(adapter.sourceType);
        System.arraycopy(extra, 0, kv, 10, extra.length);
        t5.JsTagDecoder.stat("log", kv);
    }
}
