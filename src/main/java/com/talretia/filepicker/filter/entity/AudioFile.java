package com.talretia.filepicker.filter.entity;

import android.os.Parcel;

/**
 * An audio file picked for sending (extra "list" of EnviarAudio): a picked file with a duration in
 * milliseconds.
 */
public class AudioFile extends NormalFile {

    /**
     * Its own CREATOR lets a parcel rebuild an AudioFile, with its duration, rather than a
     * NormalFile.
     */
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

    public long duration;

    public AudioFile() {

    }

    public AudioFile(Parcel in) {
        super(in);
        // Read after the NormalFile fields, in the same order writeToParcel writes them.
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeLong(duration);
    }
}
