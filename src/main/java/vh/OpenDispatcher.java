package vh;

import aj.JsResponse;
import card.CardJumpParams;

/**
 * The reader as its event callback sees it: the item it shows and the way back to the page's
 * JS bridge calls.
 */
public interface OpenDispatcher {
    CardJumpParams getCurrentParams();

    void respond(JsResponse response);
}
