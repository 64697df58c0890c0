package com.talretia.clmchat.Entidades;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * A message holding a YouTube link: the typed text, the video title and its thumbnail URL, carried
 * as JSON in a message body.
 */
public class YoutubeContent {

    public String message;
    public String titulo;
    public String thumb;

    public YoutubeContent() {

    }

    /**
     * Converte de Json para Objeto
     */
    public YoutubeContent(String json) {
        // Gson builds a temporary instance whose fields are copied. Keys missing from the JSON
        // leave message, titulo or thumb null.
        YoutubeContent yc = new Gson().fromJson(json, YoutubeContent.class);
        this.setMessage( yc.getMessage() );
        this.setTitulo( yc.getTitulo() );
        this.setThumb( yc.getThumb() );
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Converte de Objeto para JSON
     */
    @NonNull
    @Override
    public String toString() {
        // The field names are the JSON keys that the JSON constructor reads back. Renaming a field
        // breaks reading JSON that already exists.
        return new Gson().toJson(this);
    }
}
