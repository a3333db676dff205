/*
 * Shows an upgrade prompt built from a CheckUpdateResponse. The version name and update notes are
 * filled in at construction. The confirm button starts a DownloadTask on the response's download
 * URL and closes the dialog, while the close icon or a tap outside only dismisses it. When the
 * dialog is created, its window is stretched to the screen size.
 */
package com.brivira.oneshopping.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.response.CheckUpdateResponse;
import com.brivira.oneshopping.utils.DownloadTask;

/**
 * 升级信息
 */

public class UpgradeInfoDialog extends Dialog {

    private TextView tvVersionCode;
    private TextView tvDgContent;
    private Button vDgConfirm;
    private ImageView ivCancel;


    public UpgradeInfoDialog(final Context context, CheckUpdateResponse checkUpdateResponse) {
        super(context, R.style.customDialogTheme);
        setCanceledOnTouchOutside(true);//点击外部隐藏
        // Views must be inflated and looked up before the response fields are written into them on
        // the next lines.
        initView();
        tvVersionCode.setText(checkUpdateResponse.getVersion_name());
        tvDgContent.setText(checkUpdateResponse.getUpdate_content());
        vDgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the download from the response's URL with the button's context, then
                // dismisses the dialog.
                new DownloadTask(view.getContext()).execute(checkUpdateResponse.getDownload_url());
                dismiss();
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = displayMetrics.widthPixels;
        lp.height = displayMetrics.heightPixels; // 高度
        dialogWindow.setAttributes(lp);
    }


    /**
     * Called from the constructor before any view is used; an override must still set all four
     * fields, because the constructor writes to them next.
     */
    protected void initView() {
        setContentView(R.layout.dialog_upgrade_info);
        tvVersionCode = (TextView) findViewById(R.id.tv_version_code);
        tvDgContent = (TextView) findViewById(R.id.tv_dgContent);
        vDgConfirm = (Button) findViewById(R.id.v_dgConfirm);
        ivCancel = (ImageView) findViewById(R.id.iv_cancel);

    }

}
