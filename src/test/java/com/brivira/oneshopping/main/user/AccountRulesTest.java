/*
 * Checks the rules the account screens rest on: the input checks done before any request, the
 * 60-second lockout of the code button, and how UserUtils keeps the login state. The first two
 * tests drive the login and register screens through Screens helpers and toasts. The countdown
 * test moves the main looper's clock by hand, one second per step. The last test calls UserUtils
 * directly, and freshShop after each test returns to a logged-out shop.
 */
package com.brivira.oneshopping.main.user;

import static com.brivira.oneshopping.main.user.Screens.click;
import static com.brivira.oneshopping.main.user.Screens.smsCode;
import static com.brivira.oneshopping.main.user.Screens.type;
import static com.brivira.oneshopping.main.user.Screens.view;
import static com.brivira.oneshopping.main.user.Screens.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Button;

import com.brivira.oneshopping.AppHost;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.NormalLoginResponse;
import com.brivira.oneshopping.http.response.ResponseRegistPhone;
import com.brivira.oneshopping.utils.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The rules the account jobs rest on: the phone and password checks, the SMS countdown, the login state. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @After
    public void freshShop() {
        Screens.freshShop();
    }

    @Test
    public void phoneAndPasswordAreCheckedBeforeTheServerIsAsked() throws Exception {
        Activity main = Screens.loginScreen();
        Button login = (Button) view(main, R.id.btnLogin);
        type(main, R.id.etAccount, "13800138000");
        type(main, R.id.etPwd, "1");
        // A single character already enables the button, and an emptied password disables it
        // again.
        assertTrue(login.isEnabled());
        type(main, R.id.etPwd, "");
        assertFalse(login.isEnabled());
        // blanks are trimmed away before the check
        type(main, R.id.etAccount, "   ");
        type(main, R.id.etPwd, "   ");
        click(main, R.id.btnLogin);
        waitForToast("账号或密码不能为空!");
        // Ten digits, twelve digits and a letter among eleven characters are each refused as a
        // malformed account.
        for (String phone : new String[]{"1380013800", "138001380001", "1380013800a"}) {
            type(main, R.id.etAccount, phone);
            type(main, R.id.etPwd, "123456");
            click(main, R.id.btnLogin);
            waitForToast("账号格式不正确!");
        }

        // a password of 8 to 16 characters goes on to the code check (no code was sent)
        click(main, R.id.tvRegist);
        type(main, R.id.etv_account, "13900139000");
        type(main, R.id.etv_sns_code, "123456");
        // Lengths 7, 8, 16 and 17: only 8 and 16 pass the length check, and those then fail on the
        // code because none was sent for this number.
        String[] passwords = {"abc1234", "abc12345", "abcdefgh12345678", "abcdefgh12345678x"};
        String[] answers = {"密码长度应为8~16位，请检查", "验证码错误", "验证码错误", "密码长度应为8~16位，请检查"};
        for (int i = 0; i < passwords.length; i++) {
            type(main, R.id.etv_password, passwords[i]);
            click(main, R.id.btn_register);
            waitForToast(answers[i]);
        }
    }

    @Test
    public void theCodeButtonWaitsSixtySecondsAfterACodeIsSent() throws Exception {
        Activity main = Screens.loginScreen();
        // register counts with handler messages, the password reset with a CountDownTimer
        int[] screens = {R.id.tvRegist, R.id.tvForgetPwd};
        String[] phones = {"13900139000", "13800138000"};
        for (int i = 0; i < screens.length; i++) {
            click(main, screens[i]);
            type(main, R.id.etv_account, phones[i]);
            // Taken before the tap, so the elapsed time checked at the end covers the whole
            // lockout.
            long start = SystemClock.uptimeMillis();
            click(main, R.id.btn_sns_code);
            smsCode(phones[i]);
            Button button = (Button) view(main, R.id.btn_sns_code);
            // The button turns disabled once the shop has answered, so the wait runs until then.
            AppHost.waitUntil(() -> !button.isEnabled());
            // from at most 60 the label counts down (the clock may run ahead of a step, so a step
            // can take more than one second off) until the button comes back
            int left = Integer.parseInt(button.getText().toString().replace("秒后重发", ""));
            assertTrue(left <= 60);
            // The step bound caps the loop at 61 passes, so a countdown that never ends fails
            // instead of hanging.
            for (int step = 0; !button.isEnabled(); step++) {
                assertTrue(step <= 60);
                clock(1);
                String label = button.getText().toString();
                if (!button.isEnabled()) {
                    int now = Integer.parseInt(label.replace("秒后重发", ""));
                    // The label doubles as the failure message, so a failing step shows the text
                    // it read.
                    assertTrue(label, now < left && now >= 0);
                    left = now;
                }
            }
            assertEquals("获取验证码", button.getText().toString());
            // Since every step moves the looper's clock by one second, this shows the button
            // stayed locked for at least a full minute of uptime.
            assertTrue(SystemClock.uptimeMillis() - start >= 60000);
            // Back to the login screen, and idle, so the next screen is opened from there.
            main.onBackPressed();
            AppHost.idle();
        }
    }

    private static void clock(int seconds) {
        // Runs every task due on the main looper within the given seconds and moves SystemClock
        // along, which drives both the handler messages and the CountDownTimer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theTokenAloneMakesTheLoginAndLogoutKeepsTheDeviceSettings() {
        assertFalse(UserUtils.isLogin());
        assertTrue(UserUtils.noLogin());
        UserUtils.setToken("");
        assertFalse(UserUtils.isLogin());

        NormalLoginResponse login = new NormalLoginResponse();
        login.setLogin_token("t1");
        login.setNickname("小优");
        login.setPhone("13800138000");
        // Only the token decides the state; the nickname and phone in the response are kept as
        // well, and the phone is readable afterwards.
        UserUtils.normalLogin(login);
        assertTrue(UserUtils.isLogin());
        assertFalse(UserUtils.noLogin());
        assertEquals("13800138000", UserUtils.getUserPhone());

        UserUtils.setOpenId("wx-openid-1");
        UserUtils.updateAddress(7);
        UserUtils.updateMessageOpen(false);
        // Logout clears the account data but keeps the device settings set just before it: the
        // open id, the chosen address and the message switch.
        UserUtils.exitLogin();
        assertFalse(UserUtils.isLogin());
        assertTrue(UserUtils.noLogin());
        assertEquals("", UserUtils.getUserPhone());
        assertEquals("", UserUtils.getUserName());
        assertEquals("wx-openid-1", UserUtils.getOpenId());
        assertEquals(7, UserUtils.getAddressId());
        assertFalse(UserUtils.getMessageOpen());

        // sign-up and SMS login store the token; sign-up leaves the phone to the user info
        ResponseRegistPhone registered = new ResponseRegistPhone();
        registered.setLogin_token("t2");
        registered.setNickname("用户9000");
        // This response carries no phone, so the stored phone stays empty until user info fills
        // it.
        UserUtils.registerLogin(registered);
        assertTrue(UserUtils.isLogin());
        assertEquals("用户9000", UserUtils.getUserName());
        assertEquals("", UserUtils.getUserPhone());
        AuthSMSResponse sms = new AuthSMSResponse();
        sms.setLogin_token("t3");
        UserUtils.smsLogin(sms);
        assertEquals("t3", UserUtils.getToken());
    }
}
