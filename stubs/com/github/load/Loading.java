// Stands in for the com.github.load loading indicator (not served anywhere): one modal spinner
// dialog at a time, shown over the given context and dismissed on request.
package com.github.load;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

public class Loading {

    private static Dialog dialog;

    public static void show(Context context) {
        dismissLoading();
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window's activity is already gone
            }
        }
        dialog = null;
    }
}
