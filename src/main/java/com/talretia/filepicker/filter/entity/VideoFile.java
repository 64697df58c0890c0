package com.talretia.filepicker.filter.entity;

import android.os.Parcel;

/**
 * A video file picked for sending (extra "list" of EnviarVideo); the fields of an audio file,
 * duration in milliseconds.
 */
public class VideoFile extends AudioFile {

    /**
     * Without this CREATOR, a parcel would rebuild an AudioFile.
     */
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

    public VideoFile() {

    }

    /**
     * No fields of its own, so this reads exactly what the inherited writeToParcel wrote.
     */
    public VideoFile(Parcel in) {
        super(in);
    }
}
