// Stand-in for the Apollo media SDK's handle from a player back to the page that drives it.
package com.uc.apollo.sdk.browser;

public interface MediaPlayerController {
}
