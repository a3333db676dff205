/*
 * Signs the user in either with a phone number plus an SMS code or through WeChat, QQ or Sina
 * Weibo authorization. initView binds the views and sends every click to onClick, which dispatches
 * to the request methods. Text watchers show the clear icon and switch the login button on and
 * off. Requesting a code starts a countdown driven by waitHandler re-posting to itself once a
 * second, and onDestroyView cancels it. Third-party login is a chain: authorize hands a token to
 * listener, listener asks for user info, and the user-info result goes to loginApp; every
 * successful login posts a LoginStatusBean on the activity-scoped event bus and pops this
 * fragment.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AuthSMSRequest;
import com.brivira.oneshopping.http.request.OpenLoginReq;
import com.brivira.oneshopping.http.request.SMSRequest;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.EmptyResponse;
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
 * 手机验证码登录
 */
public class SMSLoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * View references assigned in initView, so any code reading them must run after onCreateView
     * has inflated the layout.
     */
    public ImageView ivClose, ivClearPhone,iv_wechat_login,iv_qq_login,iv_sina_login;
    public TextView tvRegister,tv_password_login;
    public EditText etvAccount, etvSnsCode;
    public Button btnSnsCode, btnLogin;
    public View dividerAccount, dividerCode;
    private IWXAPI api;

    /**
     * The arguments Bundle is empty; this screen takes no parameters.
     */
    public static SMSLoginFragment newInstance() {
        Bundle args = new Bundle();
        SMSLoginFragment fragment = new SMSLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against a container.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sms_login, null);
        initView(root);
        // initView has to run first because both watchers and the click routing use the views it
        // assigns.
        etvAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the phone field holds at least one character.
                ivClearPhone.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etvSnsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This watcher sits on the code field but also checks the phone field, so the
                // button is enabled only when both are non-empty; it is re-evaluated only when the
                // code text changes.
                if (editable.length() > 0 && etvAccount.length() > 0) {
                    btnLogin.setEnabled(true);
                    btnLogin.setTextColor(getResources().getColor(R.color.white));
                    btnLogin.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setTextColor(getResources().getColor(R.color.disable_background));
                    btnLogin.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        });

        // The WeChat API object is created and registered with the app id in onCreateView, before
        // any click can start authorization.
        api = WXAPIFactory.createWXAPI(getActivity(),"YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        return root;
    }

    private void initView(View root) {
        ivClose = (ImageView) root.findViewById(R.id.iv_close);
        tvRegister = (TextView) root.findViewById(R.id.tv_register);
        etvAccount = (EditText) root.findViewById(R.id.etv_account);
        ivClearPhone = (ImageView) root.findViewById(R.id.iv_clear_phone);
        etvSnsCode = (EditText) root.findViewById(R.id.etv_sns_code);
        btnSnsCode = (Button) root.findViewById(R.id.btn_sns_code);
        btnLogin = (Button) root.findViewById(R.id.btn_login);
        dividerAccount = root.findViewById(R.id.divider_account);
        dividerCode = root.findViewById(R.id.divider_code);
        tv_password_login= (TextView) root.findViewById(R.id.tv_password_login);
        iv_wechat_login= (ImageView) root.findViewById(R.id.iv_wechat_login);
        iv_qq_login= (ImageView) root.findViewById(R.id.iv_qq_login);
        iv_sina_login= (ImageView) root.findViewById(R.id.iv_sina_login);
        ivClose.setOnClickListener(this);
        ivClearPhone.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnSnsCode.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        iv_wechat_login.setOnClickListener(this);
        iv_qq_login.setOnClickListener(this);
        iv_sina_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                requestLogin();
                break;
            case R.id.btn_sns_code:
                requestSnsCode();
                break;
            case R.id.iv_close:
                pop();
                break;
            case R.id.iv_clear_phone:
                // Setting null empties the field, which fires the phone watcher and hides
                // ivClearPhone again.
                etvAccount.setText(null);
                break;
            case R.id.tv_register:
                start(RegisterFragment.newInstance());
                break;
            case R.id.tv_password_login:
                pop();
                start(LoginFragment.newInstance());
                break;
            // Each social icon passes its JShare platform name to getOpenAuthorize; the result
            // comes back asynchronously through listener, not here.
            case R.id.iv_wechat_login:{ //微信登录
                getOpenAuthorize(Wechat.Name);
            }
                break;
            case R.id.iv_qq_login:{ //QQ登录
                getOpenAuthorize(QQ.Name);
            }
                break;
            case R.id.iv_sina_login:{ //新浪微博登录
                getOpenAuthorize(SinaWeibo.Name);
            }
                break;
            default:
                break;

        }
    }

    /**
     * Sends the phone and code exactly as typed, with no local format check; the server decides
     * whether they match.
     */
    public void requestLogin() {
        try {
            AuthSMSRequest request = new AuthSMSRequest();
            request.setCode(etvSnsCode.getText().toString());
            request.setPhone(etvAccount.getText().toString());
            Api.authSMS(request, new HttpResponseListener<AuthSMSResponse>() {


                @Override
                public void onResponseSuccess(AuthSMSResponse response, Integer status, String msg) throws Exception {
                    // status is a boxed Integer, so it is null-checked before comparing to 0 to
                    // avoid an unboxing exception; 0 is the only success value.
                    if (status != null && status == 0) {
                        TJ.onEvent(getActivity(), "i0005");
                        // Session data from the response is stored before the event is posted, so
                        // the login state is saved by the time LoginStatusBean goes out.
                        UserUtils.smsLogin(response);
                        EventBusActivityScope
                                .getDefault(_mActivity)
                                .post(new LoginStatusBean());
                        pop();
                    } else {
                        // Any non-zero or null status shows the server's message and keeps this
                        // screen open.
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {

        }

    }


    /**
     * Type 2 and the typed phone are sent; the server's message is toasted whatever the status,
     * but only status 0 starts the countdown.
     */
    public void requestSnsCode() {
        try {
            SMSRequest request = new SMSRequest();
            request.setType(2);
            request.setPhone(etvAccount.getText().toString());
            Api.sendSMS(request, new HttpResponseListener<EmptyResponse>() {


                @Override
                public void onResponseSuccess(EmptyResponse response, Integer status, String msg) throws Exception {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    if (status != null && status == 0) {
                        // what=0 and arg1=60: arg1 is the seconds left, and what 0 is the code
                        // onDestroyView removes.
                        Message.obtain(waitHandler, 0, 60, 0, 0).sendToTarget();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each message carries the remaining seconds in arg1. While it is above 0 the button is
     * disabled, shows "N秒后重发" and the handler posts count-1 after 1000 ms; so 60 shows "60秒后重发",
     * then 59 one second later, and so on down to 1, and the 0 message about 60 seconds in
     * restores the enabled button and its label.
     */
    private Handler waitHandler = new Handler() {
        public void handleMessage(Message msg) {
            int count = msg.arg1;
            if (count > 0) {
                btnSnsCode.setEnabled(false);
                btnSnsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sns_btn_disable_bg));
                btnSnsCode.setTextColor(getResources().getColor(R.color.gray));
                btnSnsCode.setText(String.format("%s秒后重发", count));
                waitHandler.sendMessageDelayed(Message.obtain(waitHandler, 0, count - 1, 0, 0), 1000);
            } else {
                btnSnsCode.setEnabled(true);
                btnSnsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sns_btn_enable_bg));
                btnSnsCode.setTextColor(getResources().getColor(R.color.white));
                btnSnsCode.setText("获取验证码");
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending countdown tick so handleMessage does not run against btnSnsCode after
        // the view is destroyed.
        waitHandler.removeMessages(0);
        waitHandler = null;
    }

    /**
     * 第三方登录授权
     */
    private void getOpenAuthorize(String platform){
        // Authorization starts only if JShare reports the platform client as valid; otherwise the
        // click does nothing and shows no message.
        if(JShareInterface.isClientValid(platform))
        JShareInterface.authorize(platform,listener);
    }

    /**
     * 获取第三方用户信息
     */
    private void getOpenUserInfo(String platform){
        // Second step of the chain: the same listener receives the UserInfo result.
        JShareInterface.getUserInfo(platform,listener);
    }

    /**
     * Shared by authorize and getUserInfo, so onComplete tells the two results apart by the
     * runtime type of data. An AccessTokenInfo triggers a user-info request for the same platform,
     * and a UserInfo triggers loginApp. onError and onCancel are empty, so a failed or cancelled
     * authorization leaves the screen as it was.
     */
    private AuthListener listener = new AuthListener() {
        @Override
        public void onComplete(Platform platform, int action, BaseResponseInfo data) {
            if(data instanceof  AccessTokenInfo){ //授权信息
                AccessTokenInfo accessTokenInfo = (AccessTokenInfo) data;
                String token = accessTokenInfo.getToken();//token
                long expiration = accessTokenInfo.getExpiresIn();//token有效时间
                String refresh_token = accessTokenInfo.getRefeshToken();//refresh_token
                String openid = accessTokenInfo.getOpenid();//openid
                HashMap<String, Object> originData = data.getOriginData();//原始数据
                // The token fields above are read into locals only; the login request is built
                // from the user info fetched here.
                getOpenUserInfo(platform.getName());
            }
            if(data instanceof  UserInfo){//用户信息
                UserInfo userinfo = (UserInfo) data;
                String openid = userinfo.getOpenid();//openid
                String nickName = userinfo.getName();//昵称
                String imageUrl = userinfo.getImageUrl();//头像
                int gender = userinfo.getGender();//性别
                HashMap<String, Object> originData = data.getOriginData();//原始数据
                // Only openid, nickname, avatar URL and platform name are passed on; gender and
                // the raw data are not sent.
                loginApp(openid,nickName,imageUrl,platform.getName());
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int action) {

        }
    };

    /**
     * 第三方登录
     */
    private void loginApp(final String openid, final String nickName, final String imageUrl, final String platform){
        // Sends nickname, head_url, openid and app_type. Wechat maps to "wx" and SinaWeibo to
        // "sina", and any other platform name, including QQ, falls through to "qq".
        Map<String,String> params=new HashMap<>();
        params.put("nickname",nickName);
        params.put("head_url",imageUrl);
        params.put("openid",openid);
        if(platform.equals(Wechat.Name)){
            params.put("app_type","wx");
        }else if(platform.equals(SinaWeibo.Name)){
            params.put("app_type","sina");
        }else
            params.put("app_type","qq");


        HttpShell.request0(2003, params, new HttpListener<LoginInfoRes>() {
            @Override
            public void onSuccess(LoginInfoRes data, int originReponseCode, String originReponseMsg) {
                // A null data does nothing at all: no toast and no pop, so the user stays on this
                // screen.
                if (data!=null){
                    // The third-party identity and the returned login token are saved through
                    // UserUtils before the event is posted, so the login state is stored by the
                    // time the event fires.
                    UserUtils.setOpenId(openid);
                    UserUtils.setPlatform(platform);
                    UserUtils.setUserImageUrl(imageUrl);
                    UserUtils.setUserName(nickName);
                    Toaster.show("登录成功");
                    UserUtils.setToken(data.getLogin_token());
                    EventBusActivityScope.getDefault(_mActivity).post(new LoginStatusBean());
                    KeyboardUtils.hideSoftInput(getActivity());
                    pop();
                    // This fragment is popped before BindPhoneFragment is started, and that
                    // fragment gets the same openid and platform the login used.
                    if (data.getIs_bind_phone()==0){ //未绑定手机号：先绑定手机号
                        start(BindPhoneFragment.newInstance(openid,platform));
                    }
                }
            }
        });
    }

    /**
     * 第三方登录（OpenLoginReq 接口）
     */
    private void openLogin(final String openid, String nickName, String imageUrl, final String platform){
        // Another login route that builds an OpenLoginReq and persists the whole response through
        // UserUtils.openLogin instead of setting single fields.
        OpenLoginReq request=new OpenLoginReq();
        request.setOpenid(openid);
        request.setHead_url(imageUrl);
        request.setNickname(nickName);
        // app_type is set only for WeChat; for other platforms the request carries no app_type.
        if(platform.equals(Wechat.Name)){
            request.setApp_type("wx");
        }

        try {
            Api.openLogin(request, new HttpResponseListener<OpenLoginResponse>() {
                @Override
                public void onResponseSuccess(OpenLoginResponse result, Integer originReponseCode, String originReponseMsg) throws Exception {
                    // Success needs both a zero code and a non-null result; in every other case
                    // the server's message is toasted.
                    if(originReponseCode.intValue()==0 && result!=null){
                        Toaster.show("登录成功");
                        UserUtils.openLogin(result);
                        EventBusActivityScope.getDefault(_mActivity).post(new LoginStatusBean());
                        KeyboardUtils.hideSoftInput(getActivity());
                        pop();
                        if (result.getIs_bind_phone()==0){ //未绑定手机号：先绑定手机号
                            start(BindPhoneFragment.newInstance(openid,platform));
                        }
                    }else{
                        Toaster.show(originReponseMsg);
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
