package com.dorrorex.wa;

import java.util.HashMap;

/**
 * One share stat. Set the fields that apply and hand it over with commit (recorded on the stat
 * thread) or send (recorded on the calling thread).
 */
public class WaEvent {
    public static class WaEventBuilder {
        public String module;
        public String page;
        public String type;
        public String eventType;
        public String action;
        public String category;
        public String target;
        public String source;
        public String label;
        public String section;
        public String errorCode;
        public String errorMessage;
        public String extra;
        public String message;
        public String count;
        public String detail;
        public String result;
        public String size;
        public final HashMap<String, String> params = new HashMap<>();

        public WaEventBuilder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public void commit() {
            start();
            WaManager.getInstance().postStatAsync(toParams());
        }

        public void send() {
            start();
            WaManager.getInstance().sendStatWhenReady(toParams());
        }

        /** Stats wait until they are started; the first one of the share module starts them. */
        private static void start() {
            if (WaManager.getInstance().statAction == null && bz.AppContext.context != null) {
                config.ConfigManager.getInstance().load();
            }
        }

        public HashMap<String, String> toParams() {
            HashMap<String, String> map = new HashMap<>(params);
            put(map, "mod", module);
            put(map, "page", page);
            put(map, "type", type);
            put(map, "ev_ty", eventType);
            put(map, "action", action);
            put(map, "cat", category);
            put(map, "target", target);
            put(map, "source", source);
            put(map, "label", label);
            put(map, "sec", section);
            put(map, "err_code", errorCode);
            put(map, "err_msg", errorMessage);
            put(map, "extra", extra);
            put(map, "msg", message);
            put(map, "count", count);
            put(map, "detail", detail);
            put(map, "result", result);
            put(map, "size", size);
            return map;
        }

        private static void put(HashMap<String, String> map, String key, String value) {
            if (value != null) {
                map.put(key, value);
            }
        }
    }
}
