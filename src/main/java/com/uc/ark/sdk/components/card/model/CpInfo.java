package com.uc.ark.sdk.components.card.model;

/**
 * The publisher of an item; subscribe is 1 when the reader follows it.
 */
public class CpInfo {
    public String people_id;
    public String oa_id;
    public String name;
    public String desc;
    public String head_url;
    public String page_url;
    public int subscribe;
}
