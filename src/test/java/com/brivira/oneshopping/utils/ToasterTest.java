package com.brivira.oneshopping.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToasterTest {

    @Test
    public void theAppInitsItAndANewMessageReplacesTheText() {
        Toaster.show("网络连接异常,请检查!");
        assertEquals("网络连接异常,请检查!", ShadowToast.getTextOfLatestToast());
        Toaster.show("second");
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
