/*
 * Holds audio and video stream settings and a duration. Native code builds them through the static
 * create methods: first each per-stream config, then the combined object. The constructor picks a
 * codec version: 0 when either stream is encrypted, otherwise a value read from global settings.
 * The getters turn raw values into values the caller can use: a live marker for non-positive
 * durations, and 1 for missing or non-positive video sizes.
 */
package org.chromium.media;

import com.uc.apollo.sdk.browser.annotation.KeepForRuntime;

import org.chromium.base.annotations.CalledByNativeUC;
import org.chromium.base.annotations.JNINamespace;
import org.chromium.base.global_settings.GlobalSettings;

@KeepForRuntime
@JNINamespace("media::uc")
public class DemuxerConfigs {

    public static final int LIVE_MEDIA_DURATION = -1;

    public static final int INVALID_DURATION = 0x80000000;

    public static final int INVALID_VIDEO_SIZE = 1;

    @KeepForRuntime
    public static class VideoConfig {

        public int mVideoCodec;

        public int mWidth;

        public int mHeight;

        public boolean mIsEncrypted;

        public byte[] mExtraData;

        public VideoConfig(
                int videoCodec, int width, int height, boolean isEncrypted, byte[] extraData) {
            mVideoCodec = videoCodec;
            mWidth = width;
            mHeight = height;
            mIsEncrypted = isEncrypted;
            mExtraData = extraData;
        }
    }

    @KeepForRuntime
    public static class AudioConfig {

        public int mAudioCodec;

        public int mChannels;

        public int mSamplingRate;

        public boolean mIsEncrypted;

        public byte[] mExtraData;

        /**
         * Delay and preroll arrive from native code as raw byte arrays rather than numbers, and
         * are stored as given.
         */
        public byte[] mAudioCodecDelayNs;

        public byte[] mAudioSeekPrerollNs;

        public AudioConfig(int audioCodec, int channels, int samplingRate, boolean isEncrypted,
                           byte[] extraData, byte[] audioCodecDelayNs, byte[] audioSeekPrerollNs) {
            mAudioCodec = audioCodec;
            mChannels = channels;
            mSamplingRate = samplingRate;
            mIsEncrypted = isEncrypted;
            mExtraData = extraData;
            mAudioCodecDelayNs = audioCodecDelayNs;
            mAudioSeekPrerollNs = audioSeekPrerollNs;
        }
    }

    public VideoConfig mVideoConfig;
    public AudioConfig mAudioConfig;
    public long mDuration;

    public boolean mIsUpdate;

    public int mCodecVersion;

    public DemuxerConfigs(
            AudioConfig audioConfig, VideoConfig videoConfig, long duration) {
        mAudioConfig = audioConfig;
        mVideoConfig = videoConfig;
        mDuration = duration;
        mIsUpdate = false;

        // Both configs are dereferenced here, so create must receive non-null audio and video
        // configs.
        if (mAudioConfig.mIsEncrypted || mVideoConfig.mIsEncrypted) {
            mCodecVersion = 0;
        } else {
            mCodecVersion = GlobalSettings.getInstance().getIntValue("crxr_mse_codec_version");
        }
    }

    @CalledByNativeUC
    public static DemuxerConfigs create(AudioConfig audioConfig, VideoConfig videoConfig,
                                         long duration) {
        return new DemuxerConfigs(audioConfig, videoConfig, duration);
    }

    @CalledByNativeUC
    public static AudioConfig createAudioConfig(int audioCodec, int channels, int samplingRate,
            boolean isEncrypted, byte[] extraData, byte[] audioCodecDelayNs,
            byte[] audioSeekPrerollNs) {
        return new AudioConfig(audioCodec, channels, samplingRate, isEncrypted,
                extraData, audioCodecDelayNs, audioSeekPrerollNs);
    }

    @CalledByNativeUC
    public static VideoConfig createVideoConfig(int videoCodec, int width, int height,
            boolean isEncrypted, byte[] extraData) {
        return new VideoConfig(videoCodec, width, height, isEncrypted, extraData);
    }

    public int getDuration() {
        // Positive values pass through as int, while zero or negative values mean live: for
        // example, 0 and -5 both return LIVE_MEDIA_DURATION (-1).
        return mDuration > 0 ? (int) mDuration :
                mDuration <= 0 ? LIVE_MEDIA_DURATION : INVALID_DURATION;
    }

    public int getVideoWidth() {
        // Returns 1, the same value as INVALID_VIDEO_SIZE, when there is no video config or the
        // width is 0 or negative; for example, a width of 0 yields 1.
        return (mVideoConfig != null && mVideoConfig.mWidth > 0) ? mVideoConfig.mWidth : 1;
    }

    public int getVideoHeight() {
        // Same rule as the width: a null config or a height of 0 or below yields 1.
        return (mVideoConfig != null && mVideoConfig.mHeight > 0) ? mVideoConfig.mHeight : 1;
    }
}
