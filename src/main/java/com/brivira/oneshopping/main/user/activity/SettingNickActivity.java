/*
 * Screen for entering a nickname and handing it back to the caller. A text watcher enables and
 * colours the confirm button while the input is non-empty and disables and greys it when empty.
 * Confirm puts the text under EXTRA_DATA with RESULT_OK and finishes, while back finishes without
 * setting a result.
 */
package com.brivira.oneshopping.main.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseActivity;

public class SettingNickActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key under which the nickname is returned; SettingUserInfoActivity reads the same constant in
     * onActivityResult.
     */
    public static final String EXTRA_DATA = "data";
    RelativeLayout rlBack;
    TextView tvTitle;
    EditText etvInput;
    Button btnConfirm;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_nick);

        // Must run before the title and watcher lines, which use the fields it assigns.
        initView();
        tvTitle.setText("昵称");

        etvInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts toward the length, so input made only of spaces still
                // enables the button.
                if (s.length() > 0) {
                    btnConfirm.setEnabled(true);
                    btnConfirm.setTextColor(getResources().getColor(R.color.white));
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    // A disabled button receives no clicks, so the confirm branch in onClick is
                    // not reached by tapping while the input is empty.
                    btnConfirm.setEnabled(false);
                    btnConfirm.setTextColor(getResources().getColor(R.color.gray));
                    btnConfirm.setBackgroundColor(getResources().getColor(R.color.disable_background));
                }
            }
        });
    }

    private void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        etvInput = (EditText) findViewById(R.id.etv_input);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);

        rlBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both back and confirm share this listener, so the view id picks the action.
        switch (view.getId()) {
            case R.id.rlBack:

                // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
                finish();
                break;

            case R.id.btn_confirm:

                //返回这个数据
                Intent intent = new Intent();
                // The text is returned as typed, without trimming.
                intent.putExtra(EXTRA_DATA, etvInput.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}
