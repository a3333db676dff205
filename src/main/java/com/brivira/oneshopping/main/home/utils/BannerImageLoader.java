/*
 * Loads each banner slide by treating the path object as a String URL and passing it to the app's
 * ImageUtils helper.
 */
package com.brivira.oneshopping.main.home.utils;

import android.content.Context;
import android.widget.ImageView;

import com.brivira.oneshopping.utils.ImageUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.load(imageView, (String) path);
    }
}
