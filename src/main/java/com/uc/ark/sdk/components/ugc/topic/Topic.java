/*
 * Serializable topic data held in public string fields, with read_count kept as text and an
 * isSelected flag.
 */
package com.uc.ark.sdk.components.ugc.topic;

import java.io.Serializable;

/**
 * 具体的话题
 */
public class Topic implements Serializable {

    public String id;//话题id
    public String title;//标题
    public String ct_lang;
    public String read_count;

    public boolean isSelected;//是否被选择
}
