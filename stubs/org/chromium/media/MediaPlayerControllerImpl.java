// Stand-in for the web engine's media player controller (org.chromium.media.MediaPlayerControllerImpl):
// the player's handle back to its media source bridge.
package org.chromium.media;

import com.uc.apollo.sdk.browser.MediaPlayerController;

public final class MediaPlayerControllerImpl implements MediaPlayerController {
    private final MediaSourcePlayerBridge mBridge;

    public MediaPlayerControllerImpl(MediaSourcePlayerBridge bridge) {
        mBridge = bridge;
    }
}
