package com.brivira.oneshopping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Narrows RequestManager's return types to GlideRequest and GlideRequests, so chained calls keep
 * the custom option methods.
 */
public class GlideRequests extends RequestManager {
    /**
     * This constructor should be the same as that of the super-class.
     */
    public GlideRequests(@NonNull Glide glide,
                         @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * This method allow to create custom options for RequestBuilder
     *
     * @param resourceClass the type of resource to be downloaded.
     * @param <ResourceType> any resource type
     * @return builder of type RequestBuilder that use RequestOptions
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder comes from here. The base asBitmap, asGif, asDrawable and asFile
        // route through as(), which is why the casts below hold.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param requestOptions the options to apply to every load.
     * @return this request manager.
     */
    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The cast holds because the base method returns this instance.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param defaultOptions the options to apply to every load.
     * @return this request manager.
     */
    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(
            @NonNull RequestOptions defaultOptions) {
        // The cast holds because the base method returns this instance. Options passed here go
        // through setRequestOptions below and are wrapped there.
        return (GlideRequests) super.setDefaultRequestOptions(defaultOptions);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @return a request builder to load a {@link Bitmap}.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // The object was built by the overridden as(), so the cast holds.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @return a request builder for loading a {@link GifDrawable}.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @return a request builder for loading a {@link Drawable}.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param bitmap The bitmap to use as the model.
     * @return a new request builder to load the given {@link Bitmap}.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload goes through asDrawable(), so each returns a GlideRequest of
        // Drawable.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param drawable The drawable to use as the model.
     * @return a new request builder to load the given {@link Drawable}.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param string A string to use as the model.
     * @return a new request builder to load the given {@link String}.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param uri A Uri to use as the model.
     * @return a new request builder to load the given {@link Uri}.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param file A file to use as the model.
     * @return a new request builder to load the given {@link File}.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param resourceId The id to use as the model.
     * @return a new request builder to load the given {@link Integer} resource id.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param url The url to use as the model.
     * @return a new request builder to load the given {@link URL}.
     */
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Kept for the deprecated base overload and, unlike the others, not marked NonNull.
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param byteArray A byte-array to be used as the model.
     * @return a new request builder to load the given byte array.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] byteArray) {
        return (GlideRequest<Drawable>) super.load(byteArray);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param model The model representing the resource.
     * @return a new request builder to load the given model.
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        // Catch-all for model types without their own overload; types follow the base class's
        // handling.
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @return a new request builder for downloading a file to cache.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> downloadOnly() {
        // The cast holds because the builder is created through the overridden as().
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @param model The model representing the resource you want to download
     * @return a new request builder for downloading ONLY a file to cache.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Like downloadOnly, but the model is fixed at creation.
        return (GlideRequest<File>) super.download(model);
    }

    /**
     * This methods override parent method and add the type of RequestBuilder
     * for auto-complete
     *
     * @return a new request builder to load a file.
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> asFile() {
        // The cast holds because the builder is created through the overridden as().
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Stores the given options, wrapping them in {@link GlideOptions} when they are not already.
     *
     * @param toApply The RequestOptions to apply.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toApply) {
        // Options already of the custom type are stored as they are.
        if (toApply instanceof GlideOptions) {
            super.setRequestOptions(toApply);
        } else {
            // Copies plain RequestOptions onto a new GlideOptions, so stored options are always
            // the custom type.
            super.setRequestOptions(new GlideOptions().apply(toApply));
        }
    }
}
