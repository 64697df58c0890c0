/*
 * Holds one chat message, stored in the local database as a Room entity and passed between Android
 * components as a Parcelable. The int constants are the values the tipo field takes. The Parcel
 * constructor reads fields in the same order writeToParcel writes them, so the two must change
 * together. The relation helpers compare the numeric sender (de) and recipient (para) ids with a
 * friend or the current user. updateOnDb saves the message on a background thread, and the
 * to*Message methods wrap the message text in typed payload objects.
 */
package com.talretia.clmchat.Entidades;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.talretia.clmchat.Utils.AppUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.firebase.database.Exclude;
import com.google.gson.Gson;
import com.talretia.clmchat.Core.App;
import com.talretia.clmchat.Database.Banco;

import app.chat.model.DocumentMessage;

import org.jetbrains.annotations.NotNull;

@Entity
public class Mensagens implements Parcelable {
    public static final int UNREAD = 0x130;
    /**
     * These are the message kinds kept in tipo and read through getTipo; getTipoText gives WINK
     * its own label and gives every other kind the same one.
     */
    public static final int TEXT = 0x1FC;                        // 508
    public static final int IMAGE = 0x348;                       // 840
    public static final int AUDIO = 0x2F;                        // 47
    public static final int VIDEO = 0x2B;                        // 43
    public static final int VOICE_MESSAGE = 0x34B;               // 843
    public static final int FILE = 0x1184;                       // 4484
    public static final int EMOTICON = 0xD7;                     // 215
    public static final int WINK = 0x100;                        // 256
    public static final int NUDGE = 0x2BF;                       // 703
    public static final int YOUTUBE_CONTENT = 0x34D;             // 845

    /**
     * Android uses this creator to rebuild a Mensagens from a Parcel and to allocate arrays of
     * them when a message is passed through an Intent or Bundle.
     */
    public static final Creator<Mensagens> CREATOR = new Creator<Mensagens>() {
        @Override
        public Mensagens createFromParcel(Parcel in) {
            return new Mensagens(in);
        }

        @Override
        public Mensagens[] newArray(int size) {
            return new Mensagens[size];
        }
    };

    /**
     * Room needs a non-null primary key, and equals compares messages by this id alone.
     */
    @NonNull @PrimaryKey public String id;
    /**
     * paraId is a string key kept alongside the numeric para; hasRelationWith and isISent use only
     * the numeric de and para.
     */
    @ColumnInfo public String paraId;
    @ColumnInfo public int de;
    @ColumnInfo public int para;
    @ColumnInfo public int tipo;
    @ColumnInfo public String message;
    @ColumnInfo public int font;
    @ColumnInfo public int color;
    @ColumnInfo public boolean enviado;
    @ColumnInfo public boolean received;
    public boolean riscado;
    public boolean sublinhado;
    public boolean italico;
    public boolean negrito;
    public boolean visualizada;
    @ColumnInfo public long time;
    /**
     * The Firebase database Exclude keeps this value out of Firebase reads and writes, while Room
     * still stores it in the local table.
     */
    @ColumnInfo @Exclude public long timeReceveid;

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public Mensagens() { }

    /**
     * Reads in exactly the order writeToParcel writes: message, id, paraId, five ints, two longs,
     * then six flags stored as bytes, where any nonzero byte means true.
     */
    public Mensagens(Parcel in) {
        message = in.readString();
        id = in.readString();
        paraId = in.readString();
        de = in.readInt();
        para = in.readInt();
        tipo = in.readInt();
        font = in.readInt();
        color = in.readInt();
        time = in.readLong();
        timeReceveid = in.readLong();
        enviado = in.readByte() != 0;
        riscado = in.readByte() != 0;
        sublinhado = in.readByte() != 0;
        italico = in.readByte() != 0;
        negrito = in.readByte() != 0;
        visualizada = in.readByte() != 0;
    }

    /**
     * Example: a message whose tipo is WINK (0x100) yields "wink", and one whose tipo is TEXT or
     * IMAGE yields "sms".
     */
    public String getTipoText() {
        if (getTipo() == WINK)
            return "wink";
        else
            return "sms";
    }

    /**
     * Two messages are equal when their ids match, even if their text, type or flags differ; the
     * argument's id is dereferenced, so it must be non-null.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Mensagens)) {
            return false;
        }
        Mensagens m2 = (Mensagens) obj;
        return m2.getId().equals( getId() );
    }

    public String getId() {
        return id;
    }

    public String getParaId() {
        return paraId;
    }

    public int getColor() {
        return color;
    }

    public int getDe() {
        return de;
    }

    public String getMessage() {
        return message;
    }

    public int getTipo() {
        return tipo;
    }

    public boolean isSublinhado() {
        return sublinhado;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getPara() {
        return para;
    }

    public boolean isEnviado() {
        return enviado;
    }

    public boolean isNegrito() {
        return negrito;
    }

    public boolean isItalico() {
        return italico;
    }

    public int getFont() {
        return font;
    }

    public long getTime() {
        return time;
    }

    public boolean isRiscado() {
        return riscado;
    }

    public boolean isVisualizada() {
        return visualizada;
    }

    /**
     * The Firebase mapper reads getters as well as fields, so the accessor is excluded along with
     * the field.
     */
    @Exclude
    public long getTimeReceveid() {
        return timeReceveid;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDe(int de) {
        this.de = de;
    }

    public void setEnviado(boolean enviado) {
        this.enviado = enviado;
    }

    public void setFont(int font) {
        this.font = font;
    }

    public void setRiscado(boolean riscado) {
        this.riscado = riscado;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItalico(boolean italico) {
        this.italico = italico;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegrito(boolean negrito) {
        this.negrito = negrito;
    }

    public void setPara(int para) {
        this.para = para;
    }

    public void setParaId(String paraId) {
        this.paraId = paraId;
    }

    public void setSublinhado(boolean sublinhado) {
        this.sublinhado = sublinhado;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Exclude
    public void setTimeReceveid(long timeReceveid) {
        this.timeReceveid = timeReceveid;
    }

    public void setVisualizada(boolean visualizada) {
        this.visualizada = visualizada;
    }

    /**
     * Writes message, id, paraId, de, para, tipo, font, color, time and timeReceveid, then the six
     * flags, each as 1 or 0; the order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(message);
        parcel.writeString(id);
        parcel.writeString(paraId);
        parcel.writeInt(de);
        parcel.writeInt(para);
        parcel.writeInt(tipo);
        parcel.writeInt(font);
        parcel.writeInt(color);
        parcel.writeLong(time);
        parcel.writeLong(timeReceveid);
        parcel.writeByte((byte) (enviado ? 1 : 0));
        parcel.writeByte((byte) (riscado ? 1 : 0));
        parcel.writeByte((byte) (sublinhado ? 1 : 0));
        parcel.writeByte((byte) (italico ? 1 : 0));
        parcel.writeByte((byte) (negrito ? 1 : 0));
        parcel.writeByte((byte) (visualizada ? 1 : 0));
    }

    @NotNull
    public String toString() {
        // Gson serializes the non-transient fields to JSON, so the text shows the whole message
        // rather than a short label.
        return new Gson().toJson(this);
    }

    /**
     * Example: for a friend whose id is 7, a message with de 7 or para 7 returns true; any other
     * pair returns false.
     */
    public boolean hasRelationWith(Friends f) {
        return getDe() == f.getId() ||
                getPara() == f.getId();
    }

    /**
     * True when the sender id matches the logged-in user held in App.currentUser, which must be
     * set before this is called.
     */
    public boolean isISent() {
        return getDe() == App.currentUser.getId();
    }

    public void updateOnDb(Context context) {
        // Writes this message to the local database off the main thread
        new Thread(() -> {
            // Each call opens its own database handle and closes it once the insert is done, so no
            // handle outlives the thread.
            Banco banco = AppUtils.openDatabase(context);
            banco.mensagensDao().insert(this);
            banco.close();
        }).start();
    }

    /**
     * The message field holds the payload for media kinds; each to*Message method hands that
     * string to the matching payload constructor.
     */
    public FotoMessage toFotoMessage() {
        return new FotoMessage(getMessage());
    }

    public VideoMessage toVideoMessage() {
        return new VideoMessage(getMessage());
    }

    public DocumentMessage toDocumentMessage() {
        return new DocumentMessage(getMessage());
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
