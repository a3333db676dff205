/*
 * Lets a user who signed in through a third-party platform attach a phone number, using three
 * chained server calls. Tapping the code button sends an SMS request tagged with the platform. The
 * confirm button verifies the typed code, and on success the returned ticket goes, with the openid
 * from the arguments, to the bind call. waitHandler drives a 60-second countdown on the code
 * button after each successful send. After a successful bind, the cached user phone is updated,
 * the screen closes by finishing the activity or popping itself as isFromActivity decides, and a
 * UserProfileModifyBean is posted on the default EventBus.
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

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.weibo.SinaWeibo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.App;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AuthSMSRequest;
import com.brivira.oneshopping.http.request.BindPhoneRequest;
import com.brivira.oneshopping.http.request.SMSRequest;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.user.bean.UserProfileModifyBean;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号
 */
public class BindPhoneFragment extends BaseFragment implements View.OnClickListener {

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

    /**
     * Argument key that tells whether the host activity owns this screen; it decides between
     * finish() and pop() on back and after a successful bind.
     */
    public static final String isFromActivity_flag = "isFromActivity_flag";

    /**
     * Keys for the third-party account id and platform name; both are read from getArguments()
     * when each request is built, not cached in fields.
     */
    public static final String ARGUMENT_OPENID = "openid";
    public static final String ARGUMENT_PLATFORM = "platform";

    /**
     * Set once in onCreate from the arguments; stays false when the fragment was created without
     * arguments.
     */
    private boolean isFromActivity;


    /**
     * Defaults isFromActivity to false, so closing the screen pops this fragment instead of
     * finishing the activity.
     */
    public static BindPhoneFragment newInstance(String openid, String platform) {
        return newInstance(openid, platform, false);
    }

    public static BindPhoneFragment newInstance(String openid, String platform, boolean isFromActivity) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT_OPENID, openid);
        args.putString(ARGUMENT_PLATFORM, platform);
        args.putBoolean(isFromActivity_flag, isFromActivity);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromActivity = getArguments().getBoolean(isFromActivity_flag, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_phone, null);
        initView(view);
        tvTitle.setText("绑定手机号");
        etvAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the phone field has text; tapping it empties the
                // field, which runs this watcher again and hides the icon.
                ivClearPhone.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        etvSnsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Confirm is enabled only when both fields are non-empty, but this check runs only
                // when the code field changes; edits to the phone field alone update just the
                // clear icon and leave the button state as it was.
                if (editable.length() > 0 && etvAccount.length() > 0) {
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

        // Back, clear, send-code and confirm all route through onClick, which switches on the view
        // id.
        rlBack.setOnClickListener(this);
        ivClearPhone.setOnClickListener(this);
        btnSnsCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending countdown tick (message what 0) so the handler does not restyle
        // btnSnsCode after the view is gone; a recreated view shows the button as the layout
        // defines it, not mid-countdown.
        waitHandler.removeMessages(0);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Same close rule as after a successful bind: an activity-hosted screen finishes
                // its activity, otherwise the fragment pops itself.
                if (isFromActivity) {
                    getActivity().finish();
                } else {
                    pop();
                }
                break;
            case R.id.iv_clear_phone:
                etvAccount.setText(null);
                break;
            case R.id.btn_sns_code:
                requestSnsCode();
                break;
            case R.id.btn_confirm:
                confirmSnsCode();
                break;
            default:

                break;
        }
    }

    public void requestSnsCode() {
        try {
            SMSRequest req = new SMSRequest();

            // Type 5 and bind_platform are sent along with the raw phone text; no length or format
            // check runs before the request.
            req.setType(5);
            req.setPhone(etvAccount.getText().toString());
            // The platform name is matched against the share SDK's Wechat, QQ and SinaWeibo names
            // and mapped to wx, qq or sina; any other name leaves bind_platform unset. A missing
            // platform argument makes equals throw, which the catch below only prints, so no
            // request is sent.
            String platform = getArguments().getString(ARGUMENT_PLATFORM);
            if (platform.equals(Wechat.Name)) {
                req.setBind_platform("wx");
            } else if (platform.equals(QQ.Name)) {
                req.setBind_platform("qq");
            } else if (platform.equals(SinaWeibo.Name)) {
                req.setBind_platform("sina");
            }
            Api.sendSMS(req, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse entity, Integer code, String desc) throws Exception {
                    // The server's message is toasted whatever the result code; only code 0 starts
                    // the countdown.
                    Toast.makeText(App.context, desc, Toast.LENGTH_SHORT).show();
                    if (code != null && code == 0) {
                        // Posts a what-0 message with arg1 = 60 directly to waitHandler, so the
                        // button shows 60 at once and then counts down by one each second.
                        Message.obtain(waitHandler, 0, 60, 0, 0).sendToTarget();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the phone and typed code with the server first; a code-0 reply carries the ticket
     * that requestBindPhone needs, so the bind call only follows a successful check.
     */
    public void confirmSnsCode() {
        try {
            AuthSMSRequest req = new AuthSMSRequest();
            req.setPhone(etvAccount.getText().toString());
            req.setCode(etvSnsCode.getText().toString());
            Api.authSMS(req, new HttpResponseListener<AuthSMSResponse>() {
                @Override
                public void onResponseSuccess(AuthSMSResponse entity, Integer code, String desc) throws Exception {
                    Toast.makeText(getActivity(), desc, Toast.LENGTH_SHORT).show();
                    if (code != null && code == 0) {
                        requestBindPhone(entity.getTicket());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The phone is read from the field again here, so the bound number is whatever the field holds
     * when the verification reply arrives; it is sent with the openid from the arguments and the
     * verified ticket.
     */
    public void requestBindPhone(final String ticket) {
        try {
            final BindPhoneRequest request = new BindPhoneRequest();
            request.setOpenid(getArguments().getString(ARGUMENT_OPENID));
            request.setPhone(etvAccount.getText().toString());
            request.setTicket(ticket);
            Api.bindPhone(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse entity, Integer code, String desc) throws Exception {
                    Toast.makeText(App.context, desc, Toast.LENGTH_SHORT).show();
                    if (code == 0) {
                        // On success, the analytics event e0010 is recorded, the locally stored
                        // phone is updated from the request, and the keyboard is hidden before the
                        // screen closes.
                        TJ.onEvent(getActivity(), "e0010");
                        UserUtils.updateUserPhone(request.getPhone());
                        //收起键盘
                        KeyboardUtils.hideSoftInput(getActivity());
                        if (isFromActivity) {
                            getActivity().finish();
                        } else {
                            pop();
                        }
                        // The bean is built with no fields set, so it serves only as a change
                        // signal; it is posted after finish() or pop() has been called.
                        EventBus.getDefault().post(new UserProfileModifyBean());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 验证码按钮倒计时，每秒一条消息，arg1 为剩余秒数
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Worked example with arg1 = 3: the button is disabled and shows 3, ticks carrying 2
            // and 1 follow a second apart, and the tick carrying 0 takes the else branch and
            // re-enables the button with its default label.
            int seconds = msg.arg1;
            if (seconds > 0) {
                btnSnsCode.setEnabled(false);
                btnSnsCode.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.shape_sns_btn_disable_bg));
                btnSnsCode.setTextColor(getResources().getColor(R.color.gray));
                btnSnsCode.setText(String.format("%s秒后重发", seconds));
                seconds--;
                // Each tick schedules exactly one successor one second later with the count
                // reduced by one; the button stays disabled meanwhile, so a tap cannot start a
                // second chain.
                waitHandler.sendMessageDelayed(Message.obtain(waitHandler, 0, seconds, 0, 0), 1000);
            } else {
                // Reached at zero; restores the enabled background, white text and the original
                // label so another code can be requested.
                btnSnsCode.setEnabled(true);
                btnSnsCode.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.shape_sns_btn_enable_bg));
                btnSnsCode.setTextColor(getResources().getColor(R.color.white));
                btnSnsCode.setText("获取验证码");
            }
        }

    };
}
