/*
 * Asks the server whether a newer build exists and shows an upgrade dialog when one does. The
 * request carries a fixed version code of 3 and the channel from AppInfoUtils. The asynchronous
 * success callback compares the returned code with that same 3. Any exception thrown while
 * building or sending the request is printed and dropped.
 */
package com.brivira.oneshopping.utils;

import android.content.Context;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.CheckUpdateReq;
import com.brivira.oneshopping.http.response.CheckUpdateResponse;
import com.brivira.oneshopping.view.widget.UpgradeInfoDialog;

public class CheckUpgradeUtils {

    public static void checkUpdate(final Context context) {
        try {
            CheckUpdateReq checkUpdateReq = new CheckUpdateReq();
            checkUpdateReq.setVersion_code(3);
            checkUpdateReq.setChannel(AppInfoUtils.getChannel(context));
            Api.checkUpdate(checkUpdateReq, new HttpResponseListener<CheckUpdateResponse>() {
                @Override
                public void onResponseSuccess(CheckUpdateResponse response, Integer retCode, String retMsg) throws Exception {
                    // The local version 3 is written both here and in the request, so both must
                    // change together; a reply with retCode 0 and version 4 opens the dialog,
                    // while version 3 does nothing.
                    if (retCode == 0 && response.getVersion_code() > 3) {
                        UpgradeInfoDialog dialog = new UpgradeInfoDialog(context, response);
                        dialog.show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
