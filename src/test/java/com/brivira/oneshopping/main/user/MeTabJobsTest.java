/*
 * Exercises the "me" tab and the pages behind it on the running app: where each entry leads when
 * logged out and logged in, the head's balance and order badges, editing the profile, and the
 * settings switches. It also covers cache clearing, the version label, logout, the
 * customer-service page and the share dialog. Activities a tap starts are checked through the
 * intent Robolectric records, while fragments are checked on top of the main screen and popped
 * with back. Each test starts from AppHost, logged in or not, and freshShop resets the shop
 * afterwards.
 */
package com.brivira.oneshopping.main.user;

import static com.brivira.oneshopping.main.user.Screens.click;
import static com.brivira.oneshopping.main.user.Screens.tab;
import static com.brivira.oneshopping.main.user.Screens.text;
import static com.brivira.oneshopping.main.user.Screens.top;
import static com.brivira.oneshopping.main.user.Screens.view;
import static com.brivira.oneshopping.main.user.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.brivira.oneshopping.AppHost;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.order.activity.OrderListActivity;
import com.brivira.oneshopping.main.user.activity.MyPurchaseActivity;
import com.brivira.oneshopping.main.user.activity.SettingUserInfoActivity;
import com.brivira.oneshopping.main.user.fragment.AddressListFragment;
import com.brivira.oneshopping.main.user.fragment.CollectionFragment;
import com.brivira.oneshopping.main.user.fragment.ContactServiceFragment;
import com.brivira.oneshopping.main.user.fragment.CouponListFragment;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.main.user.fragment.MessageListFragment;
import com.brivira.oneshopping.main.user.fragment.SettingFragment;
import com.brivira.oneshopping.utils.UserUtils;
import com.brivira.oneshopping.view.widget.ShareDialog;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

/** The "me" tab: its head and entries, the profile, the settings, customer service and sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {

    /**
     * The tab's tappable entries, in the order the logged-in check pairs them with their targets;
     * the last one, share, has no target there and is tested on its own.
     */
    private static final int[] ENTRIES = {R.id.iv_msg, R.id.iv_setting, R.id.tv_balance,
            R.id.ll_all_orders, R.id.rel_wait_pay, R.id.rel_wait_send, R.id.rel_wait_take, R.id.rel_wait_evaluation,
            R.id.rel_wait_exchange, R.id.ll_wallet, R.id.ll_coupon, R.id.ll_collection, R.id.ll_address,
            R.id.ll_service, R.id.ll_share};

    @After
    public void freshShop() {
        Screens.freshShop();
    }

    @Test
    public void theHeadShowsTheUserAndEachEntryOpensItsPageOrTheLogin() throws Exception {
        Activity main = AppHost.mainScreen();
        tab(main, 3);
        click(main, R.id.ll_not_login);
        // Logged out, the head opens the login screen instead of the profile.
        assertEquals(LoginFragment.class, top(main).getClass());
        main.onBackPressed();
        AppHost.idle();
        // Every entry, share included, sends a logged-out user to login first; back and idle
        // return to the tab before the next tap.
        for (int entry : ENTRIES) {
            click(main, entry);
            assertEquals(LoginFragment.class, top(main).getClass());
            main.onBackPressed();
            AppHost.idle();
        }

        main = AppHost.login();
        AppHost.waitForText(main, "小优");
        // The head shows the account's balance with two decimals.
        assertEquals("¥500.00", text(main, R.id.tv_balance));
        // orders to pay, to send, to receive, to evaluate
        int[] badges = {R.id.tv_wait_pay_count, R.id.tv_wait_send_count, R.id.tv_wait_receive_count, R.id.tv_wait_evaluate_count};
        String[] counts = {"1", "1", "1", "2"};
        for (int i = 0; i < badges.length; i++) {
            assertEquals(counts[i], text(main, badges[i]));
        }
        // The exchange badge stays hidden while the other four show their counts.
        assertFalse(main.findViewById(R.id.tv_wait_exchange_count).isShown());

        // Clears the recorded intents so the next one read belongs to this tap.
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.iv_user_icon);
        assertEquals(SettingUserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // One target per entry in ENTRIES: a fragment or activity class, or an order-list tab
        // index 1 to 4 for the four order states. The exchange entry and customer service both
        // open the service page, and the balance and the wallet both open the purchase activity.
        Object[] opens = {MessageListFragment.class, SettingFragment.class,
                MyPurchaseActivity.class, OrderListActivity.class, 1, 2, 3, 4, ContactServiceFragment.class,
                MyPurchaseActivity.class, CouponListFragment.class, CollectionFragment.class,
                AddressListFragment.class, ContactServiceFragment.class};
        for (int i = 0; i < opens.length; i++) {
            shadowOf(main).clearNextStartedActivities();
            click(main, ENTRIES[i]);
            if (opens[i] instanceof Integer) {
                // an order list on the tab of that state
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(OrderListActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(opens[i], intent.getIntExtra("tab_index", 0));
            } else if (Activity.class.isAssignableFrom((Class<?>) opens[i])) {
                assertEquals(((Class<?>) opens[i]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            } else {
                assertEquals(opens[i], top(main).getClass());
                main.onBackPressed();
                AppHost.idle();
            }
        }
    }

    @Test
    public void theProfileSavesNicknameAndGender() throws Exception {
        Activity main = AppHost.login();
        // the gender shown when the profile is opened, then changed to the next one and saved
        String[] genders = {"男", "女", "男"};
        for (int i = 0; i < genders.length; i++) {
            click(main, R.id.iv_user_icon);
            Activity profile = AppHost.next(main);
            // After the first round the saved nickname must appear in each reopened profile.
            AppHost.waitForText(profile, i == 0 ? "小优" : "小优优");
            assertEquals(genders[i], text(profile, R.id.tv_gender));
            // The last round only checks that the previous save took; nothing more is changed.
            if (i == genders.length - 1) {
                break;
            }
            if (i == 0) {
                profile.findViewById(R.id.rel_user_nick).performClick();
                // The nickname editor is started for a result; Robolectric records the request
                // without launching it, so the test starts it itself and passes its result back to
                // the profile.
                Intent asked = shadowOf(profile).getNextStartedActivityForResult().intent;
                Activity nick = AppHost.start(asked);
                AppHost.waitForText(nick, "昵称");
                Screens.type(nick, R.id.etv_input, "小优优");
                click(nick, R.id.btn_confirm);
                assertTrue(nick.isFinishing());
                shadowOf(profile).receiveResult(asked, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
            }
            click(profile, R.id.rel_gender);
            // Picks the next gender in the list from the chooser the tap opened.
            Screens.pick(genders[i + 1]);
            click(profile, R.id.btn_save);
            waitForToast("修改成功");
            // Saving closes the profile, so each round opens a fresh one from the tab.
            assertTrue(profile.isFinishing());
        }
    }

    @Test
    public void settingsSwitchPushClearTheCacheShowTheVersionAndLogOut() throws Exception {
        // Glide is kept from an earlier test's app otherwise, with that app's cache folder
        Glide.tearDown();
        Activity main = AppHost.login();
        // A 2048-byte file is written into Glide's photo cache so the cache size in settings
        // cannot read "0B".
        File cache = Glide.getPhotoCacheDir(main);
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture"))) {
            out.write(new byte[2048]);
        }
        click(main, R.id.iv_setting);
        String version = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
        // The version label is "V" followed by the package's versionName.
        assertEquals("V" + version, text(main, R.id.tv_version));

        CheckBox push = (CheckBox) view(main, R.id.cb_message_setting);
        // Push starts switched on; each toggle updates both the stored switch and JPush's stopped
        // state.
        assertTrue(push.isChecked());
        click(main, R.id.cb_message_setting);
        waitForToast("已关闭消息推送");
        assertFalse(UserUtils.getMessageOpen());
        assertTrue(JPushInterface.isPushStopped(main));
        click(main, R.id.cb_message_setting);
        waitForToast("已开启消息推送");
        assertTrue(UserUtils.getMessageOpen());
        assertFalse(JPushInterface.isPushStopped(main));

        String before = text(main, R.id.tv_cache_size);
        assertNotEquals("0B", before);
        // leaving the settings before the cache is cleared
        ShadowToast.reset();
        // Tapping and leaving at once checks that clearing still finishes and shows its toast
        // after settings is closed.
        view(main, R.id.rel_clear_cahce).performClick();
        main.onBackPressed();
        waitForToast("缓存已清理.");
        // images the main screen is still loading may be cached again meanwhile
        assertFalse(new File(cache, "picture").exists());
        click(main, R.id.iv_setting);
        // The label only has to differ from before, not read zero, for the reason given above.
        assertNotEquals(before, text(main, R.id.tv_cache_size));

        click(main, R.id.btn_logout);
        AppHost.waitForText(main, "登录/注册");
        assertFalse(UserUtils.isLogin());
    }

    @Test
    public void customerServiceAndSharingTheApp() throws Exception {
        Activity main = AppHost.login();
        click(main, R.id.ll_service);
        AppHost.waitForText(main, "扫描二维码，联系客服");
        main.onBackPressed();
        AppHost.idle();

        // each tap asks the server for the share text and shows the dialog; a platform shares it
        for (int platform : new int[]{R.id.ll_share_qq, R.id.ll_share_wx}) {
            click(main, R.id.ll_share);
            // Both checks are needed: the latest dialog must be the share dialog, and it must
            // already be showing once the server has answered.
            AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog share = ShadowDialog.getLatestDialog();
            assertNotNull(AppHost.find(share.getWindow().getDecorView(), "分享到"));
            share.findViewById(platform).performClick();
            // Choosing a platform closes the dialog and ends with the success toast.
            AppHost.waitUntil(() -> !share.isShowing());
            waitForToast("分享成功");
        }
    }
}
