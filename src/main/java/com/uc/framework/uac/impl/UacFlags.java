package com.uc.framework.uac.impl;

/**
 * Flags of the modules that serve remote-command (UAC) methods.
 */
public final class UacFlags {
    public static final int INFOFLOW = 1;

    private UacFlags() {
    }
}
