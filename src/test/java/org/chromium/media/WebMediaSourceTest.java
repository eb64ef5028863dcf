package org.chromium.media;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.uc.apollo.sdk.browser.MediaPlayer;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebMediaSourceTest {
    private final List<Long> played = new CopyOnWriteArrayList<>();

    private void awaitPlayed(int count) throws InterruptedException {
        for (int i = 0; i < 500 && played.size() < count; i++) Thread.sleep(10);
    }

    @Test
    public void samplesReachThePlayerInTimestampOrderWithinTheBudgets() throws Exception {
        Method create = MediaSourcePlayerBridge.class.getDeclaredMethod("create", Context.class, int.class,
                boolean.class, String.class, String.class, String.class, String.class, String.class, long.class);
        create.setAccessible(true);
        MediaSourcePlayerBridge bridge = (MediaSourcePlayerBridge) create.invoke(null,
                RuntimeEnvironment.getApplication(), 3, false, "blob:https://video.test/1", "", "", "", "", 7L);
        try {
            bridge.switchMediaPlayerClient(new MediaPlayer(null, false, 0) {
                @Override
                public void a(byte[] data, long timestamp, int flags, byte[] keyId, byte[] iv, int[] clear,
                        int[] encrypted) {
                    played.add(timestamp);
                }
            });
            bridge.onDemuxerConfigsAvailable(DemuxerConfigs.create(
                    DemuxerConfigs.createAudioConfig(1, 2, 44100, false, null, null, null),
                    DemuxerConfigs.createVideoConfig(2, 640, 360, false, null), 90000));
            assertEquals(640, bridge.getVideoWidth());

            // Queued while paused; the next arrival after start sends everything by timestamp.
            bridge.onDemuxerDataAvailable(new byte[10], 2000, 1, null, null, null, null);
            bridge.onDemuxerDataAvailable(new byte[10], 1000, 0, null, null, null, null);
            bridge.start();
            bridge.onDemuxerDataAvailable(new byte[10], 3000, 1, null, null, null, null);
            awaitPlayed(3);
            assertEquals(List.of(1000L, 2000L, 3000L), played);

            // A sample bigger than what is left of its budget waits for new budgets.
            bridge.onMessage(56, 0, new int[] {5, 5});
            bridge.onDemuxerDataAvailable(new byte[10], 4000, 1, null, null, null, null);
            Thread.sleep(50);
            assertEquals(3, played.size());
            bridge.onMessage(56, 0, new int[] {100, 100});
            awaitPlayed(4);
            assertEquals(Long.valueOf(4000L), played.get(3));
        } finally {
            bridge.destroy();
        }
    }
}
