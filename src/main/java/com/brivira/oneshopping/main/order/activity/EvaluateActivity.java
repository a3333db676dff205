/*
 * Lets the user write a review for one item of an order and send it to the server. The order
 * number and goods id arrive as intent extras, and onCreate binds the views before attaching a
 * text watcher. The watcher caps input at 500 characters, updates the counter and switches the
 * submit button on or off. Submit builds a request holding a single review entry. A return code of
 * zero passes the goods id and the naming choice to TJ.onEvent, posts an UpdateOrderState event
 * and closes the screen.
 */
package com.brivira.oneshopping.main.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.EvaluateOrderReq;
import com.brivira.oneshopping.http.request.bean.Evaluate;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.main.base.BaseActivity;
import com.brivira.oneshopping.main.user.bean.UpdateOrderState;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_ORDER_NO = "order_no";
    public static final String EXTRA_GOODS_ID = "EXTRA_GOODS_ID";
    ImageView imgBack;
    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout rlTopBar;
    TextView tvTextCount;
    Button btnSubmit;
    EditText etvInput;
    LinearLayout llAnonymous;
    AppCompatCheckBox cb_anonymous;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eavaluate);
        initView();
        tvTitle.setText("评价");
        etvInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Deleting inside afterTextChanged makes this watcher run again with the shortened
                // text, which then passes the check; pasting 520 characters leaves 500, and the
                // counter shows 500/500.
                if (editable.length() > 500)
                    editable.delete(500, editable.length());
                tvTextCount.setText(String.format("%s/500", editable.length()));
                // The button is switched only here, so any non-empty text, even whitespace alone,
                // enables submit.
                if (editable.length() > 0) {
                    enableBtn();
                } else {
                    disableButton();
                }
            }
        });

    }

    private void initView() {
        imgBack = findViewById(R.id.imgBack);
        rlBack = findViewById(R.id.rlBack);
        tvTitle = findViewById(R.id.tvTitle);
        rlTopBar = findViewById(R.id.rlTopBar);
        tvTextCount = findViewById(R.id.tv_text_count);
        btnSubmit = findViewById(R.id.btn_submit);
        etvInput = findViewById(R.id.etv_input);
        llAnonymous = findViewById(R.id.ll_anonymous);
        cb_anonymous = findViewById(R.id.cb_anonymous);
        rlBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }


    /**
     * Enabling also colours the button red with white text so its state is visible; disableButton
     * sets it back to the disabled background with gray text.
     */
    private void enableBtn() {
        btnSubmit.setEnabled(true);
        btnSubmit.setBackgroundColor(getResources().getColor(R.color.red));
        btnSubmit.setTextColor(getResources().getColor(R.color.white));
    }

    private void disableButton() {
        btnSubmit.setEnabled(false);
        btnSubmit.setBackgroundColor(getResources().getColor(R.color.disable_background));
        btnSubmit.setTextColor(getResources().getColor(R.color.gray));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.btn_submit:
                requestEvaluation();
                break;

        }
    }

    private void requestEvaluation() {
        try {
            EvaluateOrderReq request = new EvaluateOrderReq();
            request.setLogin_token(UserUtils.getToken());
            // The request field is_real_time gets 1 when the anonymous box is checked and 0 when
            // it is not.
            request.setIs_real_time(cb_anonymous.isChecked()?1:0 );
            request.setOrder_no(getIntent().getStringExtra(EXTRA_ORDER_NO));
            Evaluate evaluate = new Evaluate();
            evaluate.setContent(etvInput.getText().toString());
            // A missing extra gives goods id 0; the variable is final so the callback can read it
            // for the event.
            final int goodsId = getIntent().getIntExtra(EXTRA_GOODS_ID, 0);
            evaluate.setGoods_id(goodsId);
            List<Evaluate> list = new ArrayList<>();
            list.add(evaluate);
            request.setGoods_list(list);
            Api.evaluationOrder(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse data, Integer retCode, String retMessage) throws Exception {
                    // The server's message is shown whatever the return code, so failures are
                    // reported through the same toast.
                    Toast.makeText(EvaluateActivity.this, retMessage, Toast.LENGTH_SHORT).show();
                    // Any code other than 0 leaves the screen open with the text intact, so the
                    // user can submit again.
                    if (retCode == 0) {
                        String realNameType = cb_anonymous.isChecked()?"匿名":"实名";
                        TJ.onEvent(EvaluateActivity.this, "h0008", goodsId + "", realNameType);
                        // Posting before finish lets any subscriber to UpdateOrderState react to
                        // the submitted review.
                        EventBus.getDefault().post(new UpdateOrderState());
                        finish();
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building or sending the request are only printed, and the user stays on
            // the screen.
            e.printStackTrace();
        }
    }

}
