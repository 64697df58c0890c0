package com.talretia.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video file picked for sending (extra "list" of EnviarVideo); duration in milliseconds.
 */
public class VideoFile implements Parcelable {

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };

    public String name;
    public String path;
    public long size;
    public long duration;

    public VideoFile() {

    }

    public VideoFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        duration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(path);
        parcel.writeLong(size);
        parcel.writeLong(duration);
    }
}
