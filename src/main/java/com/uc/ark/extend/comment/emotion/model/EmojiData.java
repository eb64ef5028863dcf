/*
 * One emoji entry, made of three strings: content, code and path.
 */
package com.uc.ark.extend.comment.emotion.model;

import com.uc.annotation.Invoker;

/**
 * 数据
 */
@Invoker
public class EmojiData {
    public String content;

    public String code;

    public String path;
}
