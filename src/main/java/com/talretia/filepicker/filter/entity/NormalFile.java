/*
 * Parcelable holder for one picked file (name, path, size, MIME type). The Parcel constructor
 * reads the four fields in exactly the order writeToParcel writes them, and subclasses read and
 * write their own fields after these, so the order here must change in both methods together.
 */
package com.talretia.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A document picked for sending (extra "list" of EnviarDocumentos).
 */
public class NormalFile implements Parcelable {

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };

    public String name;
    public String path;
    public long size;
    public String mimeType;

    public NormalFile() {

    }

    public NormalFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        mimeType = in.readString();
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
        parcel.writeString(mimeType);
    }
}
