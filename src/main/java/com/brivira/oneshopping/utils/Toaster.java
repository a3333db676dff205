/*
 * Shows short toasts through one reused Toast bound to the application context. init must run
 * first, because until then both show methods do nothing. Each later message replaces the text of
 * the existing toast rather than creating another one.
 */
package com.brivira.oneshopping.utils;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    private static Context mCtx;
    private static Toast toast;

    public static void init(Context ctx){
        mCtx=ctx.getApplicationContext();
    }

    /**
     * Here msg is a string resource id, which is resolved through the stored context.
     */
    public static final void show(int msg) {
        if (mCtx != null) {
            if (toast == null) {
                toast = Toast.makeText(mCtx, mCtx.getString(msg), Toast.LENGTH_SHORT);
            } else toast.setText(mCtx.getString(msg));
            toast.show();
        }
    }

    public static final void show(String msg) {
        if (mCtx != null) {
            if (toast == null) {
                toast = Toast.makeText(mCtx, msg, Toast.LENGTH_SHORT);
            } else toast.setText(msg);
            toast.show();
        }
    }

}
