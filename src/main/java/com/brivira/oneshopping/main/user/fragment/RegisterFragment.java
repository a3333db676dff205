/*
 * Registers a new account from a phone number, SMS code and password, then logs the user in.
 * requestSnsCode asks for a code without a login token and starts the same 60-second countdown on
 * waitHandler. The register button first checks that the password is 8 to 16 characters.
 * confirmSnsCode then checks the code, and only on status 0 does requestRegister submit the phone
 * and password. On success, requestRegister stores the login through UserUtils, posts
 * LoginStatusBean on the activity-scoped event bus and pops this fragment. Every response message
 * is toasted whatever the status. An eye icon toggles password masking, and two text links open
 * web pages in WebViewFragment.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AuthSMSRequest;
import com.brivira.oneshopping.http.request.RequestRegistPhone;
import com.brivira.oneshopping.http.request.SMSRequest;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.ResponseRegistPhone;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.home.fragment.WebViewFragment;
import com.brivira.oneshopping.main.user.bean.LoginStatusBean;
import com.brivira.oneshopping.utils.UserUtils;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class RegisterFragment extends BaseFragment implements View.OnClickListener {


    /**
     * View fields are filled by initView and are null before onCreateView runs.
     */
    ImageView ivClose;
    TextView tvLogin;
    LinearLayout llLoginHint;
    EditText etvAccount;
    ImageView ivClearPhone;
    View dividerAccount;
    RelativeLayout rlAccount;
    EditText etvSnsCode;
    Button btnSnsCode;
    View dividerCode;
    EditText etvPassword;
    View dividerPassword;
    RelativeLayout relPassword;
    RelativeLayout relSms;
    ImageView ivPwdEye;
    Button btnRegister;
    TextView tvContract;
    TextView tvPrivacy;

    // 跟踪剩余多少秒
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 holds the seconds left. Each tick re-posts itself with arg1 minus one after
            // 1000 ms until it reaches 0, which resets the label and enables the button.
            int seconds = msg.arg1;
            if (seconds > 0) {
                btnSnsCode.setEnabled(false);
                btnSnsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sns_btn_disable_bg));
                btnSnsCode.setTextColor(getResources().getColor(R.color.gray));
                btnSnsCode.setText(String.format("%s秒后重发", seconds));
                Message nextMsg = Message.obtain(waitHandler, 0, seconds - 1, 0, 0);
                // Called on the handler itself, which here is the same object as waitHandler.
                sendMessageDelayed(nextMsg, 1000);
            } else {
                btnSnsCode.setEnabled(true);
                btnSnsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sns_btn_enable_bg));
                btnSnsCode.setTextColor(getResources().getColor(R.color.white));
                btnSnsCode.setText("获取验证码");
            }
        }
    };

    public static RegisterFragment newInstance() {

        Bundle args = new Bundle();

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the activity's inflater with a null parent, so the root's layout_* attributes are
        // not applied against container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_register, null);
        initView(view);

        etvAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the phone field has text.
                if (s.length() > 0) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.GONE);
                }
            }
        });

        etvPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Register is enabled when the password and phone fields are non-empty. This runs
                // only on password edits, and the code field plays no part in it.
                if (s.length() > 0 && etvAccount.length() > 0 && etvPassword.length() > 0) {
                    btnRegister.setEnabled(true);
                    btnRegister.setTextColor(getResources().getColor(R.color.white));
                    btnRegister.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    btnRegister.setEnabled(false);
                    btnRegister.setTextColor(getResources().getColor(R.color.disable_background));
                    btnRegister.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        });

        return view;
    }

    private void initView(View view) {
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        tvLogin = (TextView) view.findViewById(R.id.tv_login);
        llLoginHint = (LinearLayout) view.findViewById(R.id.ll_login_hint);
        etvAccount = (EditText) view.findViewById(R.id.etv_account);
        ivClearPhone = (ImageView) view.findViewById(R.id.iv_clear_phone);
        dividerAccount = view.findViewById(R.id.divider_account);
        rlAccount = (RelativeLayout) view.findViewById(R.id.rlAccount);
        etvSnsCode = (EditText) view.findViewById(R.id.etv_sns_code);
        btnSnsCode = (Button) view.findViewById(R.id.btn_sns_code);
        dividerCode = view.findViewById(R.id.divider_code);
        relSms = (RelativeLayout) view.findViewById(R.id.rel_sms);
        etvPassword = (EditText) view.findViewById(R.id.etv_password);
        ivPwdEye = (ImageView) view.findViewById(R.id.iv_pwd_eye);
        dividerPassword = view.findViewById(R.id.divider_password);
        relPassword = (RelativeLayout) view.findViewById(R.id.rel_password);
        btnRegister = (Button) view.findViewById(R.id.btn_register);
        tvContract = (TextView) view.findViewById(R.id.tv_contract);
        tvPrivacy = (TextView) view.findViewById(R.id.tv_privacy);

        ivClose.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        ivClearPhone.setOnClickListener(this);
        btnSnsCode.setOnClickListener(this);
        ivPwdEye.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        tvContract.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    public void requestSnsCode() {
        try {
            SMSRequest request = new SMSRequest();
            // Type 1 is sent, and no login token is set on this request.
            request.setType(1);
            request.setPhone(etvAccount.getText().toString());
            Api.sendSMS(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer statusCode, String message) throws Exception {
                    // The message is toasted before the status is checked, so success also shows
                    // it.
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    if (statusCode != null && statusCode == 0) {
                        // 请求成功
                        Message waitMsg = Message.obtain(waitHandler, 0, 60, 0, 0);
                        waitMsg.sendToTarget();
                    }

                }
            });
        } catch (Exception e) {
            // Failures while building or sending the request are only logged.
            e.printStackTrace();
        }
    }

    public void confirmSnsCode() {
        try {
            AuthSMSRequest request = new AuthSMSRequest();
            request.setPhone(etvAccount.getText().toString());
            request.setCode(etvSnsCode.getText().toString());
            Api.authSMS(request, new HttpResponseListener<AuthSMSResponse>() {
                @Override
                public void onResponseSuccess(AuthSMSResponse response, Integer statusCode, String message) throws Exception {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    // Registration is sent only after the code is accepted. The code itself is not
                    // passed to requestRegister.
                    if (statusCode != null && statusCode == 0) {
                        // 请求成功
                        requestRegister();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestRegister() {
        try {
            RequestRegistPhone request = new RequestRegistPhone();
            // Phone and password are read from the fields again at this point, so edits made while
            // verification was in flight are what get registered.
            request.setPhone(etvAccount.getText().toString());
            request.setPwd(etvPassword.getText().toString());
            Api.registPhone(request, new HttpResponseListener<ResponseRegistPhone>() {
                @Override
                public void onResponseSuccess(ResponseRegistPhone response, Integer statusCode, String message) throws Exception {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    if (statusCode != null && statusCode == 0) {
                        // 请求成功
                        UserUtils.registerLogin(response);
                        // UserUtils.registerLogin runs before this post, so the stored login is
                        // updated by the time subscribers in this activity's scope are notified.
                        EventBusActivityScope.getDefault(_mActivity).post(new LoginStatusBean());
                        // Removes this fragment from the stack once registration succeeds.
                        pop();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Queued countdown messages are removed first, and then the field is cleared. After this,
        // the handler reference is gone.
        waitHandler.removeMessages(0);
        waitHandler = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the soft keyboard when the view is torn down, so it does not stay over the next
        // screen.
        KeyboardUtils.hideSoftInput(_mActivity);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                pop();
                break;
            case R.id.tv_login:
                // Popping first and then starting LoginFragment swaps this screen for the login
                // screen instead of stacking them.
                pop();
                start(LoginFragment.newInstance());
                break;
            case R.id.iv_clear_phone:
                etvAccount.setText(null);
                break;
            case R.id.btn_sns_code:
                requestSnsCode();
                break;
            case R.id.iv_pwd_eye:
                // Selected means the password is shown. TYPE_CLASS_TEXT alone gives plain text,
                // and adding TYPE_TEXT_VARIATION_PASSWORD masks it again.
                ivPwdEye.setSelected(!ivPwdEye.isSelected());
                etvPassword.setInputType(ivPwdEye.isSelected() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text.
                etvPassword.setSelection(etvPassword.getText().length());
                break;
            case R.id.btn_register:
                // Bounds are inclusive. For example, 7 or 17 characters show the warning, while 8
                // and 16 go on to code verification.
                if (etvPassword.getText().length() < 8 || etvPassword.getText().length() > 16) {
                    Toast.makeText(getActivity(), "密码长度应为8~16位，请检查", Toast.LENGTH_SHORT).show();
                } else {
                    confirmSnsCode();
                }
                break;
            case R.id.tv_contract:
                // Opens the terms page in WebViewFragment, with its title passed as the second
                // argument.
                start(WebViewFragment.newInstance("http://www.shop.example/termsOfservice", "服务条款"));
                break;
            case R.id.tv_privacy:
                // Opens the user agreement page the same way, on top of this fragment.
                start(WebViewFragment.newInstance("http://www.shop.example/userAgreement", "用户协议"));
                break;

        }
    }
}
