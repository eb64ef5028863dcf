package offlinechannel;

import android.os.Bundle;

/**
 * Takes the offline pushes of one channel, with their payload.
 */
public interface OfflineChannelHandler {
    void handle(Bundle payload);
}
