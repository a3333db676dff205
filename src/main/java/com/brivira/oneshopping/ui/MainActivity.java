/*
 * Shows MainFragment in the container on a fresh start and, when the intent carries an advert
 * link, opens that link in a WebViewFragment above it. An upgrade check runs on every creation.
 */
package com.brivira.oneshopping.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.home.fragment.WebViewFragment;
import com.brivira.oneshopping.utils.CheckUpgradeUtils;

/**
 * 主界面: holds MainFragment (the four tabs) and everything started from it. Opens the advert
 * page when SplashActivity passes its link.
 */
public class MainActivity extends BaseActivity {

    public static final String ADVERT_JUMP = "advert_jump";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // After a restore the fragment manager brings MainFragment back by itself, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            MainFragment mainFragment = MainFragment.newInstance();
            loadRootFragment(R.id.fl_container, mainFragment);
            String advertJump = getIntent().getStringExtra(ADVERT_JUMP);
            if (!TextUtils.isEmpty(advertJump)) {
                // Runs the pending add at once so that mainFragment is attached before it starts
                // the advert page.
                getSupportFragmentManager().executePendingTransactions();
                mainFragment.startBrotherFragment(WebViewFragment.newInstance(advertJump, ""));
            }
        }
        CheckUpgradeUtils.checkUpdate(this);
    }
}
