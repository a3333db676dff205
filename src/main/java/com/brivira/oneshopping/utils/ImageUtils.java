/*
 * Loads an image from a possibly null URL into an ImageView through GlideApp with a placeholder
 * resource.
 */
package com.brivira.oneshopping.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.brivira.oneshopping.R;

public class ImageUtils {

    /**
     * Uses the same resource both while loading and when the load fails.
     */
    public static void load(ImageView imageView, @Nullable String url, int placeHolderId) {
        GlideApp
                .with(imageView)
                .load(url)
                .placeholder(placeHolderId)
                .error(placeHolderId)
                .into(imageView);
    }

    public static void load(ImageView imageView, @Nullable String url) {
        // A bare null cannot become an int, so Java picks the Integer overload, which then uses
        // white.
        load(imageView, url, null);
    }

    /**
     * A null placeholder id falls back to R.color.white, and no error image is set here.
     */
    public static void load(@NonNull ImageView imageView, @Nullable String url, Integer placeHolderId) {
        if (placeHolderId != null) {
            GlideApp.with(imageView).load(url).placeholder(placeHolderId).into(imageView);
        } else {
            GlideApp.with(imageView).load(url).placeholder(R.color.white).into(imageView);
        }
    }
}
