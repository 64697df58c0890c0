/*
 * Holds a sent photo's sent path, received path, URL, caption text and extension, and converts it
 * to and from JSON with Gson. The String constructor parses into a temporary FotoMessage and
 * copies all five fields over, while toString writes them back out, so the two round-trip these
 * fields.
 */
package com.talretia.clmchat.Entidades;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * A sent photo with its caption, carried as JSON in a message body.
 */
public class FotoMessage {

    public String pathEnviado;
    public String pathRecebido;
    public String url;
    public String text;
    public String extension;

    public FotoMessage() {

    }

    /**
     * Converte de Json para Objeto
     */
    public FotoMessage(String json) {
        // Fields absent from the JSON stay null.
        FotoMessage fm = new Gson().fromJson(json, FotoMessage.class);
        this.setPathEnviado( fm.getPathEnviado() );
        this.setPathRecebido( fm.getPathRecebido() );
        this.setUrl( fm.getUrl() );
        this.setText( fm.getText() );
        this.setExtension( fm.getExtension() );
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Converte de Objeto para JSON
     */
    @NonNull
    @Override
    public String toString() {
        // Gson writes the fields by name and, by default, leaves null ones out.
        return new Gson().toJson(this);
    }
}
