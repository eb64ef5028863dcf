package com.uc.sdk_glue;

/**
 * Version of the UCBS layer reported in the core info.
 */
public final class UcbsInfo {
    public static final String version = "3.12.60.0";

    private UcbsInfo() {
    }
}
