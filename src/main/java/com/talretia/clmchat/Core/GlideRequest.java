/*
 * Request builder subclass of Glide's RequestBuilder that adds nothing and only passes its
 * constructor arguments up.
 */
package com.talretia.clmchat.Core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The app's request builder type, handed out by {@link app.glide.GlideRequests}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
