/*
 * Lets a signed-in user change their phone number through a chain of three network calls. Tapping
 * the code button calls requestSnsCode, which asks the server to text a code and, on status 0,
 * starts a 60-second countdown driven by messages to waitHandler. Tapping confirm calls
 * confirmSnsCode, which checks the typed code and, on status 0, passes the returned ticket to
 * requestModifyPhone, which submits the number with that ticket and the login token. Each step
 * reads the phone field when it runs, so editing the field between steps changes the number sent
 * later. Text watchers show the clear icon and gate the confirm button.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.App;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AuthSMSRequest;
import com.brivira.oneshopping.http.request.ModifyPhoneRequest;
import com.brivira.oneshopping.http.request.SMSRequest;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.user.bean.UserProfileModifyBean;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Every view field is assigned in initView from the inflated layout and stays null until
     * onCreateView has run.
     */
    ImageView imgBack;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlTopBar;
    EditText etvAccount;
    ImageView ivClearPhone;
    View dividerAccount;
    RelativeLayout rlAccount;
    EditText etvSnsCode;
    Button btnSnsCode;
    View dividerCode;
    RelativeLayout rlPwd;
    Button btnConfirm;

    // 跟踪剩余多少秒
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // arg1 carries the seconds left. Each message schedules the next one with arg1 one
            // lower, so a start of 60 shows 60, 59 … 1 at one-second steps, and the message with 0
            // restores the button.
            int seconds = msg.arg1;
            if (seconds > 0) {
                btnSnsCode.setEnabled(false);
                btnSnsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sns_btn_disable_bg));
                btnSnsCode.setTextColor(getResources().getColor(R.color.gray));
                btnSnsCode.setText(String.format("%s秒后重发", seconds));
                // The message's what is 0, the same value onDestroyView removes, so one call
                // cancels any pending tick.
                Message nextMsg = Message.obtain(waitHandler, 0, seconds - 1, 0, 0);
                waitHandler.sendMessageDelayed(nextMsg, 1000);
            } else {
                // Reached once arg1 drops to 0 or below; re-enabling the button is what allows a
                // new code request.
                btnSnsCode.setEnabled(true);
                btnSnsCode.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_sns_btn_enable_bg));
                btnSnsCode.setTextColor(getResources().getColor(R.color.white));
                btnSnsCode.setText("获取验证码");
            }
        }
    };

    /**
     * The Bundle is empty and the shown code reads no arguments from it.
     */
    public static ModifyPhoneFragment newInstance() {

        Bundle args = new Bundle();

        ModifyPhoneFragment fragment = new ModifyPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout's root layout_* attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_modify_phone, null);
        initView(view);
        tvTitle.setText("修改手机号码");
        etvAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the phone field has text.
                if(s.length() > 0)
                {
                    ivClearPhone.setVisibility(View.VISIBLE);
                }
                else
                {
                    ivClearPhone.setVisibility(View.GONE);
                }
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
            public void afterTextChanged(Editable s) {
                // Confirm is enabled only when both fields are non-empty, and this is re-evaluated
                // only on edits to the code field, not the phone field.
                if(s.length() > 0 && etvAccount.length() > 0)
                {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setTextColor(getResources().getColor(R.color.white));
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.red));
                }
                else
                {
                    btnConfirm.setEnabled(false);
                    btnConfirm.setTextColor(getResources().getColor(R.color.disable_background));
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.gray));
                }
            }
        });
        return view;
    }

    private void initView(View view) {
        imgBack = (ImageView) view.findViewById(R.id.imgBack);
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        rlTopBar = (RelativeLayout) view.findViewById(R.id.rlTopBar);
        etvAccount = (EditText) view.findViewById(R.id.etv_account);
        ivClearPhone = (ImageView) view.findViewById(R.id.iv_clear_phone);
        dividerAccount = view.findViewById(R.id.divider_account);
        rlAccount = (RelativeLayout) view.findViewById(R.id.rlAccount);
        etvSnsCode = (EditText) view.findViewById(R.id.etv_sns_code);
        btnSnsCode = (Button) view.findViewById(R.id.btn_sns_code);
        dividerCode = view.findViewById(R.id.divider_code);
        rlPwd = (RelativeLayout) view.findViewById(R.id.rlPwd);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);

        rlBack.setOnClickListener(this);
        ivClearPhone.setOnClickListener(this);
        btnSnsCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued countdown messages so handleMessage does not touch btnSnsCode after the
        // view is gone.
        waitHandler.removeMessages(0);
    }

    @Override
    public void onClick(View v) {
        // Only the four views registered in initView send clicks here.
        switch (v.getId()) {
            case R.id.rlBack:
                getActivity().finish();
                break;
            case R.id.iv_clear_phone:
                // Emptying the field fires the phone watcher, which hides the clear icon again.
                etvAccount.setText(null);
                break;
            case R.id.btn_sns_code:
                requestSnsCode();
                break;
            case R.id.btn_confirm:
                confirmSnsCode();
                break;

        }
    }

    public void requestSnsCode() {
        try {
            SMSRequest request = new SMSRequest();
            // This request carries type 8 and the login token, whereas the registration screen
            // sends type 1 without a token.
            request.setType(8);
            request.setPhone(etvAccount.getText().toString());
            request.setLogin_token(UserUtils.getToken());
            Api.sendSMS(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer statusCode, String message) throws Exception {
                    // A null or non-zero status shows the server message and starts no countdown.
                    if (statusCode != null && statusCode == 0) {
                        // 请求成功
                        Message waitMsg = Message.obtain(waitHandler, 0, 60, 0, 0);
                        // Delivers to waitHandler at once, so the first label shows 60 with no
                        // delay.
                        waitMsg.sendToTarget();
                    } else {
                        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are only logged, and the
            // user sees no message.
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
                    // Only the ticket from the verification response is forwarded to the modify
                    // step.
                    if (statusCode != null && statusCode == 0) {
                        // 请求成功
                        requestModifyPhone(response.getTicket());
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestModifyPhone(String ticket) {
        try {
            // final so the callback can read back the number as it was sent, not the field's text
            // at response time.
            final ModifyPhoneRequest request = new ModifyPhoneRequest();
            request.setPhone(etvAccount.getText().toString());
            request.setTicket(ticket);
            request.setLogin_token(UserUtils.getToken());
            Api.modifyPhone(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer statusCode, String message) throws Exception {
                    // The server message is toasted for success and failure alike.
                    Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show();
                    if (statusCode != null && statusCode == 0) {
                        // 请求成功
                        TJ.onEvent(getActivity(), "e0011");
                        // The local user record is updated before finish() and the event post.
                        // Subscribers to UserProfileModifyBean therefore read the new number.
                        UserUtils.updateUserPhone(request.getPhone());
                        getActivity().finish();
                        EventBus.getDefault().post(new UserProfileModifyBean());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
