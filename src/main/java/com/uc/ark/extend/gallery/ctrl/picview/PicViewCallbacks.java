package com.uc.ark.extend.gallery.ctrl.picview;

/** Callbacks of the picture view's parts. */
public interface PicViewCallbacks {
    /** Hears a tap on a picture's loading view (the gallery window, see PicViewLoading). */
    interface LoadingListener {
    }
}
