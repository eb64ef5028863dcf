/*
 * Connects a native media-source player to a Java MediaPlayer. Native code pushes demuxed audio
 * and video samples into per-stream queues, and dispatchData hands them to the player in timestamp
 * order through SendDataHandler, which runs on its own HandlerThread. Each sample sent spends a
 * per-stream byte budget, and DataPumpHandler reschedules dispatchData with a delay chosen from
 * the budget left. Budgets are restored only by clearBuffers or by a player message carrying new
 * values, and queued byte totals decide when native loading stops or resumes. Player and DRM
 * events go back to native only while nativePtr is nonzero.
 */
package org.chromium.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import util.PathUtils;

import com.uc.apollo.sdk.browser.MediaPlayer;
import com.uc.apollo.sdk.browser.MediaPlayerController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.annotations.CalledByNativeUC;
import org.chromium.base.annotations.JNINamespace;

/**
 * Implements six player listener interfaces; create registers this instance for every one of them,
 * plus playerController.
 */
@JNINamespace("media::uc")
public class MediaSourcePlayerBridge implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnMessageListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Holds the last configs from native; the video size getters fall back to 1 while this is
     * null.
     */
    private DemuxerConfigs demuxerConfigs;
    /**
     * Thread whose looper runs SendDataHandler, so samples reach the player off the thread that
     * runs dispatchData.
     */
    HandlerThread sendDataThread;
    Handler sendDataHandler;
    private DataPumpHandler dataPumpHandler;
    /**
     * Bytes of audio that may still be sent to the player, starting at 1572864 (1.5 × 1048576).
     * Each sent sample subtracts its size, and only clearBuffers or message 56 in onMessage raise
     * it again.
     */
    private int audioBudget = 1572864;

    /**
     * Video counterpart of audioBudget, starting at 6291456 (6 × 1048576).
     */
    private int videoBudget = 6291456;
    /**
     * Handle of the native peer; 0 means detached, and every native call below is made only while
     * it is nonzero.
     */
    private long nativePtr = 0;

    private Queue<DemuxerData> videoQueue = new LinkedList<>();

    private Queue<DemuxerData> audioQueue = new LinkedList<>();

    /**
     * Bytes queued in videoQueue but not yet sent; dispatchData compares it against a threshold to
     * stop native loading.
     */
    private int videoPendingSize = 0;

    private int audioPendingSize = 0;

    /**
     * Mirrors the loading state native reports through onStartLoadData; stopLoadData acts only
     * when it is true and dispatchData restarts loading only when it is false.
     */
    private boolean loadDataEnabled = true;

    /**
     * True from seekTo until onSeekComplete; while set, budget updates from message 56 are
     * ignored.
     */
    private boolean seeking = false;

    private Surface videoSurface = null;

    /**
     * Samples sent since the last clearBuffers; onDemuxerDataAvailable uses these counts to decide
     * whether an arriving sample of the other stream is dispatched at once.
     */
    private int videoSentCount = 0;

    private int audioSentCount = 0;

    /**
     * dispatchData moves no data while this is false; pause keeps the queues, so playback resumes
     * from them.
     */
    private boolean playing = false;

    private MediaPlayerController playerController = new MediaPlayerControllerImpl(this);

    private MediaPlayer mediaPlayer;

    private int playerId;

    private MediaSourcePlayerBridge(Context context, int playerId2, boolean isLocalPlayer, String url, String artworkUrl, String filePath, String cookies, String userAgent, long nativePtr2) {
        this.playerId = playerId2;
        this.nativePtr = nativePtr2;
        // Built before the send thread with the no-looper Handler constructor, so it binds to the
        // looper of the thread running this constructor, and dispatchData runs there.
        this.dataPumpHandler = new DataPumpHandler(this);
        this.mediaPlayer = MediaPlayer.a_2.a(Uri.parse(url), isLocalPlayer, playerId2);
        // The header map is built and the data source set before the send thread starts, so the
        // player is configured before any sample can be posted to it.
        setDataSource(context, url, artworkUrl, filePath, cookies, userAgent);
        this.sendDataThread = new HandlerThread(PathUtils.join(playerId2, "SendData"));
        this.sendDataThread.start();
        // The looper exists only once the thread has started, so this must follow start().
        this.sendDataHandler = new SendDataHandler(this, this.sendDataThread.getLooper());
    }

    @CalledByNative
    public void destroy() {
        // Cleared first so any callback that arrives during or after teardown skips its native
        // call.
        this.nativePtr = 0;
        this.sendDataHandler.removeMessages(2);
        this.dataPumpHandler.removeMessages(1);
        HandlerThread handlerThread = this.sendDataThread;
        if (handlerThread != null) {
            // Unlike release, this stops the send thread; samples posted to the handler after this
            // are not delivered.
            handlerThread.quit();
        }
    }

    private void clearBuffers() {
        // Pending pump and send messages are removed along with the queues, so no sample from
        // before the clear reaches the player afterwards.
        this.dataPumpHandler.removeMessages(1);
        this.sendDataHandler.removeMessages(2);
        this.audioQueue.clear();
        this.videoQueue.clear();
        this.videoPendingSize = 0;
        this.audioPendingSize = 0;
        this.audioSentCount = 0;
        this.videoSentCount = 0;
        // Budgets return to their initial values, dropping any values set by message 56.
        this.videoBudget = 6291456;
        this.audioBudget = 1572864;
    }

    @CalledByNativeUC
    public void onDemuxerConfigsAvailable(DemuxerConfigs configs) {
        this.demuxerConfigs = configs;
        // A new config set drops all queued samples and resets budgets; updateDemuxerConfigs below
        // keeps them and only marks the configs with mIsUpdate.
        clearBuffers();
        this.mediaPlayer.a(configs);
    }

    @CalledByNativeUC
    public void updateDemuxerConfigs(DemuxerConfigs configs) {
        configs.mIsUpdate = true;
        this.demuxerConfigs = configs;
        this.mediaPlayer.a(configs);
    }

    @CalledByNativeUC
    public void onStartLoadData(boolean load) {
        this.loadDataEnabled = load;
    }

    @CalledByNativeUC
    public void onDemuxerDataAvailable(byte[] data, long timestamp, int type, byte[] keyId, byte[] iv, int[] clearSizes, int[] encryptedSizes) {
        DemuxerData demuxerData = new DemuxerData(data, timestamp, type, keyId, iv, clearSizes, encryptedSizes);
        if (demuxerData.isAudio()) {
            this.audioQueue.add(demuxerData);
            this.audioPendingSize += demuxerData.getDataSize();
            if (this.videoSentCount < 25) {
                // Cancels any scheduled pump so the direct dispatchData call does not run
                // alongside an extra pass.
                this.dataPumpHandler.removeMessages(1);
                dispatchData();
                return;
            }
        } else {
            this.videoQueue.add(demuxerData);
            this.videoPendingSize += demuxerData.getDataSize();
            if (this.audioSentCount < 43) {
                this.dataPumpHandler.removeMessages(1);
                dispatchData();
                return;
            }
        }
        if (!this.dataPumpHandler.hasMessages(1)) {
            this.dataPumpHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Returns 0 when both queues are empty, 1 when the next sample to send is audio and 2 when it
     * is video. A tie in timestamps goes to audio; for example, audio at 100 and video at 100
     * gives 1.
     */
    private int nextQueueType() {
        DemuxerData audioData = this.audioQueue.peek();
        DemuxerData videoData = this.videoQueue.peek();
        if (audioData == null && videoData == null) {
            return 0;
        }
        if (audioData == null || videoData == null) {
            return audioData != null ? 1 : 2;
        }
        return audioData.timestamp <= videoData.timestamp ? 1 : 2;
    }

    // Sends queued samples in timestamp order while the per-stream byte budgets allow,
    // then reschedules itself and starts or stops native loading as needed.
    private void dispatchData() {
        int threshold;
        if (this.nativePtr != 0) {
            int msg = 0;
            DemuxerData audioData = this.audioQueue.peek();
            DemuxerData videoData = this.videoQueue.peek();
            int sendCount = 0;
            boolean exhausted = false;
            // At most 10 samples per call. The loop also ends when paused, when both queues are
            // empty (setting exhausted), or when the chosen stream's budget is smaller than its
            // head sample. The other stream is not tried in that last case, so one full stream
            // holds back both.
            while (sendCount < 10) {
                if (!this.playing) {
                    break;
                }
                if (audioData == null && videoData == null) {
                    exhausted = true;
                    break;
                }
                boolean isAudio = false;
                boolean isVideo = false;
                if (audioData == null || videoData == null) {
                    if (audioData != null) {
                        isAudio = true;
                    } else {
                        isVideo = true;
                    }
                } else if (audioData.timestamp <= videoData.timestamp) {
                    isAudio = true;
                } else {
                    isVideo = true;
                }
                if (isAudio) {
                    // A 4000-byte sample with the initial 1572864 audio budget is sent and leaves
                    // 1568864; a budget of 3999 would stop the loop with the sample still queued.
                    if (this.audioBudget >= audioData.getDataSize()) {
                        this.audioPendingSize -= audioData.getDataSize();
                        this.audioBudget -= audioData.getDataSize();
                        this.audioQueue.poll();
                        this.audioSentCount++;
                        Handler handler = this.sendDataHandler;
                        // Sending hands the sample object to the send thread; the queue no longer
                        // holds it after poll.
                        handler.obtainMessage(2, audioData).sendToTarget();
                        audioData = this.audioQueue.peek();
                    } else {
                        break;
                    }
                } else if (isVideo) {
                    if (this.videoBudget >= videoData.getDataSize()) {
                        this.videoPendingSize -= videoData.getDataSize();
                        this.videoBudget -= videoData.getDataSize();
                        this.videoQueue.poll();
                        this.videoSentCount++;
                        Handler handler2 = this.sendDataHandler;
                        handler2.obtainMessage(2, videoData).sendToTarget();
                        videoData = this.videoQueue.peek();
                    } else {
                        break;
                    }
                }
                sendCount++;
            }
            int nextPlayBufferStatus = 0;
            // Status 1 means the next stream's budget is low, below 157286 bytes for audio (about
            // 10% of the initial 1572864) or 629145 for video (10% of 6291456). Status 2 means it
            // is high, at least 1258288 for audio or 5033164 for video (about 80%). Status 0
            // means it is in between.
            int nextType = nextQueueType();
            if (nextType == 1) {
                int budget = this.audioBudget;
                if (budget >= 157286) {
                    if (budget >= 1258288) {
                        nextPlayBufferStatus = 2;
                    }
                } else {
                    nextPlayBufferStatus = 1;
                }
            } else if (nextType == 2) {
                int budget2 = this.videoBudget;
                if (budget2 >= 629145) {
                    if (budget2 >= 5033164) {
                        nextPlayBufferStatus = 2;
                    }
                } else {
                    nextPlayBufferStatus = 1;
                }
            }
            int nextType2 = nextQueueType();
            // The loop reschedules itself only if it hit the 10-sample limit and data remains. The
            // delay in milliseconds is 20 when the budget is high, 100 in between and 500 when
            // low. In all other cases the next pass waits for new data or a budget message.
            if (sendCount >= 10 && nextType2 != 0) {
                if (nextPlayBufferStatus == 0) {
                    msg = 100;
                } else if (nextPlayBufferStatus == 1) {
                    msg = 500;
                } else if (nextPlayBufferStatus == 2) {
                    msg = 20;
                }
                Handler handler3 = this.dataPumpHandler;
                handler3.sendMessageDelayed(handler3.obtainMessage(1), (long) msg);
            }
            // Not run when the queues ran dry. Otherwise the pending bytes of the next stream are
            // checked: for audio the limit is 1572864 when its budget is high, else 1258288. Any
            // other next type, including an empty queue after the 10-sample limit, uses the video
            // limits 6291456 or 5033164.
            if (!exhausted) {
                if (nextType2 == 1) {
                    threshold = nextPlayBufferStatus == 2 ? 1572864 : 1258288;
                } else {
                    threshold = nextPlayBufferStatus == 2 ? 6291456 : 5033164;
                }
                if (nextType2 == 1) {
                    if (this.audioPendingSize >= threshold) {
                        stopLoadData();
                        // Returning here skips the restart below, so loading is never stopped and
                        // restarted in the same pass.
                        return;
                    }
                } else if (this.videoPendingSize >= threshold) {
                    stopLoadData();
                    return;
                }
            }
            // Restarts native loading only while playing and only if native last reported that it
            // was not loading.
            if (!this.loadDataEnabled && this.nativePtr != 0 && this.playing) {
                nativeStartLoadData(this.nativePtr);
            }
        }
    }

    private void stopLoadData() {
        // Sends the stop only when native last reported loading, so repeated calls do not repeat
        // the request.
        if (this.loadDataEnabled && this.nativePtr != 0) {
            nativeStopLoadData(this.nativePtr);
        }
    }

    @CalledByNativeUC
    public void onVisibleChanged(boolean visible) {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.a(visible);
        }
    }

    @CalledByNativeUC
    public void littleWinMoveToScreen(Object obj) {
        // Anything but an int array of exactly four values is ignored without error.
        if (!(obj instanceof int[])) {
            return;
        }
        if (((int[]) obj).length == 4) {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                int[] values = (int[]) obj;
                mediaPlayer2.a(values[0], values[1], values[2], values[3], false);
            }
        }
    }

    @CalledByNativeUC
    public void detachFromLittleWindow() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.m();
        }
    }

    @CalledByNativeUC
    public void enterLittleWin(Object obj) {
        if (!(obj instanceof int[])) {
            return;
        }
        if (((int[]) obj).length == 4) {
            MediaPlayer mediaPlayer2 = this.mediaPlayer;
            if (mediaPlayer2 != null) {
                int[] values = (int[]) obj;
                mediaPlayer2.a(values[0], values[1], values[2], values[3]);
            }
        }
    }

    @CalledByNativeUC
    public void exitLittleWin() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.l();
        }
    }

    @CalledByNativeUC
    public int getVideoWidth() {
        DemuxerConfigs demuxerConfigs2 = this.demuxerConfigs;
        if (demuxerConfigs2 != null) {
            return demuxerConfigs2.getVideoWidth();
        }
        // 1 rather than 0 is returned before configs arrive.
        return 1;
    }

    @CalledByNativeUC
    public int getVideoHeight() {
        DemuxerConfigs demuxerConfigs2 = this.demuxerConfigs;
        if (demuxerConfigs2 != null) {
            return demuxerConfigs2.getVideoHeight();
        }
        return 1;
    }

    @Override
    public void onMessage(int what, int param1, Object param2) {
        int i = what;
        // Code 56 carries an int[2] of new audio and video byte budgets. They replace the current
        // budgets and trigger an immediate dispatch, unless a seek is in progress or native is
        // detached. A code 56 with any other payload is dropped.
        if (i == 56) {
            if (param2 instanceof int[]) {
                int[] param22 = (int[]) param2;
                if (param22.length == 2) {
                    int newAudioBudget = param22[0];
                    int newVideoBudget = param22[1];
                    if (!this.seeking && this.nativePtr != 0) {
                        this.audioBudget = newAudioBudget;
                        this.videoBudget = newVideoBudget;
                        this.dataPumpHandler.removeMessages(1);
                        dispatchData();
                    }
                    return;
                }
            }
        } else if (this.nativePtr == 0) {
            return;
        } else if (i == 130) {
            nativeOnPromiseRejected(this.nativePtr, (long) param1, (String) param2);
        } else if (i == 132) {
            nativeOnPromiseResolvedWithSession(this.nativePtr, (long) param1, (byte[]) param2);
        } else if (i == 133) {
            Object[] params = (Object[]) param2;
            nativeOnSessionMessage(this.nativePtr, (byte[]) params[0], ((Integer) params[1]).intValue(), (byte[]) params[2]);
        } else if (i == 134) {
            Object[] params2 = (Object[]) param2;
            nativeOnStartProvisioning(this.nativePtr, (String) params2[0], (byte[]) params2[1]);
        } else if (i == 131) {
            nativeOnPromiseResolved(this.nativePtr, (long) param1);
        } else if (i == 135) {
            nativeOnSessionClosed(this.nativePtr, (byte[]) param2);
        } else if (i == 136) {
            nativeOnResetDeviceCredentialsCompleted(this.nativePtr, ((Boolean) param2).booleanValue());
        } else if (i == 137) {
            Object[] params3 = (Object[]) param2;
            nativeOnSessionExpirationUpdate(this.nativePtr, (byte[]) params3[0], ((Long) params3[1]).longValue());
        } else if (i == 138) {
            Object[] params4 = (Object[]) param2;
            byte[] sessionId = (byte[]) params4[0];
            int[] statuses = (int[]) params4[1];
            Object[] identities = (Object[]) params4[2];
            boolean report = ((Boolean) params4[3]).booleanValue();
            // Statuses and identities are paired by index; statuses sets the count, so identities
            // must hold at least as many entries.
            int len = statuses.length;
            ArrayList<MediaDrmBridge.KeyStatus> keys = new ArrayList<>();
            for (int index = 0; index < len; index++) {
                keys.add(new MediaDrmBridge.KeyStatus((byte[]) identities[index], statuses[index]));
            }
            nativeOnSessionKeysChange(this.nativePtr, sessionId, keys.toArray(), report);
        } else if (this.nativePtr != 0) {
            // Any other code goes to native unchanged.
            nativeOnMediaMessage(this.nativePtr, what, param1, param2);
        }
    }

    /**
     * Runs on sendDataThread's looper; code 2 carries one DemuxerData, whose fields are passed to
     * the player one by one.
     */
    public final class SendDataHandler extends Handler {
        private WeakReference<MediaSourcePlayerBridge> mediaSourcePlayerBridgeWeakReference;

        public SendDataHandler(MediaSourcePlayerBridge bridge, Looper looper) {
            super(looper);
            this.mediaSourcePlayerBridgeWeakReference = new WeakReference<>(bridge);
        }

        @Override
        public final void handleMessage(Message msg) {
            WeakReference<MediaSourcePlayerBridge> weakReference = this.mediaSourcePlayerBridgeWeakReference;
            // Only the referent's presence is checked; the call itself goes through the enclosing
            // instance.
            if (weakReference.get() != null) {
                int what = msg.what;
                if (what == 2) {
                    DemuxerData data = (DemuxerData) msg.obj;
                    MediaSourcePlayerBridge.this.mediaPlayer.a(data.data, data.timestamp, data.flags, data.keyId, data.iv, data.clearSizes, data.encryptedSizes);
                }
            }
        }
    }

    @CalledByNativeUC
    public void start() {
        // Sets playing without dispatching; queued data moves on the next sample arrival, pump
        // message or budget update.
        this.mediaPlayer.n();
        this.playing = true;
    }

    @CalledByNativeUC
    public void pause() {
        // Cleared before the player call so a dispatch pass starting now moves no data.
        this.playing = false;
        this.mediaPlayer.o();
    }

    @CalledByNativeUC
    public void release() {
        // Detaches native and drops pending messages, but keeps sendDataThread running; destroy
        // quits it.
        this.nativePtr = 0;
        this.mediaPlayer.a();
        this.mediaPlayer.c();
        this.sendDataHandler.removeMessages(2);
        this.dataPumpHandler.removeMessages(1);
    }

    @CalledByNativeUC
    public void reset() {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.b();
        }
        // The player is null-checked here, though most other methods call it directly.
        clearBuffers();
    }

    @CalledByNativeUC
    public void seekTo(int pos) throws IllegalStateException {
        // Native loading is stopped and seeking set before the queues are emptied, so a budget
        // message arriving during the seek cannot start a new dispatch; onSeekComplete clears the
        // flag.
        stopLoadData();
        this.seeking = true;
        clearBuffers();
        this.mediaPlayer.a(pos);
    }

    @CalledByNativeUC
    public int getCurrentTime() {
        int currentTime = this.mediaPlayer.j();
        return currentTime;
    }

    @CalledByNativeUC
    public MediaPlayer getLocalPlayer() {
        return this.mediaPlayer;
    }

    @CalledByNativeUC
    public void switchMediaPlayerClient(MediaPlayer mediaPlayer2) {
        // A null client is ignored.
        if (mediaPlayer2 != null) {
            this.mediaPlayer.a(mediaPlayer2);
        }
    }

    @CalledByNativeUC
    public void setGroupID(int groupid) {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.b(groupid);
        }
    }

    @CalledByNativeUC
    public void setVideoSurface(Surface surface) {
        // A null surface is passed on only to replace a previously set one; repeated nulls make no
        // call.
        if (this.videoSurface != null || surface != null) {
            this.videoSurface = surface;
            this.mediaPlayer.a(surface);
        }
    }

    @CalledByNativeUC
    public void setVolume(double volume) {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // The same level is used for both arguments.
        float f = (float) volume;
        mediaPlayer2.a(f, f);
    }

    @CalledByNativeUC
    public void setOption(String option, String value) {
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.a(option, value);
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (this.nativePtr != 0) {
            nativeOnPlaybackComplete(this.nativePtr);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer2, int whatError, int extra) {
        int errorResId;
        if (this.nativePtr == 0) {
            // Returns false without reporting when native is detached, and true after reporting
            // otherwise.
            return false;
        }
        // Maps player error codes to an error type for native. For whatError 1: extra -1007 gives
        // 1, extra -110 gives 3, any other extra gives 0. whatError 100 gives 1, 200 gives 2 and
        // any other value gives 3. For example, (1, -110) reports type 3.
        if (whatError == 1) {
            if (extra == -1007) {
                errorResId = 1;
            } else if (extra != -110) {
                errorResId = 0;
            } else {
                errorResId = 3;
            }
        } else if (whatError != 100) {
            errorResId = whatError != 200 ? 3 : 2;
        } else {
            errorResId = 1;
        }
        nativeOnMediaError(this.nativePtr, whatError, extra, errorResId);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer2) {
        if (this.nativePtr != 0) {
            nativeOnMediaPrepared(this.nativePtr);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer2) {
        // Cleared even when native is detached, so budget messages are accepted again.
        this.seeking = false;
        if (this.nativePtr != 0) {
            nativeOnSeekComplete(this.nativePtr);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer2, int width, int height) {
        if (this.nativePtr != 0) {
            // Only the event is reported; native reads the size through its own calls.
            nativeOnVideoSizeChanged(this.nativePtr);
        }
    }

    @CalledByNativeUC
    private static MediaSourcePlayerBridge create(Context context, int playerId2, boolean isLocalPlayer, String url, String initialFrameUrl, String filePath, String cookies, String userAgent, long nativePtr2) {
        MediaSourcePlayerBridge bridge = new MediaSourcePlayerBridge(context, playerId2, isLocalPlayer, url, initialFrameUrl, filePath, cookies, userAgent, nativePtr2);
        bridge.mediaPlayer.a((MediaPlayer.OnVideoSizeChangedListener) bridge);
        bridge.mediaPlayer.a((MediaPlayer.OnPreparedListener) bridge);
        bridge.mediaPlayer.a((MediaPlayer.OnErrorListener) bridge);
        bridge.mediaPlayer.a((MediaPlayer.OnMessageListener) bridge);
        bridge.mediaPlayer.a((MediaPlayer.OnSeekCompleteListener) bridge);
        bridge.mediaPlayer.a((MediaPlayer.OnCompletionListener) bridge);
        bridge.mediaPlayer.a(bridge.playerController);
        return bridge;
    }

    @CalledByNative
    public void setDataSource(Context context, String url, String cookies, String headers, String metaDataUri, String userAgent) {
        // The player call happens first, then a non-empty headers value is sent as the Cookie
        // header and a non-empty metaDataUri value as User-Agent. The cookies and userAgent
        // parameters are passed to the player as separate arguments.
        this.mediaPlayer.p();
        HashMap<String, String> headersMap = new HashMap<>();
        if (!TextUtils.isEmpty(headers)) {
            headersMap.put("Cookie", headers);
        }
        if (!TextUtils.isEmpty(metaDataUri)) {
            headersMap.put("User-Agent", metaDataUri);
        }
        this.mediaPlayer.a(context, Uri.parse(url), headersMap, cookies, userAgent);
    }

    /**
     * Static accessors let other classes reach the player and private members of a given bridge.
     */
    public static MediaPlayer getMediaPlayer(MediaSourcePlayerBridge bridge) {
        return bridge.mediaPlayer;
    }

    public static void dispatchData(MediaSourcePlayerBridge bridge) {
        bridge.dispatchData();
    }

    public static void dispatchMessage(MediaSourcePlayerBridge bridge, int what) {
        // Forwards a bare code through onMessage with a zero argument and a null payload.
        bridge.onMessage(what, 0, null);
    }

    /**
     * Static so the pump does not hold the bridge; the weak reference lets a bridge that is no
     * longer referenced be collected, after which pump messages do nothing.
     */
    public static final class DataPumpHandler extends Handler {
        private WeakReference<MediaSourcePlayerBridge> mediaSourcePlayerBridgeWeakReference;

        public DataPumpHandler(MediaSourcePlayerBridge bridge) {
            this.mediaSourcePlayerBridgeWeakReference = new WeakReference<>(bridge);
        }

        @Override
        public final void handleMessage(Message msg) {
            WeakReference<MediaSourcePlayerBridge> weakReference = this.mediaSourcePlayerBridgeWeakReference;
            MediaSourcePlayerBridge bridge = weakReference.get();
            if (bridge != null) {
                int what = msg.what;
                // Only code 1 is handled, matching the message dispatchData and
                // onDemuxerDataAvailable schedule.
                if (what == 1) {
                    MediaSourcePlayerBridge.dispatchData(bridge);
                }
            }
        }
    }

    @CalledByNative
    private void createMediaDrmBridge(byte[] uuid, String origin) {
        // Native DRM requests from here to the end go to the player unchanged; request IDs are
        // passed through as given.
        this.mediaPlayer.a(uuid, origin);
    }

    @CalledByNative
    private void resetDeviceCredentials() {
        this.mediaPlayer.s();
    }

    @CalledByNative
    private void drmDestroy() {
        this.mediaPlayer.r();
    }

    @CalledByNative
    private void processProvisionResponse(boolean success, byte[] response) {
        this.mediaPlayer.a(success, response);
    }

    @CalledByNative
    private String getSecurityLevel() {
        return this.mediaPlayer.t();
    }

    @CalledByNative
    private void updateSession(byte[] sessionId, byte[] response, long requestId) {
        this.mediaPlayer.a(sessionId, response, requestId);
    }

    @CalledByNative
    private void closeSession(byte[] sessionId, long requestId) {
        this.mediaPlayer.a(sessionId, requestId);
    }

    @CalledByNative
    private void createSession(byte[] initDataType, String mimeType, String[] keySystem, long requestId) {
        this.mediaPlayer.a(initDataType, mimeType, keySystem, requestId);
    }

    @CalledByNative
    private boolean setServerCertificate(byte[] certificate) {
        return this.mediaPlayer.a(certificate);
    }

    /**
     * One demuxed sample, carrying its encryption data, which is handed to the player as is.
     */
    public static final class DemuxerData {
        public int[] clearSizes;
        public byte[] data;
        public int[] encryptedSizes;
        public int flags;
        public byte[] iv;
        public byte[] keyId;
        public long timestamp;

        public DemuxerData(byte[] data2, long timestamp2, int flags2, byte[] keyId2, byte[] iv2, int[] clearSizes2, int[] encryptedSizes2) {
            this.data = data2;
            this.timestamp = timestamp2;
            this.flags = flags2;
            this.keyId = keyId2;
            this.iv = iv2;
            this.clearSizes = clearSizes2;
            this.encryptedSizes = encryptedSizes2;
        }

        public final boolean isAudio() {
            // Bit 1 of flags marks audio; any sample without it is queued and budgeted as video.
            return (this.flags & 1) != 0;
        }

        public final int getDataSize() {
            byte[] bytes = this.data;
            // A sample with null data counts as 0 bytes, so it costs no budget and is always
            // sendable.
            return bytes != null ? bytes.length : 0;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("DemuxerData: ");
            StringBuilder sb2 = new StringBuilder();
            sb2.append(isAudio() ? "audio" : "video");
            sb2.append(" {timestamp: ");
            // The timestamp is divided by 1000 before it is printed, and bit 4 of flags adds the
            // marker "(I)".
            sb2.append(this.timestamp / 1000);
            sb2.append(", size: ");
            byte[] bytes = this.data;
            sb2.append(bytes == null ? 0 : bytes.length);
            sb2.append(", ");
            sb2.append((this.flags & 4) != 0 ? "(I)" : "");
            sb2.append("}");
            sb.append(sb2.toString());
            return sb.toString();
        }
    }

    /**
     * Each native callback takes the value of nativePtr, and every caller in this class checks it
     * is nonzero first.
     */
    private native void nativeOnMediaError(long nativeMediaPlayerBridge, int what, int extra, int errorType);

    private native void nativeOnMediaMessage(long nativeMediaPlayerBridge, int what, int arg, Object obj);

    private native void nativeOnMediaPrepared(long nativeMediaPlayerBridge);

    private native void nativeOnPlaybackComplete(long nativeMediaPlayerBridge);

    private native void nativeOnPromiseRejected(long nativeMediaPlayerBridge, long promiseId, String errorMessage);

    private native void nativeOnPromiseResolved(long nativeMediaPlayerBridge, long promiseId);

    private native void nativeOnPromiseResolvedWithSession(long nativeMediaPlayerBridge, long promiseId, byte[] sessionId);

    private native void nativeOnResetDeviceCredentialsCompleted(long nativeMediaPlayerBridge, boolean success);

    private native void nativeOnSeekComplete(long nativeMediaPlayerBridge);

    private native void nativeOnSessionClosed(long nativeMediaPlayerBridge, byte[] sessionId);

    private native void nativeOnSessionExpirationUpdate(long nativeMediaPlayerBridge, byte[] sessionId, long expirationTime);

    private native void nativeOnSessionKeysChange(long nativeMediaPlayerBridge, byte[] sessionId, Object[] keyStatuses, boolean hasAdditionalUsableKey);

    private native void nativeOnSessionMessage(long nativeMediaPlayerBridge, byte[] sessionId, int messageType, byte[] message);

    private native void nativeOnStartProvisioning(long nativeMediaPlayerBridge, String defaultUrl, byte[] requestData);

    private native void nativeOnVideoSizeChanged(long nativeMediaPlayerBridge);

    /**
     * Called only from dispatchData and stopLoadData, each gated on loadDataEnabled so a request
     * is sent only when it differs from the state native last reported.
     */
    private native void nativeStartLoadData(long nativeMediaPlayerBridge);

    private native void nativeStopLoadData(long nativeMediaPlayerBridge);
}
