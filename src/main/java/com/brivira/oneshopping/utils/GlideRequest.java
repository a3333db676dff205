/*
 * Each setter writes into the builder's own options and returns this. The package-private
 * constructor leaves construction to code in this package.
 */
package com.brivira.oneshopping.utils;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A RequestBuilder with the option methods the app chains after load(), returning this type so
 * into() can follow.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // The option is set on getMutableOptions() and the result stored back, so a later into()
        // uses it. The placeholder shows while the load runs.
        requestOptions = getMutableOptions().placeholder(resourceId);
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        // Same pattern for the drawable shown when the load fails.
        requestOptions = getMutableOptions().error(resourceId);
        return this;
    }
}
