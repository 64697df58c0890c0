package com.talretia.clmchat.Entidades;

import com.google.gson.Gson;

/**
 * A sent video: the audio metadata plus the path of the upload in Firebase Storage.
 */
public class VideoMessage extends AudioMessage {

    public String firebasePath;

    public VideoMessage() {

    }

    public VideoMessage(String json) {
        super(json);
        // The JSON is parsed once more here, after the two parses in AudioMessage. A missing
        // firebasePath stays null.
        this.setFirebasePath( new Gson().fromJson(json, VideoMessage.class).getFirebasePath() );
    }

    public String getFirebasePath() {
        return firebasePath;
    }

    public void setFirebasePath(String firebasePath) {
        this.firebasePath = firebasePath;
    }
}
