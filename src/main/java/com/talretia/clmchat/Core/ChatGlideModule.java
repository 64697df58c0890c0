/*
 * Adds a Glide loader that turns a Firebase StorageReference into an InputStream. The object is
 * downloaded into a temp file on Glide's worker thread. That file is opened and handed to Glide,
 * and the stream is closed and the file deleted in cleanup. Cached results are keyed by the
 * reference's path alone.
 */
package com.talretia.clmchat.Core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The app's Glide module: Glide hands out {@link app.glide.GlideRequests} for it. It also
 * teaches Glide to load a Storage {@link StorageReference} (ImagensViewHolder shows pictures of
 * the chat that way).
 */
@GlideModule
public final class ChatGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append puts this loader after any loaders already registered for StorageReference.
        registry.append(StorageReference.class, InputStream.class, new ModelLoaderFactory<StorageReference, InputStream>() {
            @NonNull
            @Override
            public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // Each build returns a new loader, and the loader holds no state between calls.
                return new StorageLoader();
            }

            @Override
            public void teardown() {
            }
        });
    }

    /** Opens the stored object: it is copied to a temp file first, on Glide's loading thread. */
    public static class StorageLoader implements ModelLoader<StorageReference, InputStream> {

        @Override
        public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width, int height, @NonNull Options options) {
            // Two references with the same path share a cache entry, even if the stored object
            // changes.
            return new LoadData<>(new ObjectKey(reference.getPath()), new DataFetcher<InputStream>() {
                File file;
                InputStream stream;

                @Override
                public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                    try {
                        file = File.createTempFile("storage", null);
                        // Blocks until the download finishes; Tasks.await must not be called on
                        // the main thread.
                        Tasks.await(reference.getFile(file));
                        stream = new FileInputStream(file);
                        callback.onDataReady(stream);
                    } catch (Exception e) {
                        // Any failure, including an interrupted wait, is reported to Glide instead
                        // of being thrown.
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void cleanup() {
                    try {
                        // Both fields may still be null if loadData failed early, hence the
                        // checks.
                        if (stream != null) stream.close();
                    } catch (IOException ignored) {
                    }
                    if (file != null) file.delete();
                }

                @Override
                public void cancel() {
                }

                @NonNull
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @NonNull
                @Override
                public DataSource getDataSource() {
                    return DataSource.REMOTE;
                }
            });
        }

        @Override
        public boolean handles(@NonNull StorageReference reference) {
            // Accepts every reference, so this loader is tried for all StorageReference models.
            return true;
        }
    }
}
