package bb0;

import p90.TabController;

/**
 * The controller that a tab wraps, which does the tab's work.
 */
public abstract class TabControllerBase implements TabController {
}
