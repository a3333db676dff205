/*
 * Asks the user for an amount, parses it as a float and hands it to an optional Callback before
 * closing. The views and both click handlers are set up in the constructor, and onCreate only
 * stretches the window to the display size.
 */
package com.brivira.oneshopping.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivira.oneshopping.R;

public class PurchaseAmountDialog extends Dialog {

    private RelativeLayout relRoot;
    private ImageView ivClose;
    private EditText etvInput;
    private Button btnConfirm;
    private Context mContext;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public PurchaseAmountDialog(Context context) {
        super(context, R.style.customDialogTheme);
        setContentView(R.layout.dialog_purchase_amount);
        mContext = context;

        relRoot = findViewById(R.id.rel_root);
        ivClose = findViewById(R.id.iv_close);
        etvInput = findViewById(R.id.etv_input);
        btnConfirm = findViewById(R.id.btn_confirm);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input keeps the dialog open with a hint, and no callback is called.
                if (TextUtils.isEmpty(etvInput.getText().toString())) {
                    Toast.makeText(v.getContext(), "请输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Text that is no number, such as a lone ".", gets the same hint.
                float amount;
                try {
                    // For input "12.5" the callback gets 12.5f, and for "0" it gets 0.0f, because
                    // the parsed value is passed on unchanged.
                    amount = Float.parseFloat(etvInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(v.getContext(), "请输入充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // After a valid amount the dialog closes even when no callback is set.
                if (callback != null) {
                    callback.onSet(amount);
                }
                dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
        // The window is sized to the full display in pixels instead of the theme's default dialog
        // size.
        lp.width = displayMetrics.widthPixels;
        lp.height = displayMetrics.heightPixels;
        dialogWindow.setAttributes(lp);

    }

    /**
     * Receives the parsed amount once for each confirmed entry.
     */
    public interface Callback {
        void onSet(float amount);
    }
}
