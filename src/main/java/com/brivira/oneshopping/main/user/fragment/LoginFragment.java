/*
 * Drives the login screen: a phone-and-password form plus third-party sign-in buttons routed
 * through JShare. Text watchers on both fields keep the login button enabled only while both hold
 * text, and the button runs authLogin, which checks the input and calls Api.normalLogin. A
 * third-party button asks JShare to authorize, and the shared AuthListener then gets two
 * callbacks: an AccessTokenInfo, on which it requests the user profile, and then a UserInfo, which
 * loginApp sends to the app server. Each successful login stores the session through UserUtils,
 * posts a LoginStatusBean on the activity-scoped event bus, hides the keyboard and pops this
 * fragment.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.AccessTokenInfo;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.android.model.UserInfo;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.weibo.SinaWeibo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.NormalLoginRequest;
import com.brivira.oneshopping.http.request.OpenLoginReq;
import com.brivira.oneshopping.http.response.NormalLoginResponse;
import com.brivira.oneshopping.http.response.OpenLoginResponse;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.user.bean.LoginStatusBean;
import com.brivira.oneshopping.main.user.response.LoginInfoRes;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

/**
 * All clickable views send their clicks to onClick below; the view fields are bound in initView
 * and stay null until onCreateView has run.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    // 微信Api
    private IWXAPI api;

    ImageView iv_close;

    TextView tvRegist;

    EditText etAccount;

    /**
     * Shown only while the account field holds text; tapping it empties the account field, and the
     * account watcher then disables the login button.
     */
    ImageView iv_clear_phone;

    EditText etPwd;
    /**
     * Its selected state tracks password visibility: selected means the password is shown as plain
     * text.
     */
    ImageView iv_pwd_eye;

    Button btnLogin;

    TextView txSMSLogin;

    TextView tvForgetPwd;

    ImageView iv_qq_login;

    ImageView iv_sina_login;

    ImageView iv_wechat_login;


    /**
     * The arguments bundle is empty, so the fragment takes no inputs.
     */
    public static LoginFragment newInstance() {

        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because the watchers added below and the click handlers use the
        // views it binds.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        initView(view);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the account text alone, whatever the password holds.
                if (iv_clear_phone != null) {
                    if (s.toString().length() > 0) {
                        iv_clear_phone.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear_phone.setVisibility(View.GONE);
                    }
                }
                // s.length() counts the raw text, so an account made only of spaces still enables
                // the button; authLogin trims the text and rejects it later.
                if (s.length() > 0 && etPwd.length() > 0) {
                    enableLoginBtn();
                } else {
                    disableButton();
                }
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is re-checked on every password and account edit. The button is enabled only
                // while both the password and the account are non-empty.
                if (s.length() > 0 && etAccount.length() > 0) {
                    enableLoginBtn();
                } else {
                    disableButton();
                }
            }
        });

        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        return view;
    }

    /**
     * Binds every view by id and registers this fragment as their click listener; the three social
     * icons must be bound here because onClick dispatches on their ids.
     */
    private void initView(View view) {
        iv_qq_login = (ImageView) view.findViewById(R.id.iv_qq_login);
        iv_sina_login = (ImageView) view.findViewById(R.id.iv_sina_login);
        iv_wechat_login = (ImageView) view.findViewById(R.id.iv_wechat_login);


        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        tvRegist = (TextView) view.findViewById(R.id.tvRegist);
        etAccount = (EditText) view.findViewById(R.id.etAccount);
        iv_clear_phone = (ImageView) view.findViewById(R.id.iv_clear_phone);
        etPwd = (EditText) view.findViewById(R.id.etPwd);
        iv_pwd_eye = (ImageView) view.findViewById(R.id.iv_pwd_eye);
        btnLogin = (Button) view.findViewById(R.id.btnLogin);
        txSMSLogin = (TextView) view.findViewById(R.id.txSMSLogin);
        tvForgetPwd = (TextView) view.findViewById(R.id.tvForgetPwd);
        iv_close.setOnClickListener(this);
        tvRegist.setOnClickListener(this);
        etAccount.setOnClickListener(this);
        iv_clear_phone.setOnClickListener(this);
        iv_pwd_eye.setOnClickListener(this);
        etPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        txSMSLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        iv_wechat_login.setOnClickListener(this);
        iv_qq_login.setOnClickListener(this);
        iv_sina_login.setOnClickListener(this);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; the two edit fields are registered but have no case, so tapping
        // them does nothing here.
        switch (v.getId()) {
            case R.id.iv_close:
                pop();
                break;
            case R.id.tvRegist:
                start(RegisterFragment.newInstance());
                break;
            case R.id.tvForgetPwd:
                start(ForgetPasswordFragment.newInstance());
                break;
            case R.id.iv_clear_phone:
                etAccount.setText("");
                break;
            case R.id.iv_pwd_eye:
                // The eye is toggled first and the input type is derived from its new state:
                // unselected restores the password variation, selected shows plain text.
                iv_pwd_eye.setSelected(!iv_pwd_eye.isSelected());
                etPwd.setInputType(!iv_pwd_eye.isSelected() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
                // The cursor is put back at the end of the text after the input type changes.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.btnLogin:
                authLogin();
                break;
            case R.id.txSMSLogin:
                // pop comes first, so the SMS login screen takes this fragment's place instead of
                // stacking above it.
                pop();
                start(SMSLoginFragment.newInstance());
                break;
            case R.id.iv_wechat_login:
                // The three social buttons differ only in the platform name handed to
                // getOpenAuthorize.
                getOpenAuthorize(Wechat.Name);
                break;
            case R.id.iv_qq_login:
                getOpenAuthorize(QQ.Name);
                break;
            case R.id.iv_sina_login:
                getOpenAuthorize(SinaWeibo.Name);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by both JShare calls: authorize answers with an AccessTokenInfo and getUserInfo with
     * a UserInfo, so one listener drives the two-step flow through the instanceof checks.
     */
    private AuthListener listener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {

            if (data instanceof AccessTokenInfo) { //授权信息
                AccessTokenInfo accesstoken = (AccessTokenInfo) data;
                accesstoken.getToken();//token
                accesstoken.getExpiresIn();//token有效时间
                accesstoken.getRefeshToken();
                accesstoken.getOpenid();//第三方用户在该应用或公众号下的唯一标识
                data.getOriginData();//其他信息
                // Second step: fetch the profile with the same listener, which comes back into
                // onComplete with a UserInfo.
                getOpenUserInfo(platform.getName());
            }

            if (data instanceof UserInfo) {    //用户信息
                UserInfo userInfo = (UserInfo) data;
                String openid = userInfo.getOpenid();   //用户在该应用或公众号下的id
                String nickname = userInfo.getName();   //用户昵称
                String head_url = userInfo.getImageUrl();  //用户头像
                userInfo.getGender();   //用户性别
                data.getOriginData();
                // The openid, nickname and avatar URL go on to the app server; the platform name
                // decides app_type there.
                loginApp(openid, nickname, head_url, platform.getName());
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            // The callback may arrive off the main thread, so the toast is shown directly only on
            // the main looper and otherwise posted to the UI thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toaster.show("授权失败");
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toaster.show("授权失败");
                    }
                });
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Toaster.show("取消登录");
        }

    };

    private void getOpenAuthorize(String platform) {
        // If JShare finds the platform's client not valid, authorize is not called and nothing is
        // shown.
        if (JShareInterface.isClientValid(platform))
            JShareInterface.authorize(platform, listener);
    }

    private void getOpenUserInfo(String platform) {
        JShareInterface.getUserInfo(platform, listener);
    }

    /**
     * Sends the third-party identity through HttpShell.request0 with request code 2003. app_type
     * comes from the platform name, and any platform other than WeChat or Sina Weibo is sent as
     * qq; for example QQ.Name falls to the else branch, giving app_type qq and event i0001.
     */
    private void loginApp(final String openid, final String nickname, final String head_url, final String platform) {
        Map<String, String> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("head_url", head_url);
        params.put("openid", openid);
        if (platform.equals(Wechat.Name)) {
            TJ.onEvent(getActivity(), "i0002");
            params.put("app_type", "wx");
        } else if (platform.equals(SinaWeibo.Name)) {
            TJ.onEvent(getActivity(), "i0003");
            params.put("app_type", "sina");
        } else {
            TJ.onEvent(getActivity(), "i0001");
            params.put("app_type", "qq");
        }
        HttpShell.request0(2003, params, new HttpListener<LoginInfoRes>() {

            @Override
            public void onSuccess(LoginInfoRes loginInfoRes, int errorCode, String errorMsg) {
                // Only a non-null response logs the user in; a null one ends here with no toast
                // and no stored state.
                if (null != loginInfoRes) {
                    UserUtils.setOpenId(openid);
                    UserUtils.setPlatform(platform);
                    UserUtils.setUserImageUrl(head_url);
                    UserUtils.setUserName(nickname);
                    Toaster.show("登录成功");
                    // The server's login token is stored next to the third-party profile saved
                    // above.
                    UserUtils.setToken(loginInfoRes.getLogin_token());
                    EventBusActivityScope.getDefault(_mActivity).post(new LoginStatusBean());
                    KeyboardUtils.hideSoftInput(getActivity());
                    pop();

                    // An is_bind_phone of 0 opens the bind-phone screen with the same openid and
                    // platform, after this fragment has been popped.
                    if (loginInfoRes.getIs_bind_phone() == 0) {
                        start(BindPhoneFragment.newInstance(openid, platform));
                    }
                }
            }

        });
    }

    /**
     * Third-party login through Api.openLogin. app_type is set only for WeChat and left unset for
     * other platforms, and the session is stored from the response through UserUtils.openLogin.
     */
    private void openLogin(final String openid, final String nickname, final String headUrl, final String platform) {
        OpenLoginReq request = new OpenLoginReq();
        request.setOpenid(openid);
        request.setHead_url(headUrl);
        request.setNickname(nickname);

        if (platform.equals(Wechat.Name))
            request.setApp_type("wx");

        try {
            Api.openLogin(request, new HttpResponseListener<OpenLoginResponse>() {
                @Override
                public void onResponseSuccess(OpenLoginResponse response, Integer code, String message) throws Exception {
                    // A nonzero code or a null body shows the server message and stops before any
                    // session state changes.
                    if (code.intValue() != 0 || response == null) {
                        Toaster.show(message);
                        return;
                    }

                    Toaster.show("登录成功");
                    UserUtils.openLogin(response);
                    EventBusActivityScope.getDefault(_mActivity).post(new LoginStatusBean());
                    KeyboardUtils.hideSoftInput(getActivity());
                    pop();

                    if (response.getIs_bind_phone() == 0) {
                        start(BindPhoneFragment.newInstance(openid, platform));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fields are trimmed before the checks, so input made only of whitespace counts as empty.
     */
    private void authLogin() {

        String userName = etAccount.getText().toString().trim();
        String userPwd = etPwd.getText().toString().trim();

        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
            Toaster.show("账号或密码不能为空!");
            return;
        } else if (RegexUtils.isMobileSimple(userName)) {
            login(userName, userPwd);
        } else {
            Toaster.show("账号格式不正确!");
        }
    }

    private void login(String phone, String pwd) {
        try {
            final NormalLoginRequest request = new NormalLoginRequest();
            request.setPhone(phone);
            request.setPwd(pwd);
            Api.normalLogin(request, new HttpResponseListener<NormalLoginResponse>() {
                @Override
                public void onResponseSuccess(NormalLoginResponse response, Integer code, String message) throws Exception {
                    // The same guard as in openLogin: a nonzero code or a null body shows the
                    // message and leaves the user logged out.
                    if (code.intValue() != 0 || response == null) {
                        Toaster.show(message);
                        return;
                    }

                    TJ.onEvent(getActivity(), "i0004");
                    // The openid and platform are cleared so that an earlier third-party identity
                    // is not kept alongside the phone-login session.
                    UserUtils.setOpenId(null);
                    UserUtils.setPlatform(null);
                    Toaster.show("登录成功");
                    UserUtils.normalLogin(response);
                    EventBusActivityScope.getDefault(_mActivity).post(new LoginStatusBean());
                    KeyboardUtils.hideSoftInput(getActivity());
                    pop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enableLoginBtn() {
        btnLogin.setEnabled(true);
        // getActivity() must be non-null here; these two helpers are reached only from the text
        // watchers while the view exists.
        btnLogin.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
        btnLogin.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void disableButton() {
        btnLogin.setEnabled(false);
        btnLogin.setBackgroundColor(getActivity().getResources().getColor(R.color.disable_background));
        btnLogin.setTextColor(getActivity().getResources().getColor(R.color.gray));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard when the view goes away, since one of the edit fields may still have
        // focus.
        KeyboardUtils.hideSoftInput(_mActivity);
    }
}
