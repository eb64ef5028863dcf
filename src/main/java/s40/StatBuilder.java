package s40;

import stats.StatEvent;

/**
 * A statistics record for a pipe: its event id (ev_id) and the page or argument it is about
 * (arg1), with parameters added by put. A realtime record is sent at once, others wait for the
 * next report.
 */
public class StatBuilder extends StatEvent {
    public final String pipe;
    public boolean realtime;

    public StatBuilder(String pipe, String eventId, String arg1) {
        this.pipe = pipe;
        put("ev_id", eventId);
        put("arg1", arg1);
    }
}
