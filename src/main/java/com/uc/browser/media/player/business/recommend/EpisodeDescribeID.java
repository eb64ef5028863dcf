/*
 * Identifies an episode by three ints (group, episode and source type) and can be cloned or passed
 * through an Android Parcel. writeToParcel and CREATOR must keep the same field order, group then
 * episode then source type. If the orders differ, unparceled objects get their values swapped.
 */
package com.uc.browser.media.player.business.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public class EpisodeDescribeID implements Cloneable, Parcelable {
    public static final Parcelable.Creator<EpisodeDescribeID> CREATOR = new Parcelable.Creator<EpisodeDescribeID>() {
        @Override
        public final EpisodeDescribeID createFromParcel(Parcel parcel) {
            EpisodeDescribeID episodeDescribeID = new EpisodeDescribeID(0);
            // Fields are read back in exactly the order writeToParcel wrote them.
            episodeDescribeID.groupId = parcel.readInt();
            episodeDescribeID.episodeId = parcel.readInt();
            episodeDescribeID.sourceType = parcel.readInt();
            return episodeDescribeID;
        }

        @Override
        public final EpisodeDescribeID[] newArray(int i) {
            return new EpisodeDescribeID[i];
        }
    };
    public int episodeId;
    public int groupId;
    public int sourceType;

    public EpisodeDescribeID() {
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field, and since all three are ints the copy shares nothing
        // with the original.
        return (EpisodeDescribeID) super.clone();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Does the same as clone but returns the typed object, so callers need no cast.
     */
    public final EpisodeDescribeID copy() throws CloneNotSupportedException {
        return (EpisodeDescribeID) super.clone();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.groupId);
        parcel.writeInt(this.episodeId);
        parcel.writeInt(this.sourceType);
    }

    // Used by CREATOR; the argument is ignored.
    public EpisodeDescribeID(int i) {
    }
}
