package com.talretia.clmchat.Entidades;

import com.google.gson.Gson;

import app.chat.model.DocumentMessage;

/**
 * Metadata for a sent audio file, carried as JSON in a message body: the document's fields plus
 * the duration. VideoMessage extends it.
 */
public class AudioMessage extends DocumentMessage {

    public long duration;

    public AudioMessage() {

    }

    /**
     * Converte de Json para Objeto
     */
    public AudioMessage(String json) {
        // The parent constructor reads the document fields. The JSON is then parsed again only for
        // duration, which stays 0 when the key is missing.
        super(json);
        this.setDuration( new Gson().fromJson(json, AudioMessage.class).getDuration() );
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
