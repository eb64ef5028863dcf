/*
 * Plain string fields handed to AttributionMatchHandler.onRequest.
 */
package com.uc.channelsdk.activation.export;

public class AttributionRequestInfo {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String imsi;
    public String localCountry;
}
