/*
 * Hosts the phone-binding screen. It reads the openId and platform extras from the launching
 * intent and loads BindPhoneFragment into the container with them and a true flag.
 */
package com.brivira.oneshopping.main.user.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.user.fragment.BindPhoneFragment;

public class BindPhoneActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        Intent intent = getIntent();
        // A missing extra comes back as null and is passed to the fragment unchanged.
        String openId = intent.getStringExtra("openId");
        String platform = intent.getStringExtra("platform");

        loadRootFragment(R.id.fl_container, BindPhoneFragment.newInstance(openId,platform,true));
    }
}
