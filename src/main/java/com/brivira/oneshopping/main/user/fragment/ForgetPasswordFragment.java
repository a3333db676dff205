/*
 * Resets a forgotten password in three network steps. First it requests an SMS code for the typed
 * phone number, then it verifies the phone and code to get a ticket, and finally it submits the
 * new password with that ticket. Tapping confirm runs verify and then reset, and reset starts only
 * when verify returns code 0. After each successful send, a CountDownTimer locks the resend button
 * for 60 seconds. That timer is shared between the SMS callback and onDestroyView. The confirm
 * button's enabled look is recomputed from field lengths whenever the password text changes.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AuthSMSRequest;
import com.brivira.oneshopping.http.request.ResetPwdRequest;
import com.brivira.oneshopping.http.request.SMSRequest;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.main.base.BaseFragment;

/**
 * 重新设置密码
 */
public class ForgetPasswordFragment extends BaseFragment implements View.OnClickListener {

    public EditText etvAccount;
    public EditText etvSnsCode;
    public EditText etvPassword;
    public ImageView ivPwdEye;
    public Button btnConfirm;
    public Button btnSnsCode;
    public RelativeLayout rlBack;
    public TextView tvTitle;
    public ImageView iv_clear_phone;

    /**
     * Created on the first successful SMS send and reused after that. It is canceled in
     * onDestroyView so that its callbacks stop touching the button once the view is gone.
     */
    private CountDownTimer countDownTimer;

    public static ForgetPasswordFragment newInstance() {

        Bundle args = new Bundle();

        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, null);
        initView(view);
        tvTitle.setText("重新设置密码");
        // Only the password field has a watcher, so the button state is recomputed on password
        // edits and reads the phone field's length at that moment.
        etvPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here s is the password text. The button is enabled only when both the password
                // and the phone field are non-empty, and the SMS code field is not part of this
                // check.
                if (s.length() > 0 && etvAccount.length() > 0 && etvPassword.length() > 0) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setTextColor(getResources().getColor(R.color.white));
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setTextColor(getResources().getColor(R.color.disable_background));
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.gray));
                }

            }
        });
        return view;
    }

    private void initView(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        etvAccount = (EditText) view.findViewById(R.id.etv_account);
        etvSnsCode = (EditText) view.findViewById(R.id.etv_sns_code);
        etvPassword = (EditText) view.findViewById(R.id.etv_password);
        ivPwdEye = (ImageView) view.findViewById(R.id.iv_pwd_eye);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnSnsCode = (Button) view.findViewById(R.id.btn_sns_code);
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        iv_clear_phone = (ImageView) view.findViewById(R.id.iv_clear_phone);
        btnSnsCode.setOnClickListener(this);
        iv_clear_phone.setOnClickListener(this);
        ivPwdEye.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirmSnsCode();
                break;
            case R.id.btn_sns_code:
                requestSnsCode();
                break;
            case R.id.iv_clear_phone:
                etvAccount.setText(null);
                break;
            case R.id.iv_pwd_eye:
                // The eye's selected state serves as the visibility flag. When selected, the field
                // uses plain text input. When unselected, it uses the password variation, which
                // masks the characters.
                ivPwdEye.setSelected(!ivPwdEye.isSelected());
                etvPassword.setInputType(ivPwdEye.isSelected() ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                // Puts the cursor back at the end of the password after the input type changes.
                etvPassword.setSelection(etvPassword.getText().length());
                break;
            case R.id.rlBack:
                pop();
                break;
        }
    }


    /**
     * Sends an SMS request of type 3 with the raw phone text. The server's message is toasted for
     * every result, and only result code 0 starts the countdown.
     */
    public void requestSnsCode() {
        try {
            SMSRequest request = new SMSRequest();
            request.setType(3);
            request.setPhone(etvAccount.getText().toString());
            Api.sendSMS(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer resultCode, String resultMsg) throws Exception {
                    Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
                    if (resultCode != null && resultCode == 0) {
                        // A second successful send while the timer is running cancels and restarts
                        // it. The countdown then resumes from 60 seconds and no second timer is
                        // created.
                        if (countDownTimer == null) {
                            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    btnSnsCode.setEnabled(false);
                                    btnSnsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sns_btn_disable_bg));
                                    btnSnsCode.setTextColor(getResources().getColor(R.color.gray));
                                    // Integer division truncates the remaining time. For example,
                                    // 59,600 ms remaining shows as 59 seconds.
                                    btnSnsCode.setText(String.format("%s秒后重发", millisUntilFinished / 1000));
                                }

                                @Override
                                public void onFinish() {
                                    // When the countdown finishes, the button is re-enabled with
                                    // its enabled background, white text and the original label.
                                    btnSnsCode.setEnabled(true);
                                    btnSnsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sns_btn_enable_bg));
                                    btnSnsCode.setTextColor(getResources().getColor(R.color.white));
                                    btnSnsCode.setText("获取验证码");
                                }
                            };
                        } else {
                            countDownTimer.cancel();
                        }
                        countDownTimer.start();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Verifies the typed phone and code. On code 0, the ticket from the response is passed
     * straight to requestResetPwd, chaining the two requests. Exceptions thrown while building or
     * sending the request are printed and not rethrown.
     */
    public void confirmSnsCode() {
        try {
            AuthSMSRequest request = new AuthSMSRequest();
            request.setPhone(etvAccount.getText().toString());
            request.setCode(etvSnsCode.getText().toString());
            Api.authSMS(request, new HttpResponseListener<AuthSMSResponse>() {
                @Override
                public void onResponseSuccess(AuthSMSResponse response, Integer code, String msg) throws Exception {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    // Checking for null first keeps unboxing of a missing result code from
                    // throwing.
                    if (code != null && code == 0) {
                        requestResetPwd(response.getTicket());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The password is read when this runs, after the verify round trip, so it reflects any edits
     * made while that request was in flight. On code 0 the screen pops back.
     */
    public void requestResetPwd(String ticket) {
        try {
            ResetPwdRequest resetPwdRequest = new ResetPwdRequest();
            resetPwdRequest.setPwd(etvPassword.getText().toString());
            resetPwdRequest.setTicket(ticket);
            Api.resetPwd(resetPwdRequest, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer code, String msg) throws Exception {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    if (code == 0) {
                        pop();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
