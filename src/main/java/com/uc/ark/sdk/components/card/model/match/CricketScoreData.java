/*
 * Cricket score record exposed through IBaseMatchScoreData, whose status comes from its raw type
 * via tranTypeToStatus, the same mapping CricketGameMatchData uses.
 */
package com.uc.ark.sdk.components.card.model.match;

import com.uc.ark.sdk.components.card.model.match.base.IBaseMatchScoreData;

public class CricketScoreData implements IBaseMatchScoreData{
    public String desc;
    public long ets;
    public String mid;
    public String scA;
    public String scB;
    public String soA;
    public String soB;
    public long sts;
    public long ts;
    public int type;

    /**
     * Swaps 0 and 1, keeps 2, and passes any other value through unchanged, so 0 becomes 1, 1
     * becomes 0 and 5 stays 5.
     */
    public static int tranTypeToStatus(int type){
        if(0 == type){
            return 1;
        }else if(1 == type){
            return 0;
        }else if(2 == type){
            return 2;
        }
        return type;
    }

    public long getDateTime() {
        return this.ts;
    }

    public int getGameStatus() {
        return tranTypeToStatus(this.type);
    }

    public String getMatchId() {
        return this.mid;
    }
}
