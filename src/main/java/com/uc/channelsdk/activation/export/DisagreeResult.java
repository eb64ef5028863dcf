/*
 * Plain result fields passed to DisagreeHandler.onDisagreeResult.
 */
package com.uc.channelsdk.activation.export;

public class DisagreeResult {
    public String sessionToken;
    public String initConfig;
    public String matchType;
    public String deeplink;
    public String ch;
    public long costTime;
}
