/*
 * String keys named attr_type, pub and subpub, kept from code shrinking under these names.
 */
package com.alvoro.attr.sdk.variant.keys;

import androidx.annotation.Keep;

public class ResponseKey {
    @Keep
    public static final String ATTR_TYPE = "attr_type";
    @Keep
    public static final String PUB_KEY = "pub";
    @Keep
    public static final String SUBPUB_KEY = "subpub";
}
