/*
 * One dislike reason with separate server and display strings; the constructor leaves code, type
 * and selection at their defaults.
 */
package com.uc.ark.sdk.components.card.model.ext;

public class DislikeItem {
    public int mCode;
    public boolean mIsSelected;
    public String mReasonDisplay;
    public String mReasonServer;
    public int mType;

    public DislikeItem(String reasonServer, String reasonDisplay) {
        this.mReasonServer = reasonServer;
        this.mReasonDisplay = reasonDisplay;
    }
}
