/*
 * Receives WeChat's payment response intent, turns it into a PayResultBean on the default EventBus
 * and finishes at once, so it never shows a screen of its own.
 */
package com.brivira.oneshopping.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brivira.oneshopping.main.order.bean.PayResultBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this back with the result of the payment PayDialog sent it; the result goes on to
 * PayDialog as a PayResultBean.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the incoming intent and calls back onResp or onReq on this activity.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayResultBean result = new PayResultBean();
        // Only ERR_OK counts as success; a user cancel and every failure code post isSuccess
        // false.
        result.isSuccess = resp.errCode == BaseResp.ErrCode.ERR_OK;
        EventBus.getDefault().post(result);
    }
}
