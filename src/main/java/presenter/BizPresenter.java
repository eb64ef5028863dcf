package presenter;

import wj.EventParams;

/**
 * A business that takes part in a channel list's loads: it hears events (dispatch) and answers
 * queries, both by event id, filling params with what it adds.
 */
public interface BizPresenter {
    void dispatch(int eventId, EventParams params);

    void query(int eventId, Object arg, EventParams result);
}
