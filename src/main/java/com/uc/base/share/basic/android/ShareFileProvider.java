package com.uc.base.share.basic.android;

import androidx.core.content.FileProvider;

/**
 *
 * 分享文件提供者
 *
 *
 */
public class ShareFileProvider extends FileProvider {}
