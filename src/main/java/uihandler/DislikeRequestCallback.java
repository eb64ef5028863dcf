package uihandler;

import payload.PayloadBundle;
import requestcore.ResultCallback;
import stats.StatEvent;
import stats.StatReporter;

/**
 * Records whether a dislike was taken.
 */
public class DislikeRequestCallback extends ResultCallback {
    public DislikeRequestCallback(BaseUiHandler handler) {
    }

    @Override
    public void onSuccess(Object result, PayloadBundle payload) {
        StatReporter.record("feed_card", new StatEvent().put("ev_ac", "dislike").put("result", "1"));
    }

    @Override
    public void onError(int code, String message) {
        StatReporter.record("feed_card", new StatEvent().put("ev_ac", "dislike").put("result", "0")
                .put("code", String.valueOf(code)));
    }
}
