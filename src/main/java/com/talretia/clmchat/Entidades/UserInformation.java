/*
 * Holds a user's extra profile details: birth date, relationship status, bio, location and gender.
 * They are built from JSON, mapped by Firebase and passed as a Parcelable. getDefault fills unset
 * numbers with -1 and ids with empty strings, and the JSON constructor falls back to it when
 * parsing fails or gives nothing. The location object is kept out of both Firebase Realtime
 * Database and Firestore mapping, while localId is mapped. The text getters turn the numeric codes
 * into string resource ids.
 */
package com.talretia.clmchat.Entidades;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.Exclude;
import com.google.gson.Gson;
import com.talretia.clmchat.R;

public class UserInformation implements Parcelable {
    /**
     * Relationship codes stored in relacionamento; any value that is not one of them is shown as
     * solteiro.
     */
    public static final int NAMORANDO = 1;
    public static final int NOIVADO = 2;
    public static final int CASADO = 3;
    public static final int SOLTEIRO = 0;

    /**
     * Gender codes stored in genero; any value that is not one of them is shown as Outros.
     */
    public static final int MASCULINO = 0;
    public static final int FEMININO = 1;
    public static final int OUTROS = 2;

    public static final Creator<UserInformation> CREATOR = new Creator<UserInformation>() {
        @Override
        public UserInformation createFromParcel(Parcel in) {
            return new UserInformation(in);
        }

        @Override
        public UserInformation[] newArray(int size) {
            return new UserInformation[size];
        }
    };

    public String uid;
    public long dateNascimento;
    public int relacionamento;
    public String bio;
    /**
     * Both Exclude annotations are needed, one for Realtime Database and one for Firestore,
     * because each mapper honours only its own annotation.
     */
    @Exclude
    @com.google.firebase.firestore.Exclude
    public Local location;
    public String localId;
    public int genero;

    /**
     * The -1 values match no code constant, so getRelacionamentoText falls back to solteiro and
     * getGeneroText falls back to Outros for a default object.
     */
    public static UserInformation getDefault() {
        UserInformation userInformation = new UserInformation();
        Local local = new Local();
        userInformation.setLocation( new Local(local.toString()) );
        userInformation.setUid("");
        userInformation.setGenero(-1);
        userInformation.setLocalId("");
        userInformation.setRelacionamento(-1);
        userInformation.setDateNascimento(-1);
        return userInformation;
    }

    /**
     * Copies relacionamento, location, dateNascimento, genero, bio and localId from the parsed
     * object; uid is not copied.
     */
    public UserInformation(String json) {
        UserInformation userInformation;

        try {
            userInformation = new Gson().fromJson(json, UserInformation.class);
        } catch (Exception e) {
            e.printStackTrace();
            userInformation = getDefault();
        }

        // Gson returns null for a null or empty json string without throwing, so this check covers
        // the case the catch block does not.
        if (userInformation == null)
            userInformation = getDefault();

        relacionamento = userInformation.getRelacionamento();
        location = userInformation.getLocation();
        dateNascimento = userInformation.getDateNascimento();
        genero = userInformation.getGenero();
        bio = userInformation.getBio();
        localId = userInformation.getLocalId();
    }

    public UserInformation() {}

    /**
     * Reads in writeToParcel order; Local's class loader is given so the nested Parcelable can be
     * rebuilt.
     */
    private UserInformation(Parcel in) {
        uid = in.readString();
        dateNascimento = in.readLong();
        relacionamento = in.readInt();
        bio = in.readString();
        location = in.readParcelable(Local.class.getClassLoader());
        localId = in.readString();
        genero = in.readInt();
    }

    public long getDateNascimento() {
        return dateNascimento;
    }

    public int getRelacionamento() {
        return relacionamento;
    }

    /**
     * Returns the uid of the user signed in with Firebase Auth, or an empty string when nobody is
     * signed in.
     */
    public String getUid() {
        if (FirebaseAuth.getInstance().getCurrentUser() == null)
            return "";
        else
            return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDateNascimento(long dateNascimento) {
        this.dateNascimento = dateNascimento;
    }

    public void setRelacionamento(int relacionamento) {
        this.relacionamento = relacionamento;
    }

    @StringRes
    @Exclude
    @com.google.firebase.firestore.Exclude
    public int getRelacionamentoText() {
        // Example: relacionamento 2 gives R.string.noivado, and the default value -1 reaches the
        // default label, which falls through to R.string.solteiro.
        switch (relacionamento) {
            case NOIVADO:
                return R.string.noivado;
            case NAMORANDO:
                return R.string.namorando;
            case CASADO:
                return R.string.casado;
            default:
            case SOLTEIRO:
                return R.string.solteiro;
        }
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    @Exclude
    @com.google.firebase.firestore.Exclude
    public Local getLocation() {
        return location;
    }

    public void setLocation(Local location) {
        this.location = location;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public int getGenero() {
        return genero;
    }

    public void setGenero(int genero) {
        this.genero = genero;
    }

    @StringRes
    @Exclude
    @com.google.firebase.firestore.Exclude
    public int getGeneroText() {
        // Example: genero 1 gives R.string.Feminino, and -1 or any other unknown code falls
        // through the default label to R.string.Outros.
        switch (genero) {
            default:
            case OUTROS:
                return R.string.Outros;
            case FEMININO:
                return R.string.Feminino;
            case MASCULINO:
                return R.string.masculino;
        }
    }

    public String toString(){
        return new Gson().toJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uid, the birth date, the relationship code, bio, the nested Local with the same
     * flags, localId and genero; the order must match the private Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeLong(dateNascimento);
        parcel.writeInt(relacionamento);
        parcel.writeString(bio);
        parcel.writeParcelable(location, i);
        parcel.writeString(localId);
        parcel.writeInt(genero);
    }
}
