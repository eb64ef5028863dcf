package com.ralsadex.mibc.common.library;

import android.text.TextUtils;

import com.ralsadex.mibc.common.library.ei.AccountManager2;
import com.ralsadex.mibc.common.library.utils.Md5Util;

public class TCommon {

    /**
     * Device identifiers leave the device only as their MD5; an empty value stays as it is.
     */
    public static String encodeData(String data) {
        return TextUtils.isEmpty(data) ? data : Md5Util.md5Hex(data);
    }

    public static String getEI() {
        return AccountManager2.getInstance().getEi();
    }
}
