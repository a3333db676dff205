/*
 * Launches the app twice through AppHost and checks the activity that follows the splash each
 * time: WellcomeUI on the first start and MainActivity on the second, so the second launch depends
 * on what the first one left behind.
 */
package com.brivira.oneshopping;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivira.oneshopping.main.user.activity.WellcomeUI;
import com.brivira.oneshopping.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @After
    public void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void theFirstStartShowsTheGuideAndTheNextOneDoesNot() throws Exception {
        assertTrue(AppHost.leaveSplash(AppHost.launch()) instanceof WellcomeUI);
        Activity next = AppHost.leaveSplash(AppHost.launch());
        assertTrue(next instanceof MainActivity);
    }
}
