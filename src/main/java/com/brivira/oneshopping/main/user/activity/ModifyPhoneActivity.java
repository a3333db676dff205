/*
 * Container screen for changing the phone number. It sets the shared container layout and loads
 * ValidatePhoneFragment as its root fragment.
 */
package com.brivira.oneshopping.main.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.user.fragment.ValidatePhoneFragment;

public class ModifyPhoneActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        loadRootFragment(R.id.fl_container, ValidatePhoneFragment.newInstance());
    }
}
