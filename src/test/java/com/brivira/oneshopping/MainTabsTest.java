/*
 * Switches the main screen's bottom bar through its four tabs and checks after each switch that
 * exactly one child of MainFragment is shown, the expected tab fragment. Each switch first waits
 * for a text that tab shows, so the check runs after the tab has loaded.
 */
package com.brivira.oneshopping;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.brivira.oneshopping.main.cart.fragment.CartFragment;
import com.brivira.oneshopping.main.classify.fragment.ClassifyFragment;
import com.brivira.oneshopping.main.home.fragment.HomeFragment;
import com.brivira.oneshopping.main.user.fragment.UserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @After
    public void stopServer() {
        AppHost.stopServer();
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        Activity main = AppHost.mainScreen();
        ViewGroup bar = main.findViewById(R.id.bottombar);
        Class<?>[] tabs = {HomeFragment.class, ClassifyFragment.class, CartFragment.class, UserFragment.class};
        // a text of each tab: the home page's and the category list's from the server
        String[] texts = {"今日限时购", "生鲜水果", "去登录", "登录/注册"};
        // Runs from the last tab to the first, so the loop ends by coming back to the home tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            bar.getChildAt(i).performClick();
            AppHost.waitForText(main, texts[i]);
            assertEquals(Collections.<Class<?>>singletonList(tabs[i]), shownTabs(main));
        }
    }

    private static List<Class<?>> shownTabs(Activity main) {
        // MainFragment is found as the fragment in fl_container; its child fragments are the tabs,
        // and hidden ones are left out.
        Fragment mainFragment = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_container);
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment tab : mainFragment.getChildFragmentManager().getFragments()) {
            if (!tab.isHidden()) {
                shown.add(tab.getClass());
            }
        }
        return shown;
    }
}
