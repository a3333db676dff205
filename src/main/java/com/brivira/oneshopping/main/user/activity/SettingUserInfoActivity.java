/*
 * Shows the signed-in user's profile and lets them change nickname and gender and save both to the
 * server. onCreate registers with EventBus and loads the profile; a status-0 reply fills the views
 * and the sex field. The gender dialog can overwrite sex, and SettingNickActivity can replace the
 * on-screen nickname. saveUserInfo sends both, and on success posts UserProfileModifyBean, which
 * this activity's own subscriber also receives to refresh the phone text. onDestroy unregisters
 * from EventBus.
 */
package com.brivira.oneshopping.main.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.RequestEditUserInfo;
import com.brivira.oneshopping.http.request.RequestUserInfo;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.UserInfoResponse;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.user.bean.UserProfileModifyBean;
import com.brivira.oneshopping.utils.ImageUtils;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingUserInfoActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView tvTitle;
    ImageView ivUserIcon;
    RelativeLayout relUserHead;
    TextView tvUserNick;
    RelativeLayout relUserNick;
    TextView tvGender;
    RelativeLayout relGender;
    TextView tvPhone;
    RelativeLayout relPhone;
    Button btnSave;

    /**
     * Gender code sent on save; comes from the profile response or the gender dialog index, and 1
     * displays as "男" while any other value displays as "女".
     */
    private int sex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        initView();

        // Registered before the profile request so the subscriber is active for the screen's whole
        // life; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        requestUserInfo();
    }


    private void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        relUserHead = (RelativeLayout) findViewById(R.id.rel_user_head);
        tvUserNick = (TextView) findViewById(R.id.tv_user_nick);
        relUserNick = (RelativeLayout) findViewById(R.id.rel_user_nick);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        relGender = (RelativeLayout) findViewById(R.id.rel_gender);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        relPhone = (RelativeLayout) findViewById(R.id.rel_phone);
        btnSave = (Button) findViewById(R.id.btn_save);

        rlBack.setOnClickListener(this);
        relUserHead.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        relUserNick.setOnClickListener(this);
        relGender.setOnClickListener(this);
        relPhone.setOnClickListener(this);
    }

    private void bindUserInfo(UserInfoResponse userInfoResponse) {

        // The title is set only here, so this code sets no title until a status-0 profile response
        // arrives.
        tvTitle.setText("个人信息");
        ImageUtils.load(ivUserIcon, userInfoResponse.getHead_url());
        tvUserNick.setText(userInfoResponse.getNickname());
        tvGender.setText(userInfoResponse.getSex() == 1 ? "男" : "女");
        sex = userInfoResponse.getSex();
        tvPhone.setText(userInfoResponse.getPhone());

    }


    /**
     * Receives every posted UserProfileModifyBean, including the one saveUserInfo posts, and
     * re-reads the phone from UserUtils rather than from the event.
     */
    @Subscribe
    public void onEvent(UserProfileModifyBean userProfileBean) {
        tvPhone.setText(UserUtils.getUserPhone());
    }


    private void requestUserInfo() {
        try {

            RequestUserInfo requestUserInfo = new RequestUserInfo();
            requestUserInfo.setLogin_token(UserUtils.getToken());

            Api.requestUserInfo(requestUserInfo, new HttpResponseListener<UserInfoResponse>() {
                @Override
                public void onResponseSuccess(UserInfoResponse data, Integer status, String msg) throws Exception {

                    if (status == 0) {

                        bindUserInfo(data);

                    } else {
                        Toast.makeText(SettingUserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveUserInfo() {
        // Called before the request is built, so the e0009 event fires even when the save later
        // fails.
        TJ.onEvent(this, "e0009");

        try {

            RequestEditUserInfo req = new RequestEditUserInfo();
            req.setLogin_token(UserUtils.getToken());
            // Read from the on-screen text, which holds either the loaded nickname or the one
            // returned by SettingNickActivity.
            req.setNickname(tvUserNick.getText().toString());
            req.setSex(sex);

            Api.editUserInfo(req, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse data, Integer status, String msg) throws Exception {

                    if (status == 0) {

                        EventBus.getDefault().post(new UserProfileModifyBean());
                        Toaster.show("修改成功");
                        // The screen closes only after a status-0 save; other statuses show msg
                        // and stay open.
                        onBackPressedSupport();
                    } else {
                        Toaster.show(msg);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                onBackPressedSupport();

                break;
            case R.id.btn_save:
                saveUserInfo();
                break;
            case R.id.rel_user_nick:
                // Request code 0 is what onActivityResult matches to read the new nickname.
                startActivityForResult(new Intent(this, SettingNickActivity.class), 0);

                break;

            case R.id.rel_gender:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Item order makes the index the sex code: 0 for "女", 1 for "男", matching the
                // check against 1 used for display.
                builder.setItems(new String[]{"女", "男"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        sex = which;
                        tvGender.setText(sex == 1 ? "男" : "女");
                        dialog.dismiss();
                    }
                });
                builder.setTitle("设置性别");
                builder.create().show();
                break;
            case R.id.rel_phone:
                String openId = UserUtils.getOpenId();
                String platform = UserUtils.getPlatform();
                //判断用户是否绑定手机号,未绑定的话去绑定
                String userPhone = UserUtils.getUserPhone();
                // A null, empty or whitespace-only phone counts as unbound and opens
                // BindPhoneActivity with openId and platform; otherwise ModifyPhoneActivity opens.
                if (null == userPhone || "".equals(userPhone.trim())) {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    intent.putExtra("openId", openId);
                    intent.putExtra("platform", platform);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, ModifyPhoneActivity.class));
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK updates the nickname; backing out of
        // SettingNickActivity leaves the old text.
        if (requestCode == 0) {

            if (resultCode == RESULT_OK) {

                String result = data.getStringExtra(SettingNickActivity.EXTRA_DATA);
                //设置
                tvUserNick.setText(result);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the register in onCreate so EventBus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
