/*
 * Result fields handed to ChannelPostInfoHandler.onPostInfoResult.
 */
package com.uc.channelsdk.activation.export;

public class PostInfoResult {
    public int status;
    public String originUtdid;
    public String activeTimestamp;
    public long costTime;
}
