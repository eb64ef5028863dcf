/*
 * Describes the setup of a demuxed stream and carries it between processes as a Parcelable: an
 * optional audio track config, an optional video track config, a duration, an update flag and a
 * codec version. Instances are built directly, or copied by reflection from any object that has
 * fields with the expected names; the nested objects go through the nested classes' own create
 * methods. Accessors supply fallback values when a track is missing. The parcel layout is written
 * by writeToParcel and read back by the Parcel constructor in the same order, with each nested
 * track's fields following a presence byte.
 */
package com.uc.apollo.media.codec;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.uc.apollo.annotation.KeepForRuntime;
import com.uc.apollo.annotation.KeepForSdk;
import com.uc.apollo.util.ReflectUtil;
import com.uc.apollo.util.StringUtils;
import com.uc.apollo.util.Util;

@KeepForRuntime
public final class DemuxerConfig implements Parcelable {
    public boolean mIsUpdate;
    /**
     * Read by create from a field named "mDuration"; getDuration divides it by 1000 to report
     * whole milliseconds.
     */
    public long mDurationMicroseconds;
    public int mCodecVersion;
    public AudioConfig mAudioConfig;
    public VideoConfig mVideoConfig;

    public DemuxerConfig(AudioConfig audioConfig,
            VideoConfig videoConfig,
            long durationMicroseconds,
            boolean isUpdate,
            int codecVersion) {
        mAudioConfig = audioConfig;
        mVideoConfig = videoConfig;
        mDurationMicroseconds = durationMicroseconds;
        mIsUpdate = isUpdate;
        mCodecVersion = codecVersion;
    }

    /**
     * Takes untyped track objects and converts each with the matching nested create method, so a
     * null argument gives a null track rather than an exception.
     */
    public DemuxerConfig(Object audioConfig,
            Object videoConfig,
            long durationMicroseconds,
            boolean isUpdate,
            int codecVersion) {
        this(AudioConfig.create(audioConfig), VideoConfig.create(videoConfig),
                durationMicroseconds, isUpdate, codecVersion);
    }

    /**
     * Returns null for a null source. The last argument of each ReflectUtil.getValue call is the
     * default passed for that field.
     */
    public static DemuxerConfig create(Object object) {
        if (object == null) return null;

        // The nested objects are read as Object, so the Object-typed constructor converts them
        // with AudioConfig.create and VideoConfig.create, each of which returns null for a null
        // input.
        return new DemuxerConfig(
                ReflectUtil.getValue(Object.class, object, "mAudioConfig", null),
                ReflectUtil.getValue(Object.class, object, "mVideoConfig", null),
                ReflectUtil.getValue(long.class, object, "mDuration", 0L),
                ReflectUtil.getValue(boolean.class, object, "mIsUpdate", false),
                ReflectUtil.getValue(int.class, object, "mCodecVersion", 0));
    }

    /**
     * VideoConfig.valid always returns true, so this reduces to a null check on the video config.
     */
    public boolean videoEnable() { return null != mVideoConfig && mVideoConfig.valid(); }

    /**
     * AudioConfig.valid always returns true, so this is true exactly when an audio config is
     * present.
     */
    public boolean audioEnable() { return null != mAudioConfig && mAudioConfig.valid(); }

    /**
     * A positive duration is truncated to milliseconds, e.g. 5,000,500 µs gives 5000. Zero or a
     * negative duration gives -1.
     */
    public int getDuration() {
        return mDurationMicroseconds > 0 ? (int)(mDurationMicroseconds / 1000)
                                    : mDurationMicroseconds <= 0 ? -1 : Integer.MIN_VALUE;
    }

    /**
     * Falls back to 2 when there is no video config or its width is zero or negative, e.g. a width
     * of 0 reports 2.
     */
    public int getVideoWidth() {
        return null != mVideoConfig && mVideoConfig.mWidth > 0 ? mVideoConfig.mWidth : 2;
    }

    /**
     * Same fallback as getVideoWidth: a missing config or a non-positive height reports 2.
     */
    public int getVideoHeight() {
        return null != mVideoConfig && mVideoConfig.mHeight > 0 ? mVideoConfig.mHeight : 2;
    }

    public Uri toUri() {
        return Uri.parse("blob://" + (null == mAudioConfig ? "" : mAudioConfig.hashCode())
                + "-" + (null == mVideoConfig ? "" : mVideoConfig.hashCode())
                + "/?duration=" + mDurationMicroseconds);
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("DemuxerConfig: {");
        // Each present track is followed by ", ". The duration is the millisecond value from
        // getDuration, which is -1 when unknown, passed through Util.timeFormat.
        s.append(null == mAudioConfig ? "" : mAudioConfig.toString() + ", ")
            .append(null == mVideoConfig ? "" : mVideoConfig.toString() + ", ")
            .append("duration: ")
            .append(Util.timeFormat(getDuration()))
            .append(", isUpdate: ")
            .append(mIsUpdate)
            .append(", codecVersion: ")
            .append(mCodecVersion)
            .append("}");
        return s.toString();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order here must match the Parcel constructor exactly. The update flag goes as an int
        // here, while the nested classes write their booleans as a byte.
        out.writeLong(mDurationMicroseconds);
        out.writeInt(mIsUpdate ? 1 : 0);
        out.writeInt(mCodecVersion);
        // The presence byte, 1 or 0, tells the reader whether the audio config's fields follow.
        // Without it, a null track could not be told apart from the next value.
        if (null != mAudioConfig) {
            out.writeByte((byte)1);
            mAudioConfig.writeToParcel(out, flags);
        } else {
            out.writeByte((byte)0);
        }
        if (null != mVideoConfig) {
            out.writeByte((byte)1);
            mVideoConfig.writeToParcel(out, flags);
        } else {
            out.writeByte((byte)0);
        }
    }

    /**
     * Reads in the order writeToParcel writes. Any presence byte other than 1 leaves that track
     * null.
     */
    public DemuxerConfig(Parcel in) {
        mDurationMicroseconds = in.readLong();
        mIsUpdate = in.readInt() == 1;
        mCodecVersion = in.readInt();
        if (in.readByte() == 1)
            mAudioConfig = new AudioConfig(in);
        if (in.readByte() == 1)
            mVideoConfig = new VideoConfig(in);
    }

    /**
     * Used by Android to rebuild a DemuxerConfig from a Parcel, including when it is nested inside
     * another Parcelable.
     */
    public static final Creator<DemuxerConfig> CREATOR = new Creator<DemuxerConfig>() {
        @Override
        public DemuxerConfig createFromParcel(Parcel in) {
            return new DemuxerConfig(in);
        }

        @Override
        public DemuxerConfig[] newArray(int size) {
            return new DemuxerConfig[size];
        }
    };

    /**
     * Audio track parameters. Every field is final, so a changed track needs a new instance.
     */
    @KeepForSdk
    public static final class AudioConfig implements Parcelable {
        public final int mAudioCodec;
        public final int mChannels;
        public final int mSamplingRate;
        public final boolean mIsEncrypted;
        /**
         * The three byte arrays are stored by reference as passed in, not copied.
         * AudioConfig.toString prints each one in hex.
         */
        public final byte[] mExtraData;
        public final byte[] mAudioCodecDelayNs;
        public final byte[] mAudioSeekPrerollNs;

        public AudioConfig(int audioCodec,
                final int channels,
                final int samplingRate,
                final boolean isEncrypted,
                final byte[] extraData,
                final byte[] audioCodecDelayNs,
                final byte[] audioSeekPrerollNs) {
            mAudioCodec = audioCodec;
            mChannels = channels;
            mSamplingRate = samplingRate;
            mIsEncrypted = isEncrypted;
            mExtraData = extraData;
            mAudioCodecDelayNs = audioCodecDelayNs;
            mAudioSeekPrerollNs = audioSeekPrerollNs;
        }

        /**
         * Uses the same reflective copy as DemuxerConfig.create, reading fields whose names match
         * this class's own.
         */
        public static com.uc.apollo.media.codec.DemuxerConfig.AudioConfig create(Object object) {
            if (object == null) return null;

            return new com.uc.apollo.media.codec.DemuxerConfig.AudioConfig(
                    ReflectUtil.getValue(int.class, object, "mAudioCodec",      0),
                    ReflectUtil.getValue(int.class, object, "mChannels",       0),
                    ReflectUtil.getValue(int.class, object, "mSamplingRate",   0),
                    ReflectUtil.getValue(boolean.class, object, "mIsEncrypted",  false),
                    ReflectUtil.getValue(byte[].class, object, "mExtraData",       null),
                    ReflectUtil.getValue(byte[].class, object, "mAudioCodecDelayNs",  null),
                    ReflectUtil.getValue(byte[].class, object, "mAudioSeekPrerollNs", null));
        }

        public boolean valid() { return true; }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // writeByteArray records a null array distinctly, and createByteArray in the Parcel
            // constructor returns null for it, so null arrays survive the round trip.
            out.writeInt(mAudioCodec);
            out.writeInt(mChannels);
            out.writeInt(mSamplingRate);
            out.writeByte((byte)(mIsEncrypted ? 1 : 0));
            out.writeByteArray(mExtraData);
            out.writeByteArray(mAudioCodecDelayNs);
            out.writeByteArray(mAudioSeekPrerollNs);
        }

        /**
         * Must read exactly what writeToParcel wrote, in the same order. DemuxerConfig's Parcel
         * constructor calls this mid-stream and relies on the position afterwards.
         */
        public AudioConfig(Parcel in) {
            mAudioCodec = in.readInt();
            mChannels = in.readInt();
            mSamplingRate = in.readInt();
            mIsEncrypted = in.readByte() != 0;
            mExtraData = in.createByteArray();
            mAudioCodecDelayNs = in.createByteArray();
            mAudioSeekPrerollNs = in.createByteArray();
        }

        public static final Creator<com.uc.apollo.media.codec.DemuxerConfig.AudioConfig> CREATOR = new Creator<AudioConfig>() {
            @Override
            public AudioConfig createFromParcel(Parcel in) {
                return new AudioConfig(in);
            }

            @Override
            public AudioConfig[] newArray(int size) {
                return new AudioConfig[size];
            }
        };

        @Override
        public String toString() {
            // A null or zero-length array prints as "null". Otherwise StringUtils.toHex renders
            // its bytes.
            StringBuilder s = new StringBuilder("AudioConfig: {");
            return s.append("audioCodec: ")
                    .append(mAudioCodec)
                    .append(", channels: ")
                    .append(mChannels)
                    .append(", samplingRate: ")
                    .append(mSamplingRate)
                    .append(", isEncrypted: ")
                    .append(mIsEncrypted)
                    .append(", mExtraData: ")
                    .append(null == mExtraData || 0 == mExtraData.length ? "null" : StringUtils.toHex(mExtraData))
                    .append(", mAudioCodecDelayNs: ")
                    .append(null == mAudioCodecDelayNs || 0 == mAudioCodecDelayNs.length ? "null" : StringUtils.toHex(mAudioCodecDelayNs))
                    .append(", mAudioSeekPrerollNs: ")
                    .append(null == mAudioSeekPrerollNs || 0 == mAudioSeekPrerollNs.length ? "null" : StringUtils.toHex(mAudioSeekPrerollNs))
                    .append(", }")
                    .toString();
        }
    }

    /**
     * Video track parameters, immutable like AudioConfig. getVideoWidth and getVideoHeight read
     * the width and height.
     */
    @KeepForSdk
    public static final class VideoConfig implements Parcelable {
        public final int mVideoCodec;
        public final int mWidth;
        public final int mHeight;
        public final boolean mIsEncrypted;
        public final byte[] mExtraData;

        public VideoConfig(int videoCodec,
                final int width,
                final int height,
                final boolean isEncrypted,
                final byte[] extraData) {
            mVideoCodec = videoCodec;
            mWidth = width;
            mHeight = height;
            mIsEncrypted = isEncrypted;
            mExtraData = extraData;
        }

        /**
         * Reflective copy from any object with matching field names. It returns null for a null
         * source.
         */
        public static VideoConfig create(Object object) {
            if (object == null) return null;

            return new VideoConfig(
                    ReflectUtil.getValue(int.class, object, "mVideoCodec", 0),
                    ReflectUtil.getValue(int.class, object, "mWidth", 0),
                    ReflectUtil.getValue(int.class, object, "mHeight", 0),
                    ReflectUtil.getValue(boolean.class, object, "mIsEncrypted",  false),
                    ReflectUtil.getValue(byte[].class, object, "mExtraData",       null));
        }

        public boolean valid() { return true; }

        @Override
        public int describeContents() { return 0; }

        /**
         * Writes four fields. DemuxerConfig's Parcel constructor reads a video config through the
         * Parcel constructor below, so both must keep the same field count and order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(mVideoCodec);
            out.writeInt(mWidth);
            out.writeInt(mHeight);
            out.writeByte((byte)(mIsEncrypted ? 1 : 0));
        }

        /**
         * Reads the four fields in the order writeToParcel writes them. mExtraData is set to null
         * here.
         */
        public VideoConfig(Parcel in) {
            mVideoCodec = in.readInt();
            mWidth = in.readInt();
            mHeight = in.readInt();
            mIsEncrypted = in.readByte() != 0;
            mExtraData = null;
        }

        public static final Creator<VideoConfig> CREATOR = new Creator<VideoConfig>() {
            @Override
            public VideoConfig createFromParcel(Parcel in) {
                return new VideoConfig(in);
            }

            @Override
            public VideoConfig[] newArray(int size) {
                return new VideoConfig[size];
            }
        };

        @Override
        public String toString() {
            // The extra data prints as "null" when it is absent or empty, and as hex otherwise.
            StringBuilder s = new StringBuilder("VideoConfig: {");
            return s.append("videoCodec: ")
                    .append(mVideoCodec)
                    .append(", width: ")
                    .append(mWidth)
                    .append(", height: ")
                    .append(mHeight)
                    .append(", isEncrypted: ")
                    .append(mIsEncrypted)
                    .append(", mExtraData: ")
                    .append(null == mExtraData || 0 == mExtraData.length ? "null" : StringUtils.toHex(mExtraData))
                    .append("}")
                    .toString();
        }
    }
}
