package fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A panel of the transfer screens that closes itself (dismiss) and tells its listener; it carries
 * the page and tab it was opened from, for the stats.
 */
public class BaseFragment extends Fragment {
    public DismissListener dismissListener;
    /** How the panel was reached, for the stats. */
    public String source = "";

    public interface DismissListener {
        void onDismiss();
    }

    public static Bundle arguments(String page, String tab) {
        Bundle bundle = new Bundle();
        bundle.putString("key_page", page);
        bundle.putString("key_tab", tab);
        return bundle;
    }

    public String getPageName() {
        return argument("key_page");
    }

    public String getTabName() {
        return argument("key_tab");
    }

    public String argument(String key) {
        Bundle bundle = getArguments();
        String value = bundle == null ? null : bundle.getString(key);
        return value == null ? "" : value;
    }

    /** Closes the panel; the listener is told even when the panel was gone already. */
    public void dismiss() {
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
