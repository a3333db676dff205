/*
 * Inflates the activity_user_info layout, the same one SettingUserInfoActivity uses, and looks up
 * its top bar, back control and profile views. It sets no text, images or listeners on them. It
 * extends AppCompatActivity directly rather than BaseActivity.
 */
package com.brivira.oneshopping.main.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;

public class UserInfoActivity extends AppCompatActivity {

    private RelativeLayout rlTopBar;
    private RelativeLayout rlBack;
    private ImageView imgBack;
    private TextView tvTitle;
    private ImageView ivUserIcon;
    private TextView tvUserNick;
    private TextView tvGender;
    private TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // These fields are only assigned here; nothing else in the class reads them.
        rlTopBar = (RelativeLayout) findViewById(R.id.rlTopBar);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        tvUserNick = (TextView) findViewById(R.id.tv_user_nick);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
    }
}
