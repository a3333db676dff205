// Stands in for the kevin.util.tools helpers (a local library, not served): a centred toast and
// dp to px.
package com.kevin.util.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class KevinPhoneTools {

    private static KevinPhoneTools instance;

    public static synchronized KevinPhoneTools GetInstance() {
        if (instance == null) instance = new KevinPhoneTools();
        return instance;
    }

    public void ShowCenterToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
