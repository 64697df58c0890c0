/*
 * Describes a location by country, region and city. It is mapped to Firebase, parceled between
 * screens and loaded in bulk from a bundled JSON asset. The Exclude annotations keep id out of the
 * Realtime Database mapping, and keep id, country code, region and the region list out of
 * Firestore, so the Firestore mapping holds country name, simple region and city. getAll builds
 * the full list, and getFormattedLocation and toString render one instance as text or JSON.
 */
package com.talretia.clmchat.Entidades;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.talretia.clmchat.Utils.AppUtils;

import com.google.firebase.database.Exclude;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Local implements Parcelable {

    @Exclude
    @com.google.firebase.firestore.Exclude
    public String id;

    public String countryName;

    @com.google.firebase.firestore.Exclude
    public String countryShortCode;

    public String simpleRegion;

    @com.google.firebase.firestore.Exclude
    public Region region;

    public String city;

    @com.google.firebase.firestore.Exclude
    public ArrayList<Region> regions;

    public Local() { }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @com.google.firebase.firestore.Exclude
    public String getCountryShortCode() {
        return countryShortCode;
    }

    public void setCountryShortCode(String countryShortCode) {
        this.countryShortCode = countryShortCode;
    }

    public String getSimpleRegion() {
        return simpleRegion;
    }

    public void setSimpleRegion(String simpleRegion) {
        this.simpleRegion = simpleRegion;
    }

    @com.google.firebase.firestore.Exclude
    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @com.google.firebase.firestore.Exclude
    public ArrayList<Region> getRegions() {
        return regions;
    }

    public void setRegions(ArrayList<Region> regions) {
        this.regions = regions;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; any mismatch shifts every later
     * field.
     */
    public Local(Parcel in) {
        id = in.readString();
        countryName = in.readString();
        countryShortCode = in.readString();
        simpleRegion = in.readString();
        // writeValue tags the value's type and accepts null, so region, or a null, comes back
        // without an extra flag.
        region = (Region) in.readValue(Region.class.getClassLoader());
        city = in.readString();
        // A flag byte precedes the list. 0x01 means a list follows; any other value leaves regions
        // null.
        if (in.readByte() == 0x01) {
            regions = new ArrayList<Region>();
            in.readList(regions, Region.class.getClassLoader());
        } else {
            regions = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(countryName);
        dest.writeString(countryShortCode);
        dest.writeString(simpleRegion);
        dest.writeValue(region);
        dest.writeString(city);
        if (regions == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(regions);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Local> CREATOR = new Parcelable.Creator<Local>() {
        @Override
        public Local createFromParcel(Parcel in) {
            return new Local(in);
        }

        @Override
        public Local[] newArray(int size) {
            return new Local[size];
        }
    };

    /**
     * Reads the whole locations.json asset into a buffer sized by available(), decodes it as UTF-8
     * and parses it as a list of Local. If opening or reading fails, json stays null and Gson
     * returns null, so callers must handle a null list.
     */
    @com.google.firebase.firestore.Exclude
    public static ArrayList<Local> getAll(Context ctx) {
        String json = null;
        Gson gson = new Gson();

        try {
            InputStream is = ctx.getAssets().open("locations.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        return gson.fromJson(json, new TypeToken<List<Local>>(){}.getType());
    }

    /**
     * Parses a full JSON object but copies only id and city, so every other field stays null.
     * Paired with toString, it round-trips id, because Gson output includes it.
     */
    public Local(String json) {
        Gson gson = new Gson();
        Local local = gson.fromJson(json, Local.class);

        this.id = local.getId();
        this.city = local.getCity();
    }

    @Exclude
    @com.google.firebase.firestore.Exclude
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Example: city "Lisboa" and simpleRegion "Centro" give "Lisboa - Centro". With no city the
     * result is " - Centro", and with neither it is an empty string.
     */
    @com.google.firebase.firestore.Exclude
    public String getFormattedLocation() {
        StringBuilder builder = new StringBuilder();
        if(AppUtils.hasText(getCity())) {
            builder.append(getCity());
        }
        if(AppUtils.hasText(getSimpleRegion())) {
            builder.append(" - ").append(getSimpleRegion());
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
