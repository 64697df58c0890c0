package com.talretia.clmchat.Entidades;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * Metadata for a sent audio file, carried as JSON in a message body. VideoMessage extends it.
 */
public class AudioMessage {

    public String name;
    public String pathEnviado;
    public String pathRecebido;
    public String url;
    public String extension;
    public String mimeType;
    public long size;
    public long duration;

    public AudioMessage() {

    }

    /**
     * Converte de Json para Objeto
     */
    public AudioMessage(String json) {
        AudioMessage am = new Gson().fromJson(json, AudioMessage.class);
        this.setName( am.getName() );
        this.setPathEnviado( am.getPathEnviado() );
        this.setPathRecebido( am.getPathRecebido() );
        this.setUrl( am.getUrl() );
        this.setExtension( am.getExtension() );
        this.setMimeType( am.getMimeType() );
        this.setSize( am.getSize() );
        this.setDuration( am.getDuration() );
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPathEnviado() {
        return pathEnviado;
    }

    public void setPathEnviado(String pathEnviado) {
        this.pathEnviado = pathEnviado;
    }

    public String getPathRecebido() {
        return pathRecebido;
    }

    public void setPathRecebido(String pathRecebido) {
        this.pathRecebido = pathRecebido;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Converte de Objeto para JSON; a VideoMessage includes its own fields too.
     */
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
