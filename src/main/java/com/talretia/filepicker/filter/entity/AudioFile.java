package com.talretia.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio file picked for sending (extra "list" of EnviarAudio); duration in milliseconds.
 */
public class AudioFile implements Parcelable {

    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in);
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };

    public String name;
    public String path;
    public long size;
    public long duration;

    public AudioFile() {

    }

    public AudioFile(Parcel in) {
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
