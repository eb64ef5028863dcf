/*
 * Routes Activity results to callbacks registered by request code, through one process-wide
 * instance held in a holder class. Callers put a PendingResult into the public callbacks map under
 * their request code. When a result is forwarded to onActivityResult, the matching entry is
 * removed and its callback runs, so each registration fires at most once and unmatched codes are
 * ignored.
 */
package com.uc.base.share;

import android.content.Intent;
import android.util.SparseArray;

import androidx.annotation.NonNull;

/**
 *
 * 按requestCode分发Activity结果，回调只触发一次
 *
 *
 */
public class ShareActivityResultProxy {

    public final SparseArray<PendingResult> callbacks = new SparseArray<>();

    public static ShareActivityResultProxy getInstance() {
        return ShareActivityResultProxy.ProxyHolder.instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PendingResult pendingResult = callbacks.get(requestCode);
        if (pendingResult == null) {
            return;
        }

        // The entry is removed before the callback runs, so a callback that registers again under
        // the same code keeps its new entry.
        callbacks.remove(requestCode);
        pendingResult.callback.onActivityResult(requestCode, resultCode, data);
    }

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static final class ProxyHolder {
        public static ShareActivityResultProxy instance = new ShareActivityResultProxy();
    }

    public static final class PendingResult {

        @NonNull
        private ActivityResultCallback callback;

        public PendingResult(ActivityResultCallback callback) {
            this.callback = callback;
        }
    }

}
