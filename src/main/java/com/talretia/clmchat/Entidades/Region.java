/*
 * A named region that can travel in a Parcel. writeToParcel writes only the name and the Parcel
 * constructor reads it back, so both must change together if fields are added.
 */
package com.talretia.clmchat.Entidades;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region (state) of a country in locations.json; travels inside a Local's parcel.
 */
public class Region implements Parcelable {

    /**
     * Android uses this to rebuild Region objects and typed arrays from a Parcel.
     */
    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    public String name;

    public Region() {

    }

    public Region(Parcel in) {
        name = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
    }
}
