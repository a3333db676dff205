/*
 * Renders one payment source row with an icon, title, description and checkbox, and remembers the
 * source's pay type for the pre-pay request.
 */
package com.brivira.oneshopping.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.utils.ImageUtils;

public class PaySourceItemView extends FrameLayout {

    private RelativeLayout relRoot;
    private ImageView ivIcon;
    /**
     * Package-private so that PayDialog can grey out the text and checkbox of a source that can't
     * be used.
     */
    TextView tvTitle;
    TextView tvDesc;
    CheckBox ckbWechat;
    private int payType;

    public PaySourceItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PaySourceItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaySourceItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_pay_source, this);
        relRoot = findViewById(R.id.rel_root);
        ivIcon = findViewById(R.id.iv_icon);
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        ckbWechat = findViewById(R.id.ckb_wechat);
        // Disabled so that the checkbox can't be toggled by touch. Its state changes through
        // setChecked, which the row's owner calls from the row's click listener.
        ckbWechat.setEnabled(false);
    }

    public void set(int payType, String iconUrl, String title, String desc) {
        // The stored type is what getPayType returns when the buy button sends the pre-pay
        // request.
        this.payType = payType;
        ImageUtils.load(ivIcon, iconUrl);
        tvTitle.setText(title);
        tvDesc.setText(desc);
    }

    public int getPayType() {
        return payType;
    }


    public void setChecked(boolean isChecked) {
        ckbWechat.setChecked(isChecked);
    }

    public boolean isChecked() {
        // Reads the checkbox directly, so the result reflects the last setChecked call.
        return ckbWechat.isChecked();
    }

}
