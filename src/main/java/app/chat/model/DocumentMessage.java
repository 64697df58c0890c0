package app.chat.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.talretia.clmchat.R;

/**
 * A sent document (any file), carried as JSON in a message body.
 */
public class DocumentMessage {

    public String name;
    public String pathEnviado;
    public String pathRecebido;
    public String url;
    public String extension;
    public String mimeType;
    public long size;

    public DocumentMessage() {

    }

    /**
     * Converte de Json para Objeto
     */
    public DocumentMessage(String json) {
        // Gson fills a temporary object and each field is copied across, so a field added to the
        // class must also be copied here or it is lost when parsing. A field missing from the JSON
        // gives null, or 0 for size.
        DocumentMessage dm = new Gson().fromJson(json, DocumentMessage.class);
        this.setName( dm.getName() );
        this.setPathEnviado( dm.getPathEnviado() );
        this.setPathRecebido( dm.getPathRecebido() );
        this.setUrl( dm.getUrl() );
        this.setExtension( dm.getExtension() );
        this.setMimeType( dm.getMimeType() );
        this.setSize( dm.getSize() );
    }

    /**
     * The icon shown beside the file name; one icon for every kind of file.
     */
    @DrawableRes
    public int getIcone() {
        return R.drawable.ic_file_upload_white_24dp;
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

    /**
     * Converte de Objeto para JSON
     */
    @NonNull
    @Override
    public String toString() {
        // Serialises every field with Gson. This is the body format the JSON constructor reads
        // back, so the two must change together.
        return new Gson().toJson(this);
    }
}
