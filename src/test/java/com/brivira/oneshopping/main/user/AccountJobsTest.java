/*
 * Walks through account flows end to end on the running app: registering, password and SMS login,
 * password reset, logout, WeChat and QQ login with phone binding, and changing a bound phone. Each
 * test starts from the login screen or a logged-in main screen through Screens and AppHost. It
 * types into fields, taps buttons, reads the code the shop sent with smsCode, and waits for
 * toasts, texts or the fragment on top. Most flows first try a wrong code and expect it refused
 * before the right one goes through. The After method resets the shop so the next test starts
 * logged out again.
 */
package com.brivira.oneshopping.main.user;

import static com.brivira.oneshopping.main.user.Screens.click;
import static com.brivira.oneshopping.main.user.Screens.smsCode;
import static com.brivira.oneshopping.main.user.Screens.tab;
import static com.brivira.oneshopping.main.user.Screens.top;
import static com.brivira.oneshopping.main.user.Screens.type;
import static com.brivira.oneshopping.main.user.Screens.view;
import static com.brivira.oneshopping.main.user.Screens.waitForToast;
import static com.brivira.oneshopping.main.user.Screens.waitForTop;
import static com.brivira.oneshopping.main.user.Screens.wrong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brivira.oneshopping.AppHost;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.user.activity.BindPhoneActivity;
import com.brivira.oneshopping.main.user.activity.ModifyPhoneActivity;
import com.brivira.oneshopping.main.user.fragment.BindPhoneFragment;
import com.brivira.oneshopping.main.user.fragment.ForgetPasswordFragment;
import com.brivira.oneshopping.main.user.fragment.LoginFragment;
import com.brivira.oneshopping.main.user.fragment.ModifyPhoneFragment;
import com.brivira.oneshopping.main.user.fragment.SMSLoginFragment;
import com.brivira.oneshopping.main.user.fragment.ValidatePhoneFragment;
import com.brivira.oneshopping.ui.MainFragment;
import com.brivira.oneshopping.utils.UserUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, the logins, logout and the phone of an account, from the "me" tab as a new user goes. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @After
    public void freshShop() {
        // Runs after every test, so a user registered or a phone bound here never reaches the next
        // test.
        Screens.freshShop();
    }

    @Test
    public void registeringLogsTheNewUserInOnTheOtherTabs() throws Exception {
        Activity main = Screens.loginScreen();
        click(main, R.id.tvRegist);
        type(main, R.id.etv_account, "13900139000");
        click(main, R.id.btn_sns_code);
        // The code is read only after the send button is tapped, since the shop has none for this
        // phone before that.
        String code = smsCode("13900139000");
        type(main, R.id.etv_sns_code, wrong(code));
        type(main, R.id.etv_password, "abc12345");
        click(main, R.id.btn_register);
        waitForToast("验证码错误");
        type(main, R.id.etv_sns_code, code);
        click(main, R.id.btn_register);
        waitForToast("注册成功");
        // back on the login screen it was opened from
        waitForTop(main, LoginFragment.class);
        // Closing the login screen returns to the "me" tab, whose expected name ends with the last
        // four digits of 13900139000.
        click(main, R.id.iv_close);
        AppHost.waitForText(main, "用户9000");
        tab(main, 2);
        // The other tab must drop its prompt to log in, so the login has reached beyond the tab it
        // was done on.
        AppHost.waitUntil(() -> AppHost.find(main.getWindow().getDecorView(), "去登录") == null);
    }

    @Test
    public void passwordLoginSmsLoginPasswordResetAndLogout() throws Exception {
        Activity main = Screens.loginScreen();
        type(main, R.id.etAccount, "13800138000");
        type(main, R.id.etPwd, "654321");
        click(main, R.id.btnLogin);
        waitForToast("账号或密码错误");
        type(main, R.id.etPwd, "123456");
        click(main, R.id.btnLogin);
        waitForToast("登录成功");
        // The account's balance appears once the head reloads after login.
        AppHost.waitForText(main, "¥500.00");
        logout(main);

        click(main, R.id.ll_not_login);
        click(main, R.id.txSMSLogin);
        waitForTop(main, SMSLoginFragment.class);
        type(main, R.id.etv_account, "13800138000");
        click(main, R.id.btn_sns_code);
        String code = smsCode("13800138000");
        type(main, R.id.etv_sns_code, wrong(code));
        click(main, R.id.btn_login);
        waitForToast("验证码错误");
        type(main, R.id.etv_sns_code, code);
        click(main, R.id.btn_login);
        AppHost.waitForText(main, "¥500.00");
        logout(main);

        click(main, R.id.ll_not_login);
        click(main, R.id.tvForgetPwd);
        waitForTop(main, ForgetPasswordFragment.class);
        type(main, R.id.etv_account, "13800138000");
        click(main, R.id.btn_sns_code);
        type(main, R.id.etv_sns_code, smsCode("13800138000"));
        type(main, R.id.etv_password, "newpass88");
        click(main, R.id.btn_confirm);
        waitForToast("密码重置成功");
        waitForTop(main, LoginFragment.class);
        // the password first, then the account
        type(main, R.id.etAccount, "");
        type(main, R.id.etPwd, "newpass88");
        type(main, R.id.etAccount, "13800138000");
        assertTrue(view(main, R.id.btnLogin).isEnabled());
        click(main, R.id.btnLogin);
        AppHost.waitForText(main, "小优");
    }

    private static void logout(Activity main) {
        // Logs out through the settings screen and waits for the "me" tab head to show the login
        // prompt again.
        click(main, R.id.iv_setting);
        click(main, R.id.btn_logout);
        AppHost.waitForText(main, "登录/注册");
        assertFalse(UserUtils.isLogin());
        // the head no longer shows the balance of the user who left
        assertEquals("¥0.00", Screens.text(main, R.id.tv_balance));
    }

    /**
     * The platform clients (stand-ins) sign their own users in; one without a phone is offered the
     * binding, and the bound phone then logs in to the same account.
     */
    @Test
    public void thirdPartyLoginBindsAPhoneThatLaterLoginsReach() throws Exception {
        Activity main = Screens.loginScreen();
        click(main, R.id.iv_wechat_login);
        waitForTop(main, BindPhoneFragment.class);
        // The platform login already counts as logged in while the binding screen is still open.
        assertTrue(UserUtils.isLogin());
        type(main, R.id.etv_account, "13800138000");
        // the shop's answer comes after the screen is left
        ShadowToast.reset();
        // 13800138000 already belongs to the password-login account, so the shop refuses to bind
        // it; the back tap follows with no idling in between.
        view(main, R.id.btn_sns_code).performClick();
        view(main, R.id.rlBack).performClick();
        waitForToast("该手机号已被绑定");
        // Leaving the binding screen keeps the WeChat user logged in under its own name.
        AppHost.waitForText(main, "微信用户");

        click(main, R.id.iv_user_icon);
        Activity profile = AppHost.next(main);
        AppHost.waitForText(profile, "微信用户");
        // A user with no phone gets the bind screen from the profile, not the change-phone one.
        profile.findViewById(R.id.rel_phone).performClick();
        Activity bind = AppHost.next(profile);
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.etv_account, "13700137000");
        click(bind, R.id.btn_sns_code);
        String code = smsCode("13700137000");
        type(bind, R.id.etv_sns_code, wrong(code));
        click(bind, R.id.btn_confirm);
        waitForToast("验证码错误");
        type(bind, R.id.etv_sns_code, code);
        click(bind, R.id.btn_confirm);
        waitForToast("绑定成功");
        // A successful bind closes the bind screen, and the profile then shows the new number.
        assertTrue(bind.isFinishing());
        AppHost.waitForText(profile, "13700137000");
        logout(main);

        // the bound phone reaches the WeChat user's account; QQ signs in a user of its own
        click(main, R.id.ll_not_login);
        click(main, R.id.txSMSLogin);
        type(main, R.id.etv_account, "13700137000");
        click(main, R.id.btn_sns_code);
        type(main, R.id.etv_sns_code, smsCode("13700137000"));
        click(main, R.id.btn_login);
        AppHost.waitForText(main, "微信用户");
        logout(main);
        click(main, R.id.ll_not_login);
        click(main, R.id.txSMSLogin);
        waitForTop(main, SMSLoginFragment.class);
        // QQ login is started from the SMS login screen; it is offered binding just like WeChat,
        // and backing out keeps its own user logged in.
        click(main, R.id.iv_qq_login);
        waitForTop(main, BindPhoneFragment.class);
        click(main, R.id.rlBack);
        AppHost.waitForText(main, "QQ用户");
        // WeChat again: the same account, its phone bound, so no binding is offered
        logout(main);
        click(main, R.id.ll_not_login);
        click(main, R.id.iv_wechat_login);
        AppHost.waitForText(main, "微信用户");
        // Only the main fragment is on top, so no binding screen was pushed this time.
        assertEquals(MainFragment.class, top(main).getClass());
    }

    @Test
    public void changingThePhoneChecksTheOwnOneFirst() throws Exception {
        // Starts logged in as the account whose phone 13800138000 is already bound.
        Activity main = AppHost.login();
        click(main, R.id.iv_user_icon);
        Activity profile = AppHost.next(main);
        AppHost.waitForText(profile, "13800138000");
        profile.findViewById(R.id.rel_phone).performClick();
        Activity change = AppHost.next(profile);
        assertTrue(change instanceof ModifyPhoneActivity);
        waitForTop(change, ValidatePhoneFragment.class);
        // The own phone is filled in for the first step, so only the code has to be entered.
        assertEquals("13800138000", Screens.text(change, R.id.etv_account));
        click(change, R.id.btn_sns_code);
        String code = smsCode("13800138000");
        type(change, R.id.etv_sns_code, wrong(code));
        click(change, R.id.btn_confirm);
        waitForToast("验证码错误");
        type(change, R.id.etv_sns_code, code);
        click(change, R.id.btn_confirm);
        // Only a correct code for the current phone moves on to entering the new one.
        waitForTop(change, ModifyPhoneFragment.class);

        type(change, R.id.etv_account, "13900139001");
        click(change, R.id.btn_sns_code);
        type(change, R.id.etv_sns_code, smsCode("13900139001"));
        click(change, R.id.btn_confirm);
        waitForToast("手机号修改成功");
        assertTrue(change.isFinishing());
        AppHost.waitForText(profile, "13900139001");
        // The stored phone follows the change as well, not just the profile label.
        assertEquals("13900139001", UserUtils.getUserPhone());
    }
}
