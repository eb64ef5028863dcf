// Stand-in for the Apollo media SDK's player (com.uc.apollo.sdk.browser.MediaPlayer). The real player
// decodes through the SDK's native codecs, which this build does not have. The stand-in keeps the
// player's state (data source, configs, play/pause, position, surface, volume, options, little window)
// and hands demuxed samples to the player it was switched to, if any.
package com.uc.apollo.sdk.browser;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

import org.chromium.media.DemuxerConfigs;

public class MediaPlayer {
    public interface OnCompletionListener {
        void onCompletion(MediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer player, int what, int extra);
    }

    public interface OnMessageListener {
        void onMessage(int what, int arg, Object obj);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer player, int width, int height);
    }

    /** Creates players. */
    public static final class a_2 {
        private a_2() {
        }

        public static MediaPlayer a(Uri uri, boolean local, int playerId) {
            MediaPlayer player = new MediaPlayer(uri, local, playerId);
            MediaPlayerRegistry.add(player);
            return player;
        }
    }

    private final int mPlayerId;
    private Uri mUri;
    private Map<String, String> mHeaders = new HashMap<>();
    private final Map<String, String> mOptions = new HashMap<>();
    private DemuxerConfigs mConfigs;
    private boolean mPlaying;
    private int mPositionMs;
    private Surface mSurface;
    private float mLeftVolume = 1f, mRightVolume = 1f;
    private boolean mVisible = true;
    private int mGroupId;
    private int[] mLittleWindow;
    private MediaPlayer mClient;
    private OnCompletionListener mOnCompletion;
    private OnErrorListener mOnError;
    private OnMessageListener mOnMessage;
    private OnPreparedListener mOnPrepared;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnVideoSizeChangedListener mOnVideoSizeChanged;
    private MediaPlayerController mController;

    protected MediaPlayer(Uri uri, boolean local, int playerId) {
        mUri = uri;
        mPlayerId = playerId;
    }

    public void a(OnCompletionListener l) { mOnCompletion = l; }

    public void a(OnErrorListener l) { mOnError = l; }

    public void a(OnMessageListener l) { mOnMessage = l; }

    public void a(OnPreparedListener l) { mOnPrepared = l; }

    public void a(OnSeekCompleteListener l) { mOnSeekComplete = l; }

    public void a(OnVideoSizeChangedListener l) { mOnVideoSizeChanged = l; }

    public void a(MediaPlayerController controller) { mController = controller; }

    /** Clears the data source before a new one is set. */
    public void p() {
        mUri = null;
        mHeaders = new HashMap<>();
    }

    public void a(Context context, Uri uri, HashMap<String, String> headers, String cookies, String userAgent) {
        mUri = uri;
        mHeaders = new HashMap<>(headers);
    }

    /** New (or updated) stream configs from the demuxer. */
    public void a(DemuxerConfigs configs) {
        mConfigs = configs;
    }

    /** One demuxed sample. */
    public void a(byte[] data, long timestamp, int flags, byte[] keyId, byte[] iv, int[] clearSizes,
            int[] encryptedSizes) {
        MediaPlayer client = mClient;
        if (client != null) client.a(data, timestamp, flags, keyId, iv, clearSizes, encryptedSizes);
    }

    /** Hands the sample feed on to another player. */
    public void a(MediaPlayer client) { mClient = client; }

    public void n() { mPlaying = true; }

    public void o() { mPlaying = false; }

    public boolean isPlaying() { return mPlaying; }

    /** Stops. */
    public void a() { mPlaying = false; }

    /** Releases. */
    public void c() {
        mPlaying = false;
        MediaPlayerRegistry.remove(this);
    }

    /** Resets. */
    public void b() {
        mPlaying = false;
        mPositionMs = 0;
        mConfigs = null;
    }

    public void a(int positionMs) {
        mPositionMs = positionMs;
        if (mOnSeekComplete != null) mOnSeekComplete.onSeekComplete(this);
    }

    public int j() { return mPositionMs; }

    public void a(Surface surface) { mSurface = surface; }

    public void a(float left, float right) {
        mLeftVolume = left;
        mRightVolume = right;
    }

    public void a(String option, String value) { mOptions.put(option, value); }

    public void a(boolean visible) { mVisible = visible; }

    public void b(int groupId) { mGroupId = groupId; }

    /** Moves the little window. */
    public void a(int x, int y, int w, int h, boolean animate) { mLittleWindow = new int[] {x, y, w, h}; }

    /** Enters the little window. */
    public void a(int x, int y, int w, int h) { mLittleWindow = new int[] {x, y, w, h}; }

    /** Exits the little window. */
    public void l() { mLittleWindow = null; }

    /** Detaches from the little window. */
    public void m() { mLittleWindow = null; }

    // DRM: there is no DRM engine here; requests are dropped and no certificate is taken.

    public void a(byte[] uuid, String origin) { }

    public void s() { }

    public void r() { }

    public void a(boolean success, byte[] response) { }

    public String t() { return ""; }

    public void a(byte[] sessionId, byte[] response, long requestId) { }

    public void a(byte[] sessionId, long requestId) { }

    public void a(byte[] initData, String mimeType, String[] keySystem, long requestId) { }

    public boolean a(byte[] certificate) { return false; }
}
