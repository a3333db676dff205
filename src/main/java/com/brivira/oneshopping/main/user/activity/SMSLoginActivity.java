/*
 * Activity that only calls the base onCreate; it sets no layout, views or listeners.
 */
package com.brivira.oneshopping.main.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivira.oneshopping.main.base.BaseActivity;

public class SMSLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
