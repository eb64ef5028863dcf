package search;

import android.text.TextWatcher;

/**
 * Follows what is typed into the search box.
 */
public interface InputTextWatcher extends TextWatcher {
}
