/*
 * Pairs a service name with its response data as a string; ChannelMatchResult holds a list of
 * these.
 */
package com.uc.channelsdk.activation.export;

public class ActivationServiceResponse {
    public String mServiceName;
    public String mResponseData;


    public String getResponseData() {
        return mResponseData;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setResponseData(String responseData) {
        mResponseData = responseData;
    }

    public void setServiceName(String serviceName) {
        mServiceName = serviceName;
    }
}
