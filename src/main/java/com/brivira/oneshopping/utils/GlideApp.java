/*
 * Static helpers that hand back Glide's request managers typed as GlideRequests.
 */
package com.brivira.oneshopping.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point for loads that want GlideRequests. Glide builds its request managers through the
 * factory in com.bumptech.glide.GeneratedAppGlideModuleImpl, so the casts hold.
 */
public final class GlideApp {

    /**
     * No instances; callers use only the static with methods.
     */
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide.with(view) ties the load to the nearest fragment or activity that holds the view.
        return (GlideRequests) Glide.with(view);
    }
}
