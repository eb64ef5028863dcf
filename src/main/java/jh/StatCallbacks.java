package jh;

import mo.PageInfo;

/** Callbacks of the page statistics. */
public interface StatCallbacks {
    /** A page that names itself for the page statistics when it is shown. */
    interface Callback {
        PageInfo initPageStat();
    }
}
