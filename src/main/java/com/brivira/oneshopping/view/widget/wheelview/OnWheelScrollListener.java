/*
 * Callbacks WheelView fires when a drag or a tap-turn begins and after the wheel settles.
 */
package com.brivira.oneshopping.view.widget.wheelview;

/**
 * Hears when the wheel starts moving and when it has settled on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
