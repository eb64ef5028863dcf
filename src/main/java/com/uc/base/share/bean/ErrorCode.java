/*
 * Integer codes passed to ShareCallback.onShareFail and checked by lint through IntDef. Codes in
 * the 1000 range describe failures while preparing or launching the share target. 2001 and 2002
 * cover file download and short link generation.
 */
package com.uc.base.share.bean;

import androidx.annotation.IntDef;

/**
 * 回调错误码说明
 * {@link com.uc.base.share.ShareCallback#onShareFail(int, String, String, String)}
 */
@IntDef({
        ErrorCode.UNKNOWN,
        ErrorCode.CREATE_INTENT_FAIL,
        ErrorCode.ACTIVITY_NOT_FOUND,
        ErrorCode.ACTIVITY_START_FAILED,
        ErrorCode.CLIP_TEXT_ERROR,
        ErrorCode.FACEBOOK_SHARE_EXCEPTION,
        ErrorCode.DOWNLOAD_FILE_FAIL,
        ErrorCode.GENERATE_SHORT_LINK_FAIL
})
public @interface ErrorCode {
    /** 未知错误 */
    int UNKNOWN = 0;

    // 预设错误码
    /** 错误参数 */
    int INVALID_PARAMS = 1000;
    /** 分享目标无法创建Intent */
    int CREATE_INTENT_FAIL = 1001;
    /** 分享目标未找到Activity可处理该Intent */
    int ACTIVITY_NOT_FOUND = 1002;
    /** 分享目标拉起失败 */
    int ACTIVITY_START_FAILED = 1003;
    /** 复制失败 */
    int CLIP_TEXT_ERROR = 1004;

    /** 使用Facebook Share出现异常 */
    int FACEBOOK_SHARE_EXCEPTION = 1005;

    /** 文件下载失败 */
    int DOWNLOAD_FILE_FAIL = 2001;
    /** 短链生成失败 */
    int GENERATE_SHORT_LINK_FAIL = 2002;
}
