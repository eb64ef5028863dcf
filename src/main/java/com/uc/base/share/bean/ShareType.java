/*
 * MIME type strings used as the Intent type when finding share targets, plus codes for visual
 * style.
 */
package com.uc.base.share.bean;

/**
 *
 * 分享类型
 *
 * 预设支持的分享数据类型，shareType={@link #Text}
 *
 */
public @interface ShareType {
    String Text = "text/plain";
    String Image = "image/*";
    String Video = "video/*";
    String Audio = "audio/*";
    String All = "*/*";

    @interface StyleType {
        int Normal = 0; // 普通，默认

        int Fashion = 1;
    }
}
