package p90;

import tabtype.TabType;
import wj.EventParams;

/**
 * A tab of the feed's home: the kind it is and the actions it takes.
 */
public interface TabController {
    TabType getType();

    boolean handleAction(int actionId, EventParams params, EventParams result);
}
