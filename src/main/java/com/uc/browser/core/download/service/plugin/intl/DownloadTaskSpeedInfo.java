/*
 * Tracks a download task's byte counts across two successive updates so a rate can be taken from
 * their difference. It also keeps a deadline that ends the wait once the task is active with
 * positive speed, or once ten seconds pass without that. Only the previous counts and the deadline
 * are written to a Parcel.
 */
package com.uc.browser.core.download.service.plugin.intl;

import android.os.Parcel;
import android.os.Parcelable;

import task.DownloadTask;

import state.DownloadStates;

public final class DownloadTaskSpeedInfo implements Parcelable {
    public static final Parcelable.Creator<DownloadTaskSpeedInfo> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            // Fields are read in the same order writeToParcel writes them. currentBytes and
            // currentTotal stay zero until the next updateSpeed.
            DownloadTaskSpeedInfo downloadTaskSpeedInfo = new DownloadTaskSpeedInfo(0);
            downloadTaskSpeedInfo.prevBytes = parcel.readLong();
            downloadTaskSpeedInfo.prevTotal = parcel.readLong();
            downloadTaskSpeedInfo.deadline = parcel.readLong();
            return downloadTaskSpeedInfo;
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new DownloadTaskSpeedInfo[i];
        }
    };
    public long prevBytes;
    public long prevTotal;
    public long currentBytes;
    public long currentTotal;
    public long deadline;

    public DownloadTaskSpeedInfo() {
    }

    /**
     * With z false, the old current pair becomes the previous pair before fresh counts are read.
     * With z true, both pairs get the fresh counts, so the difference is zero. Example: current
     * 500 and task at 800 with z false gives prev 500, current 800.
     */
    public final void updateSpeed(DownloadTask downloadTask, boolean z) {
        boolean z2;
        if (!z) {
            this.prevBytes = this.currentBytes;
            this.prevTotal = this.currentTotal;
        }
        this.currentBytes = downloadTask.getCurrentBytes();
        this.currentTotal = downloadTask.getTotalBytes();
        if (z) {
            this.prevBytes = this.currentBytes;
            this.prevTotal = this.currentTotal;
        }
        // -1 ends the wait; 0 starts a ten second deadline on the next update
        if (this.deadline != -1) {
            // The task counts as progressing only when its download_state is one of the active
            // states and its download_speed is above zero.
            if (DownloadStates.activeStates().contains(downloadTask.getLong("download_state")) && downloadTask.getLong("download_speed") > 0) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (z2) {
                this.deadline = -1;
            } else if (this.deadline == 0) {
                this.deadline = System.currentTimeMillis() + 10000;
            } else if (this.deadline <= System.currentTimeMillis()) {
                this.deadline = -1;
            }
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The order here must match createFromParcel: prevBytes, prevTotal, deadline.
        parcel.writeLong(this.prevBytes);
        parcel.writeLong(this.prevTotal);
        parcel.writeLong(this.deadline);
    }

    public DownloadTaskSpeedInfo(int i) {
    }
}
