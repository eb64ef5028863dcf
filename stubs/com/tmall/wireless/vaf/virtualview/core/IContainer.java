/*
 * Stand-in for the vendor's virtual-view library (com.tmall.wireless.vaf), which is not
 * published: the Android view that holds a built virtual view tree.
 */
package com.tmall.wireless.vaf.virtualview.core;

public interface IContainer {
    ViewBase getVirtualView();
}
