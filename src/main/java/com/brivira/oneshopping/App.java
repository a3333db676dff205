/*
 * Keeps the running application in a static Context and sets up the utility and toast helpers when
 * the process starts.
 */
package com.brivira.oneshopping;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.brivira.oneshopping.utils.Toaster;

public class App extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the helpers start, so App.context is ready for later callers such as
        // HttpShell.url.
        context = this;
        Utils.init(this);
        Toaster.init(this);
    }
}
