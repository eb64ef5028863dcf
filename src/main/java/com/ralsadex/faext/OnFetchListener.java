/*
 * Callback told whether a fetch succeeded.
 */
package com.ralsadex.faext;

public interface OnFetchListener {
    void onFetched(boolean success);
}
