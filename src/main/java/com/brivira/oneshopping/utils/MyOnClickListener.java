/*
 * Drops rapid repeat clicks: onNoDoubleClick runs only when more than the delay, 900 ms by
 * default, has passed since the last forwarded click.
 */
package com.brivira.oneshopping.utils;

import android.view.View;

import java.util.Calendar;

public abstract class MyOnClickListener implements View.OnClickListener {
    private int MIN_CLICK_DELAY_TIME = 900;
    private long lastClickTime = 0;

    public MyOnClickListener() {
        this(900);
    }

    public MyOnClickListener(int delayTime) {
        super();
        MIN_CLICK_DELAY_TIME = delayTime;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // With a 900 ms delay and a forwarded click at 1000 ms, a click at 1500 is dropped and one
        // at 1901 passes; dropped clicks don't move lastClickTime.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
