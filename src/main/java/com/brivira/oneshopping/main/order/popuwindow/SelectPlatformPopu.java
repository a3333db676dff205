/*
 * Shows a popup at the bottom of the screen with a single wheel of strings, and reports the string
 * the wheel is on when the user confirms. The constructor copies the list, inflates the layout,
 * finds the views and wires the confirm and cancel buttons. The wheel adapter is attached only in
 * show, so the wheel has no items until show runs. The confirm handler calls the listener
 * directly, so setOnPopuClickListener must be called before the user can tap confirm.
 */
package com.brivira.oneshopping.main.order.popuwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.view.widget.wheeladapter.NumericWheelAdapter;
import com.brivira.oneshopping.view.widget.wheelview.OnWheelScrollListener;
import com.brivira.oneshopping.view.widget.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SelectPlatformPopu extends PopupWindow {

    private OnPopuClickListener listener;
    private Context mContext;
    private View viewPopuWindow;
    private TextView tv_cancel = null;
    private TextView tv_choose = null;
    private TextView tv_submit = null;
    private WheelView wl_one = null;
    /**
     * Private copy of the caller's list. The wheel adapter and the confirm handler both index into
     * it, so later changes to the caller's list do not reach the popup.
     */
    private ArrayList<String> data = new ArrayList<>();

    /**
     * Index the wheel settled on, written by scrollListener each time a scroll ends.
     */
    private int position = 0;

    public interface OnPopuClickListener {
        /**
         * 点击回調
         */
        void onSelectPlatform(String paltform);
    }


    public SelectPlatformPopu(List<String> list , Context context) {

        super(context);
        this.mContext = context;
        // Runs before show, so data is filled by the time SetWheelSetting builds the adapter from
        // it.
        parseList(list);

        viewPopuWindow = LayoutInflater.from(mContext).inflate(
                R.layout.popu_select_wheelview, null);
        // 设置弹出窗体的View
        this.setContentView(viewPopuWindow);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focus, outside touches enabled and a non-null background, a touch outside the
        // window or the back key dismisses the popup. On older platform versions outside-touch
        // dismissal works only when a background drawable is set, which is why an empty
        // BitmapDrawable is used.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());

        // Must run before the click listeners below are attached, because tv_submit and tv_cancel
        // stay null until initUI assigns them.
        initUI();


        // 确认选择
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the wheel's index when the tap happens, so the reported string is the item
                // the wheel is on. For example, index 2 of ["A","B","C"] reports "C".
                listener.onSelectPlatform(data.get(wl_one.getCurrentItem()));
                dismiss();
            }
        });

        // 取消选择
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        VisibilityTips("选择平台");
    }


    /**
     * Copies the elements in order and keeps duplicates. An empty list gives an empty wheel, and a
     * null list throws NullPointerException in the for-each.
     */
    private void parseList(List<String> list){
        for (String str : list){
            data.add(str);
        }
    }

    private void VisibilityTips(String tips) {
        tv_choose.setVisibility(View.VISIBLE);
        tv_choose.setText(tips);
    }


    private void initUI(){
        tv_cancel = (TextView) viewPopuWindow.findViewById(R.id.tv_cancel);
        tv_choose = (TextView) viewPopuWindow.findViewById(R.id.tv_choose);
        tv_submit = (TextView) viewPopuWindow.findViewById(R.id.tv_submit);
        wl_one = (WheelView) viewPopuWindow.findViewById(R.id.wl_one);
    }


    /**
     * Builds the adapter over data. With cyclic off, the wheel stops at the first and last entries
     * instead of wrapping. Seven rows are visible and each item has an empty label.
     */
    private void SetWheelSetting(){
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(mContext, data);
        wl_one.setViewAdapter(numericWheelAdapter);
        wl_one.setCyclic(false);
        numericWheelAdapter.setLabel("");
        // Registers scrollListener so position follows the wheel after each scroll.
        wl_one.addScrollingListener(scrollListener);
        wl_one.setVisibleItems(7);
    }



    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            position = wheel.getCurrentItem();
        }
    };



    /**
     * A null anchor returns without showing anything. Otherwise the adapter is attached first,
     * then the popup is placed at the bottom centre of the anchor's window with no offset.
     */
    public void show(View view){
        if (view == null) {
            return;
        }

        SetWheelSetting();
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



    public void setOnPopuClickListener (OnPopuClickListener listener){
        this.listener = listener;
    }

}
