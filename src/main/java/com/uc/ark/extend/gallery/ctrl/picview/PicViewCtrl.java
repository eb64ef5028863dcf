package com.uc.ark.extend.gallery.ctrl.picview;

/** The picture view of the gallery. */
public interface PicViewCtrl {
    /** The window that shows the pictures; its pages' loading views report taps to it. */
    interface Listener extends PicViewCallbacks.LoadingListener {
    }
}
