/*
 * Extends the friend model with its own request id, and overrides the parent's parcel format and
 * equality so both rest on that id.
 */
package com.talretia.clmchat.Entidades;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendsRequest extends Friends implements Parcelable {

    /**
     * Identifies the request itself, separate from the inherited friend id.
     */
    public int idRequest;

    public FriendsRequest(){

    }

    // Only the request id travels through the parcel
    public FriendsRequest(Parcel in) {
        idRequest = in.readInt();
    }

    public static final Creator<FriendsRequest> CREATOR = new Creator<FriendsRequest>() {
        @Override
        public FriendsRequest createFromParcel(Parcel in) {
            return new FriendsRequest(in);
        }

        @Override
        public FriendsRequest[] newArray(int size) {
            return new FriendsRequest[size];
        }
    };

    public int getIdRequest() {
        return idRequest;
    }

    public void setIdRequest(int idRequest) {
        this.idRequest = idRequest;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FriendsRequest)) {
            return false;
        }
        FriendsRequest request = (FriendsRequest) obj;
        return request.getIdRequest() == this.getIdRequest();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idRequest);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
