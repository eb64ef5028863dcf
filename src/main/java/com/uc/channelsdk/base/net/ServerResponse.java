/*
 * Holds the status of a finished request, either an HTTP code or a local failure code, and its
 * text body, which stays null when no body was read.
 */
package com.uc.channelsdk.base.net;

/**
 * filename: com.uc.channelsdk.base.net.ServerResponse.java
 * description: net work response
 **/
public class ServerResponse {
    public final int statusCode;
    public String contents;


    public ServerResponse(String tag, int statusCode) {
        this.statusCode = statusCode;
    }

    public String getContents() {
        return this.contents;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
