/*
 * Runs two independent jobs at start: a countdown over a cached advert image, and a session
 * request whose session, key and iv are saved to preferences. Each job sets its own flag when it
 * ends, whether it succeeded or not, and calls goOn, which continues only once both flags are set.
 * Tapping skip, or an advert that has a link, ends the countdown early. A tapped advert's link is
 * passed on to MainActivity.
 */
package com.brivira.oneshopping.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.InitRequest;
import com.brivira.oneshopping.http.response.InitResponse;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.user.activity.WellcomeUI;
import com.brivira.oneshopping.utils.TJ;
import com.kevin.util.tools.PreferenceUtils;

import java.io.File;

import butterknife.ButterKnife;

/**
 * 启动页: opens the session, shows the advert HomeFragment cached for a 3 s countdown, then goes on
 * to the welcome guide on the first run, else to the main screen.
 */
public class SplashActivity extends BaseActivity {

    Button btnExit;
    ImageView imgIcon;

    private final Handler handler = new Handler();
    /**
     * Shows 跳过 3, 跳过 2 and 跳过 1 a second apart; the run after that, about 3 s from the start, ends
     * the advert.
     */
    private int seconds = 3;
    /**
     * Both flags must be true before goOn leaves; the countdown, the session callbacks and clicks
     * set them in any order.
     */
    private boolean sessionDone;
    private boolean advertDone;
    private String advertJump;
    private boolean openAdvert;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (seconds > 0) {
                btnExit.setText("跳过 " + seconds);
                seconds--;
                handler.postDelayed(this, 1000);
            } else {
                advertDone = true;
                goOn();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        showAdvert();
        initSession();
    }

    private void showAdvert() {
        SPUtils sp = SPUtils.getInstance(Constant.SP_Advert);
        // The advert image is a file under the cache directory named by the stored path; if that
        // is not a regular file, no image is shown.
        File file = new File(getCacheDir(), sp.getString("advert_path", ""));
        if (file.isFile()) {
            imgIcon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            advertJump = sp.getString("advert_jump", "");
            handler.post(countdown);
        } else {
            btnExit.setVisibility(View.GONE);
            // Without an advert the skip button is hidden and the advert counts as over, so only
            // the session answer is awaited.
            advertDone = true;
        }
    }

    private void initSession() {
        try {
            Api.initSession(new InitRequest(), new HttpResponseListener<InitResponse>() {
                @Override
                public void onResponseSuccess(InitResponse data, Integer code, String msg) throws Exception {
                    // Only a successful answer with data is stored; otherwise the values already
                    // in preferences stay.
                    if (code != null && code == 0 && data != null) {
                        SPUtils sp = SPUtils.getInstance(Constant.SP_YIHAOCANG);
                        sp.put(Constant.SP_SESSION, data.getSession());
                        sp.put(Constant.SP_ENCRYPT_KEY, data.getKey());
                        sp.put(Constant.SP_ENCRYPT_IV, data.getIv());
                    }
                }

                @Override
                public void onResponseFinish() {
                    // Finish and fail both set the flag, so a failed request still lets the app go
                    // on.
                    sessionDone = true;
                    goOn();
                }

                @Override
                public void onFail(Object error) {
                    super.onFail(error);
                    sessionDone = true;
                    goOn();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            sessionDone = true;
        }
    }

    /**
     * Skip, or a tap on the image, ends the advert at once. A tap on an image with no link is
     * ignored and the countdown goes on; a tap on one with a link also sets openAdvert.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnExit:
                TJ.onEvent(this, TJ.a0002);
                break;
            case R.id.imgIcon:
                if (TextUtils.isEmpty(advertJump)) {
                    return;
                }
                TJ.onEvent(this, TJ.a0001);
                openAdvert = true;
                break;
        }
        // Cancelling the posted countdown keeps it from calling goOn a second time.
        handler.removeCallbacks(countdown);
        advertDone = true;
        goOn();
    }

    /**
     * Goes on once the session answer has arrived and the advert is over.
     */
    private void goOn() {
        // Thanks to isFinishing, repeated calls do nothing: the first call that sees both flags
        // starts the next screen and finishes, and later calls return.
        if (!sessionDone || !advertDone || isFinishing()) {
            return;
        }
        Intent intent;
        // A tapped advert goes straight to MainActivity with its link, even on a first run that
        // would otherwise show the welcome guide.
        if (openAdvert) {
            intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.ADVERT_JUMP, advertJump);
        } else if (PreferenceUtils.getPrefBoolean(this, "isfristrun", true)) {
            intent = new Intent(this, WellcomeUI.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(countdown);
    }
}
