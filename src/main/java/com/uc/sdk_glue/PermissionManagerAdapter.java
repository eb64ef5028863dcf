package com.uc.sdk_glue;

import com.uc.webview.browser.interfaces.IPermissionManagerInterface;

/**
 * Wraps the shell's permission manager for the core's permission controller.
 */
public final class PermissionManagerAdapter {
    public final IPermissionManagerInterface manager;

    public PermissionManagerAdapter(IPermissionManagerInterface manager) {
        this.manager = manager;
    }
}
