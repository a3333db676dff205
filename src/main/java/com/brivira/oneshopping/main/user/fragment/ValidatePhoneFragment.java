/*
 * Verifies that the user still holds the stored phone number before it can be changed. The number
 * is shown read-only. The code button sends an SMS request and, once the server answers code 0,
 * starts a 60-second countdown that keeps the button disabled. Typing anything into the code field
 * enables confirm, which sends the number and code for checking and, on code 0, moves on to
 * ModifyPhoneFragment. The countdown runnable is posted on the code button and removed when the
 * view is destroyed.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AuthSMSRequest;
import com.brivira.oneshopping.http.request.SMSRequest;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;

/**
 * First step of changing the phone number: an SMS code to the current number proves the user holds
 * it, then ModifyPhoneFragment takes the new number.
 */
public class ValidatePhoneFragment extends BaseFragment implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView tvTitle;
    EditText etvAccount;
    EditText etvSnsCode;
    Button btnSnsCode;
    Button btnConfirm;

    /**
     * Seconds left before the code button unlocks; a successful request sets it to 60 and the
     * countdown runnable counts it down.
     */
    private int seconds;

    /**
     * Counts the seconds until a new code may be asked for on the code button.
     */
    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // The text takes seconds before the decrement, so from 60 the button shows 60, 59 … 1,
            // one a second. The run after 1 finds 0, re-enables the button and stops reposting, 60
            // seconds after the first run.
            boolean done = seconds == 0;
            btnSnsCode.setEnabled(done);
            btnSnsCode.setBackgroundResource(done ? R.drawable.shape_sns_btn_enable_bg : R.drawable.shape_sns_btn_disable_bg);
            btnSnsCode.setTextColor(getResources().getColor(done ? R.color.white : R.color.gray));
            btnSnsCode.setText(done ? "获取验证码" : String.format("%s秒后重发", seconds--));
            if (!done) {
                // Posting on the button's queue is what lets onDestroyView cancel the countdown
                // with removeCallbacks on the same view.
                btnSnsCode.postDelayed(this, 1000);
            }
        }
    };

    public static ValidatePhoneFragment newInstance() {
        Bundle args = new Bundle();
        ValidatePhoneFragment fragment = new ValidatePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This screen shares the layout used for the new number and sets its own title below.
        View view = inflater.inflate(R.layout.fragment_modify_phone, container, false);
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        etvAccount = (EditText) view.findViewById(R.id.etv_account);
        etvSnsCode = (EditText) view.findViewById(R.id.etv_sns_code);
        btnSnsCode = (Button) view.findViewById(R.id.btn_sns_code);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        tvTitle.setText("验证手机号码");
        // Disabled so the code always goes to the stored number, which is the one being proven.
        etvAccount.setText(UserUtils.getUserPhone());
        etvAccount.setEnabled(false);
        etvSnsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty code enables confirm; length and digits are left for the server to
                // judge.
                boolean filled = s.length() > 0;
                btnConfirm.setEnabled(filled);
                btnConfirm.setTextColor(getResources().getColor(filled ? R.color.white : R.color.disable_background));
                btnConfirm.setBackgroundColor(getResources().getColor(filled ? R.color.red : R.color.gray));
            }
        });
        rlBack.setOnClickListener(this);
        btnSnsCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a running countdown so it no longer reposts itself or updates a button whose view
        // is gone.
        btnSnsCode.removeCallbacks(countdown);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btn_sns_code:
                requestSnsCode();
                break;
            case R.id.btn_confirm:
                confirmSnsCode();
                break;
        }
    }

    private void requestSnsCode() {
        try {
            SMSRequest request = new SMSRequest();
            request.setType(8);
            request.setPhone(etvAccount.getText().toString());
            request.setLogin_token(UserUtils.getToken());
            Api.sendSMS(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer code, String message) throws Exception {
                    // A missing code counts as failure. The countdown starts only after the server
                    // accepts, so a rejected request leaves the button free for another try.
                    if (code != null && code == 0) {
                        seconds = 60;
                        countdown.run();
                    } else {
                        Toaster.show(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the shown number with the typed code; exceptions raised while building or sending are
     * only printed.
     */
    private void confirmSnsCode() {
        try {
            AuthSMSRequest request = new AuthSMSRequest();
            request.setPhone(etvAccount.getText().toString());
            request.setCode(etvSnsCode.getText().toString());
            Api.authSMS(request, new HttpResponseListener<AuthSMSResponse>() {
                @Override
                public void onResponseSuccess(AuthSMSResponse response, Integer code, String message) throws Exception {
                    if (code != null && code == 0) {
                        // ModifyPhoneFragment is reached only through this branch, after the
                        // server accepts the code for this number.
                        startWithPop(ModifyPhoneFragment.newInstance());
                    } else {
                        Toaster.show(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
