package com.welvotro.sdk.ads;

/**
 * The host's own handling of ad clicks, handed to the network adapter of an ad.
 */
public interface AdClickHandler {
}
