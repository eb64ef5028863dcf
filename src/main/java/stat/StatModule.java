package stat;

import com.uc.ark.sdk.stat.pipe.rule.DynamicUTRuleFinderImpl;
import com.uc.ark.sdk.stat.pipe.rule.StatRuleEntity;
import com.uc.ark.sdk.stat.pipe.rule.UTRuleFinder;

import java.util.Map;
import java.util.Set;

import json.JsonConvertible;
import json.JsonObject;
import json.JsonUtils;
import stats.StatReporter;

/**
 * Feed statistics named by rule id. An event is sent through its rule: under the rule's pipe,
 * with the rule's category and action as ev_ct and ev_ac, carrying only the parameters the rule
 * names. An event whose id has no rule is dropped.
 */
public final class StatModule {
    static final UTRuleFinder sRules = new DynamicUTRuleFinderImpl();

    public StatModule() {
    }

    /** Builds an event sent straight to a pipe with its page and action, not through a rule. */
    public class EventBuilder {
        private final String pipe;
        private String page = "";
        private String action = "";

        public EventBuilder(String pipe) {
            this.pipe = pipe;
        }

        public EventBuilder page(String page) {
            this.page = page;
            return this;
        }

        public EventBuilder action(String action) {
            this.action = action;
            return this;
        }

        /** level: the event's log level, sent as "lv". */
        public Event build(int level) {
            Event event = new Event(pipe);
            event.put("ev_ct", page).put("ev_ac", action).put("lv", String.valueOf(level));
            return event;
        }
    }

    /** An event of an EventBuilder: completed with its time, then sent to its pipe. */
    public static class Event extends stats.StatEvent {
        private final String pipe;

        Event(String pipe) {
            this.pipe = pipe;
        }

        public void complete() {
            prepare();
        }

        public void send() {
            StatReporter.record(pipe, this);
        }
    }

    /** A click on the page's part that spm names, sent to its pipe with the page and action. */
    public static class ClickEvent extends Event {
        public ClickEvent(String pipe) {
            super(pipe);
        }

        public ClickEvent page(String page) {
            put("ev_ct", page);
            return this;
        }

        public ClickEvent action(String action) {
            put("ev_ac", action);
            return this;
        }

        public ClickEvent setSpm(String spm) {
            put("spm", spm);
            return this;
        }

        public void commit() {
            complete();
            send();
        }
    }

    /** The outcome of a monitored action (result 1, or 0 with the error code) and its parameters. */
    public static class MonitorEvent extends stats.StatEvent {
        public MonitorEvent addParam(String key, String value) {
            put(key, value);
            return this;
        }

        public MonitorEvent success() {
            put("result", "1");
            return this;
        }

        public MonitorEvent error(int code) {
            put("result", "0");
            put("code", String.valueOf(code));
            return this;
        }

        public void send() {
            StatReporter.record("monitor", this);
        }
    }

    public static class StatEvent extends stats.StatEvent {
        private final String mRuleId;

        public StatEvent(String ruleId) {
            mRuleId = ruleId;
        }

        @Override
        public StatEvent put(String key, String value) {
            super.put(key, value);
            return this;
        }

        public StatEvent putString(String key, String value) {
            return put(key, value);
        }

        public StatEvent putInt(int value, String key) {
            put(key, String.valueOf(value));
            return this;
        }

        public StatEvent putLong(String key, long value) {
            put(key, String.valueOf(value));
            return this;
        }

        public StatEvent putBoolean(String key, boolean value) {
            put(key, String.valueOf(value));
            return this;
        }

        /**
         * A JsonConvertible value gives its JSON fields as parameters of their own; any other
         * value is put as text under key.
         */
        public StatEvent put(String key, Object value) {
            if (value instanceof JsonConvertible) {
                Object json = ((JsonConvertible) value).convert2JsonObj();
                JsonObject fields = json != null ? JsonUtils.parseObject(JsonUtils.toJsonString(json)) : null;
                if (fields != null) {
                    for (String field : fields.keySet()) {
                        put(field, fields.getString(field));
                    }
                }
            } else if (value != null) {
                put(key, String.valueOf(value));
            }
            return this;
        }

        public StatEvent putObject(String key, Object value) {
            return put(key, value);
        }

        @Override
        public StatEvent putAll(Map<String, String> values) {
            super.putAll(values);
            return this;
        }

        public void send() {
            commit();
        }

        /** Records the event; a real-time rule sends it at once. */
        public void commit() {
            StatRuleEntity rule = mRuleId != null ? sRules.find(null, mRuleId) : null;
            if (rule == null) {
                return;
            }
            stats.StatEvent event = new stats.StatEvent()
                    .put("ev_ct", rule.category)
                    .put("ev_ac", rule.action);
            Set<String> keys = rule.getKeys();
            for (Map.Entry<String, String> param : getParams().entrySet()) {
                if (param.getValue() != null && (keys == null || keys.contains(param.getKey()))) {
                    event.put(param.getKey(), param.getValue());
                }
            }
            if (rule.realTime) {
                StatReporter.report(rule.pipe, event);
            } else {
                StatReporter.record(rule.pipe, event);
            }
        }
    }
}
