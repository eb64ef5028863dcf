/*
 * Cricket card item extending IFlowItem, whose raw fields CricketGameMatchData.create maps into a
 * match object.
 */
package com.uc.ark.sdk.components.card.model.match;

import com.uc.ark.sdk.components.card.model.IFlowItem;

public class CricketCards extends IFlowItem {
    public String desc;
    public String mi;
    public String scurl;
    public String sername;
    public long sts;
    public String taf;
    public String tan;
    public String tbf;
    public String tbn;
    public int type;
}
