/*
 * Starts the app through AppHost up to its main screen and checks the stored session and a home
 * text filled from the server. It then prints the texts of the main window and of each showing
 * dialog that has any, and the path of a screenshot.
 */
package com.brivira.oneshopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.blankj.utilcode.util.SPUtils;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.ui.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the shop stand-in, then the app from its launcher activity to the main
 * screen; prints what the screen shows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @After
    public void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void startsThroughTheSessionToTheMainScreen() throws Exception {
        Activity main = AppHost.mainScreen();
        assertTrue(main instanceof MainActivity);
        // the session of action 1000 is kept for every later request
        assertEquals(32, SPUtils.getInstance(Constant.SP_YIHAOCANG).getString(Constant.SP_SESSION).length());
        // the home tab shows the server's categories
        AppHost.waitForText(main, "今日限时购");

        System.out.println("Main screen: " + AppHost.texts(main.getWindow().getDecorView()));
        // ShadowDialog lists dialogs shown at any time, so a dialog is printed only while it is
        // still showing and only if it has text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = AppHost.texts(dialog.getWindow().getDecorView());
            if (dialog.isShowing() && !texts.isEmpty()) {
                System.out.println("Dialog over it: " + texts);
            }
        }
        // AppHost writes the screenshot under the given name; only the absolute path of the
        // returned file is printed.
        System.out.println("Screenshot: " + AppHost.screenshot(main, "start").getAbsolutePath());
    }
}
