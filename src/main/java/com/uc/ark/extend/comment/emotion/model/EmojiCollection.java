/*
 * Holds the classic emoji entries of an emoji configuration as an array.
 */
package com.uc.ark.extend.comment.emotion.model;

import com.uc.annotation.Invoker;

@Invoker
public class EmojiCollection {
    /**
     * 经典表情数据信息
     */
    public EmojiData[] classic;
}
