/*
 * Holds one demuxed sample: its payload bytes, timestamp and a flag bitmask, plus optional key id,
 * iv and arrays of clear and cypher byte counts. It is a Parcelable so it can cross process
 * boundaries. The is* methods test single flag bits, and brief and toString build a one-line
 * summary. writeToParcel and the Parcel constructor use the same field order.
 */
package com.uc.apollo.media.codec;

import android.os.Parcel;
import android.os.Parcelable;

public class DemuxerData implements Parcelable {

    /**
     * Single-bit flags that can be combined, e.g. an audio key frame has flags 0x0001 | 0x0004 =
     * 0x0005.
     */
    public static final int AUDIO_DATA     = 0x0001;
    public static final int END_OF_STREAM  = 0x0002;
    public static final int KEY_FRAME      = 0x0004;
    public static final int CONFIG_CHANGED = 0x0008;

    public final int flags;
    public final long timestamp;
    public final byte[] data;
    public final byte[] keyId;
    public final byte[] iv;
    public final int[] clearBytes;
    public final int[] cypherBytes;

    public DemuxerData(byte[] data, long timestamp, int flags,
            byte[] keyId, byte[] iv, int[] clearBytes, int[] cypherBytes) {
        this.data = data;
        this.timestamp = timestamp;
        this.flags = flags;
        this.keyId = keyId;
        this.iv = iv;
        this.clearBytes = clearBytes;
        this.cypherBytes = cypherBytes;
    }

    /**
     * Masks each byte to 0..255 and pads it to two lowercase hex digits, e.g. 0x0A gives "0a" and
     * (byte) -1 gives "ff". A null or empty array returns null, not "".
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                int temp = bytes[i] & 0xFF;
                String hexStr = Integer.toHexString(temp);
                if (hexStr.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(hexStr);
            }

            return hexString.toString();
        } else {
            return null;
        }
    }

    /**
     * A null payload counts as size 0.
     */
    public int size() {
        return null == data ? 0 : data.length;
    }

    public boolean isKeyFrame() {
        return (flags & KEY_FRAME) != 0;
    }

    public boolean isConfigChanged() {
        return (flags & CONFIG_CHANGED) != 0;
    }

    public boolean isAudioData() {
        return (flags & AUDIO_DATA) != 0;
    }

    public boolean isEndOfStream() {
        return isEndOfStream(flags);
    }

    /**
     * Static form so a caller can test raw flags without building an object.
     */
    public static boolean isEndOfStream(int flags) {
        return (flags & END_OF_STREAM) != 0;
    }

    /**
     * The timestamp is divided by 1000 and truncated, e.g. 2,500,000 prints 2500. Frames that are
     * not key frames leave a trailing ", " before the closing brace.
     */
    public String brief() {
        StringBuilder s = new StringBuilder();
        s.append(isAudioData() ? "audio" : "video").append(" {timestamp: ")
                .append(timestamp / 1000)
                .append(", size: ")
                .append(null == data ? 0 : data.length)
                .append(", ").append(isKeyFrame() ? "(IFrame)" : "")
                .append(isConfigChanged() ? " configChanged" : "")
                .append("}");
        return s.toString();
    }

    @Override
    public String toString() {
        return "DemuxerData: " + brief();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
        dest.writeLong(timestamp);
        // The parameter named flags shadows the field, so this.flags is needed to write the
        // sample's flags and not the parcel flags.
        dest.writeInt(this.flags);
        dest.writeByteArray(keyId);
        dest.writeByteArray(iv);
        dest.writeIntArray(clearBytes);
        dest.writeIntArray(cypherBytes);
    }

    /**
     * Reads in writeToParcel's order. createByteArray and createIntArray return null for arrays
     * that were written as null.
     */
    public DemuxerData(Parcel in) {
        data = in.createByteArray();
        timestamp = in.readLong();
        flags = in.readInt();
        keyId = in.createByteArray();
        iv = in.createByteArray();
        clearBytes = in.createIntArray();
        cypherBytes = in.createIntArray();
    }

    /**
     * Used by Android to rebuild a DemuxerData from a Parcel.
     */
    public static final Creator<DemuxerData> CREATOR = new Creator<DemuxerData>() {
        @Override
        public DemuxerData createFromParcel(Parcel in) {
            return new DemuxerData(in);
        }

        @Override
        public DemuxerData[] newArray(int size) {
            return new DemuxerData[size];
        }
    };
}
