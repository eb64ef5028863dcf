/*
 * Top level of an emoji configuration: a version number and the emoji collection.
 */
package com.uc.ark.extend.comment.emotion.model;

import com.uc.annotation.Invoker;

@Invoker
public class EmojiConfig {
    public int version;
    public EmojiCollection data;
}
