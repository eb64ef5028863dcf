package logbusiness;

import android.util.Log;

import appinit.BusinessLogAdapter;
import logcenter.LogCenter;
import stats.StatEvent;

/**
 * Writes business events to the log. As a sink it logs the events that reach the log center;
 * write() logs one event given by another sink.
 */
public class BusinessLogger implements LogCenter.Sink {
    private final BusinessLogAdapter adapter;

    public BusinessLogger(BusinessLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onEvent(StatEvent event) {
        Log.d("Business", adapter.format(event));
    }

    public void write(StatEvent event) {
        Log.i("Business", adapter.format(event));
    }
}
