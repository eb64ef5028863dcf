package com.welvotro.sdk.utils;

/**
 * Which ad network has a cached ad for a slot: status 1 with the network in adn, or status 0
 * with a reason code in adn and a detail code.
 */
public class AdnResult {
    public final int status;
    public final String adn;
    public final String detail;
    /** The network to ask, when status is 1. */
    public final String adnName;

    public AdnResult(int status, String adn, String detail) {
        this.status = status;
        this.adn = adn;
        this.detail = detail;
        this.adnName = status == 1 ? adn : "";
    }
}
