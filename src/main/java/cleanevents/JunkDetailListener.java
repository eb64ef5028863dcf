package cleanevents;

import com.dorrorex.bean.FileBean;

/**
 * Told about the junk searches and about junk that went away.
 */
public interface JunkDetailListener {
    void onItemRemoved(int type, FileBean item);

    /** A search of the type started (true) or ended (false). */
    void onScanStateChanged(int type, boolean started);
}
