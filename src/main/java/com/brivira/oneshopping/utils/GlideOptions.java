package com.brivira.oneshopping.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests stores. MyAppGlideModule adds no option extensions, so it is a
 * plain RequestOptions.
 */
public final class GlideOptions extends RequestOptions {
}
