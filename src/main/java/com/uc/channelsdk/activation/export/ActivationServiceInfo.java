/*
 * Describes one named service with a message and a shouldMatch flag. Bridge.updateServiceInfo
 * stores a list of these in the config manager, and RequestInfo carries such a list.
 */
package com.uc.channelsdk.activation.export;

public class ActivationServiceInfo {
    public boolean shouldMatch;
    public String serviceName;
    public String serviceMessage;

    public String getServiceMessage() {
        return serviceMessage;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isShouldMatch() {
        return shouldMatch;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setShouldMatch(boolean shouldMatch) {
        this.shouldMatch = shouldMatch;
    }
}
