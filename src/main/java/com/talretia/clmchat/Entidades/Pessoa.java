/*
 * Holds a user profile that Gson fills from server JSON, that is passed between screens as a
 * Parcelable, and that seeProfile opens in UserProfileActivity. Two profiles are equal when their
 * numeric ids match. getFotoRight turns the stored foto value into a usable image reference. The
 * Parcel constructor and writeToParcel must keep the same field order, and the last-seen date
 * travels as milliseconds, with -1 standing for no date.
 */
package com.talretia.clmchat.Entidades;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.talretia.clmchat.Activitys.UserProfileActivity;
import com.talretia.clmchat.Core.App;

import java.util.Date;

public class Pessoa implements Parcelable {
    public static final Creator<Pessoa> CREATOR = new Creator<Pessoa>() {
        @Override
        public Pessoa createFromParcel(Parcel in) {
            return new Pessoa(in);
        }

        @Override
        public Pessoa[] newArray(int size) {
            return new Pessoa[size];
        }
    };
    public int id;

    public String uid;
    // The friends list answer (FriendsRepository) names this field "name".
    @SerializedName(value = "nome", alternate = "name")
    public String nome;
    public String email;
    public String frase;
    public String foto;
    public Date vistoPorUltimo;
    public String token;
    /**
     * Gson reads and writes the JSON key "cover" into this field, so the property name differs
     * from the field name.
     */
    @SerializedName("cover")
    public String scene;
    public int status;
    public boolean amigo;

    public Pessoa() { }

    /**
     * Reads in the same order writeToParcel writes: id, uid, nome, email, frase, foto, the
     * last-seen millis, token, status, the amigo byte, and scene last.
     */
    public Pessoa(Parcel in) {
        id = in.readInt();
        uid = in.readString();
        nome = in.readString();
        email = in.readString();
        frase = in.readString();
        foto = in.readString();
        long time = in.readLong();
        // -1 is the marker writeToParcel uses for a missing date, so it is turned back into null
        // here.
        vistoPorUltimo = time != -1 ? new Date(time) : null;
        token = in.readString();
        status = in.readInt();
        amigo = in.readByte() != 0;
        scene = in.readString();
    }

    /**
     * Two profiles are equal when their numeric ids match, whatever their other fields hold.
     */
    public boolean equals(Object other) {
        if (!(other instanceof Pessoa)) {
            return false;
        }
        return getId() == ((Pessoa) other).getId();
    }

    public String getEmail() {
        return email;
    }

    public String getFoto() {
        return foto;
    }

    /**
     * A numeric foto is treated as an avatar id and returned in its parsed form, so "42" gives
     * "42" and "007" gives "7". Any value that fails to parse falls through to the catch block.
     */
    public String getFotoRight() {
        try {
            int avatarId = Integer.parseInt(foto);
            return String.valueOf(avatarId);
        } catch (Exception e) {
            // A value that contains "firebasestorage" is returned unchanged. Any other value is
            // treated as a relative path, appended to a fixed server base and passed through
            // App.serverUrl.
            if ( foto.contains("firebasestorage") )
                return foto;
            else
                return App.serverUrl("http://203.0.113.10/app/" + foto);
        }
    }

    public String getFrase() {
        return frase;
    }

    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public int getStatus() {
        return status;
    }

    public Date getVistoPorUltimo() {
        return vistoPorUltimo;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAmigo() {
        return amigo;
    }

    public void setAmigo(boolean amigo) {
        this.amigo = amigo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public void setFrase(String frase) {
        this.frase = frase;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVistoPorUltimo(Date vistoPorUltimo) {
        this.vistoPorUltimo = vistoPorUltimo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Only assigns amigo and returns nothing.
     */
    public void isFriend(boolean value) {
        amigo = value;
    }

    /**
     * Puts this Parcelable profile in the Intent under the key "pessoa", which is the key the
     * profile screen must read it back from.
     */
    public void seeProfile(Context context) {
        context.startActivity(
                new Intent(context, UserProfileActivity.class)
                        .putExtra("pessoa", this)
        );
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(uid);
        parcel.writeString(nome);
        parcel.writeString(email);
        parcel.writeString(frase);
        parcel.writeString(foto);
        // A null date is written as -1 so that the constructor can restore it as null.
        parcel.writeLong(vistoPorUltimo != null ? vistoPorUltimo.getTime() : -1);
        parcel.writeString(token);
        parcel.writeInt(status);
        parcel.writeByte((byte) (amigo ? 1 : 0));
        parcel.writeString(scene);
    }
}
