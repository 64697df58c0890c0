/*
 * Glide request manager whose builder-returning methods hand out GlideRequest objects instead of
 * plain RequestBuilder ones. Within this class, as(Class) is the one place a GlideRequest is
 * constructed. The asX, download and load overrides call the superclass, which reaches as(Class)
 * internally, and then only cast the result. The default-options and listener methods likewise
 * cast the manager the superclass returns, so calls can chain on GlideRequests.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.talretia.clmchat.Core.GlideRequest;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * Passes all four arguments straight to RequestManager, which keeps the glide and context
     * fields that as(Class) reads.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        // The superclass returns this same manager, so the cast holds and the call stays
        // chainable.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public  GlideRequests addDefaultRequestListener(
            RequestListener requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public  RequestBuilder as(@NonNull Class resourceClass) {
        // Builds the GlideRequest from this manager's inherited glide and context fields; every
        // cast below relies on the superclass routing its builders through here.
        return new GlideRequest(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asBitmap() {
        // RequestManager.asBitmap starts from as(Bitmap.class) and then applies bitmap decoding
        // options, so the object is the GlideRequest built above.
        return (GlideRequest) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asFile() {
        return (GlideRequest) super.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asGif() {
        return (GlideRequest) super.asGif();
    }

    @Override
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder download(@Nullable Object model) {
        // download goes through downloadOnly, which in turn starts from as(File.class), so the
        // cast holds.
        return (GlideRequest) super.download(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder downloadOnly() {
        return (GlideRequest) super.downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    /**
     * Keeps stored options as GlideOptions: foreign options are copied onto a fresh
     * GlideOptions instead of stored as given.
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    /**
     * Not an override: it takes the same path as load(Object), but is typed as
     * GlideRequest<Drawable> so callers need no cast of their own.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Object url) {
        return (GlideRequest) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer integer) {
        return (GlideRequest) super.load(integer);
    }

    /**
     * Stays deprecated to match the superclass method it overrides.
     */
    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder load(@Nullable URL url) {
        return (GlideRequest) super.load(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable byte[] bytes) {
        return (GlideRequest) super.load(bytes);
    }

    /**
     * Catch-all for models that none of the typed overloads match; the superclass starts from
     * asDrawable, so the result is again a GlideRequest.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object object) {
        return (GlideRequest) super.load(object);
    }
}
