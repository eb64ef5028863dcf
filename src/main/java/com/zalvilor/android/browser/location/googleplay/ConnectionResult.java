package com.zalvilor.android.browser.location.googleplay;

/**
 * Local view of the Play services connection result; GoogleApiClient forwards each call by name
 * to the library object.
 */
public interface ConnectionResult {
}
