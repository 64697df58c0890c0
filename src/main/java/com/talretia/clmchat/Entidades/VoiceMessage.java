/*
 * Describes a recorded voice clip: its remote url, duration, size and the local paths for the sent
 * and received copies. It travels as JSON text through toString and the String constructor, and as
 * a Parcelable between Android components. The JSON constructor parses with Gson and copies each
 * of the five fields into the new object. The Parcel constructor reads fields in the same order
 * writeToParcel writes them, so the two must change together.
 */
package com.talretia.clmchat.Entidades;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class VoiceMessage implements Parcelable {

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            return new VoiceMessage(in);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
    
    public String url;
    public int duration;
    /**
     * The size is a long, so it is written and read as a long in the parcel, while duration is
     * written and read as an int.
     */
    public long size;
    public String pathRecebido;
    public String pathEnviado;

    public VoiceMessage() {

    }

    public VoiceMessage(String json) {
        /**
         * Converte de Json para Objeto
         */
        VoiceMessage vm = new Gson().fromJson(json, VoiceMessage.class);
        // The parsed object is only a temporary holder; its five fields are copied through the
        // setters into this instance.
        this.setUrl( vm.getUrl() );
        this.setDuration( vm.getDuration() );
        this.setSize( vm.getSize() );
        this.setPathRecebido( vm.getPathRecebido() );
        this.setPathEnviado( vm.getPathEnviado() );
    }

    /**
     * Reads pathEnviado, pathRecebido, duration, url and then size, which is the order
     * writeToParcel uses.
     */
    public VoiceMessage(Parcel in) {
        pathEnviado = in.readString();
        pathRecebido = in.readString();
        duration = in.readInt();
        url = in.readString();
        size = in.readLong();
    }

    public long getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public String getPathRecebido() {
        return pathRecebido;
    }

    public String getPathEnviado() {
        return pathEnviado;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSize(long length) {
        this.size = length;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPathEnviado(String pathEnviado) {
        this.pathEnviado = pathEnviado;
    }

    public void setPathRecebido(String pathRecebido) {
        this.pathRecebido = pathRecebido;
    }

    /**
     * Converte de Objeto para JSON
     * @return String
     */
    @NonNull
    @Override
    public String toString() {
        /**
         * Converte de Objeto para Json
         */
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this order has to be made in the Parcel constructor too, or the fields will be
     * read into the wrong places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pathEnviado);
        parcel.writeString(pathRecebido);
        parcel.writeInt(duration);
        parcel.writeString(url);
        parcel.writeLong(size);
    }
}
