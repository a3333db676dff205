/*
 * Lets the user pick a payment source for an order, sends a pre-pay request with the checked
 * source's type and runs whichever flow the server reply selects: Alipay, WeChat or an immediate
 * balance result. Callers set the order number, price, pay source and source list before the buy
 * button is tapped. Alipay results come back through mHandler, and WeChat results arrive as a
 * PayResultBean event on the default EventBus, which the dialog listens to only between show and
 * dismiss. Both paths end in payResult, which notifies the PayResultInter, reports the status to
 * the server and dismisses.
 */
package com.brivira.oneshopping.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.model.PayResult;
import com.brivira.oneshopping.http.request.PayResultRequest;
import com.brivira.oneshopping.http.request.PrePayRequest;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.PaySourceResponse;
import com.brivira.oneshopping.http.response.PrePayResponse;
import com.brivira.oneshopping.http.response.bean.AliPayData;
import com.brivira.oneshopping.http.response.bean.WechatPayData;
import com.brivira.oneshopping.main.order.bean.PayResultBean;
import com.brivira.oneshopping.main.user.bean.UserUnreadCountChange;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayDialog extends Dialog {

	public interface PayResultInter{
		void onSuccess(int payType);

		void onFail(int payType);

	}

	/**
	 * Codes passed to PayResultInter to tell which flow produced a result.
	 */
	public static final int type_yue = 10003;
	public static final int type_wx = 10002;
	public static final int type_alipay = 10001;

	/**
	 * Message.what for the Alipay result that the worker thread sends to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private Activity act;
	private RelativeLayout relRoot;
	private LinearLayout llPaySourceContainer;
	private Button btnBuyNow;
	private String mOrderNo;
	private String totalPrice;
	private TextView tvPayMoney;
	private ImageView ivClose;

	/**充值类型*/
	private int paySource = 1;
	/**
	 * Set by the constructor (0 with the one-argument form) and carried in the
	 * UserUnreadCountChange event once the server accepts a result.
	 */
	public int payType =0;
	private PayResultInter payResultInter;
	/**
	 * 充值类型pay_source
	 */
	public final static int chongZhiType = 1;

	public PayDialog(Activity context) {
		this(context, 0);
	}

	public PayDialog(Activity con, int payType) {
		super(con, R.style.customDialogTheme);
		// The views are inflated here rather than in onCreate, so setPrice and setPaySourceList
		// can be called before show.
		setContentView(R.layout.dialog_pay);
		this.payType = payType;
		act = con;
		relRoot = findViewById(R.id.rel_root);
		ivClose = findViewById(R.id.iv_close);
		llPaySourceContainer = findViewById(R.id.ll_pay_source_container);
		btnBuyNow = findViewById(R.id.btn_buy_now);
		tvPayMoney = findViewById(R.id.tvPayMoney);

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		btnBuyNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StatService.onEvent(con, "clickpay", "点击支付");
				boolean hasChecked = false;
				// Every child is cast to PaySourceItemView, which holds because setPaySourceList
				// adds nothing else. The item listeners uncheck every other item on each tap, so
				// normally only one pre-pay request goes out.
				for (int i = 0; i < llPaySourceContainer.getChildCount(); i++) {
					PaySourceItemView itemView = (PaySourceItemView) llPaySourceContainer.getChildAt(i);
					if (itemView.isChecked()) {
						requestPrePay(itemView.getPayType());
						hasChecked = true;
					}
				}
				if (!hasChecked) {
					Toaster.show("请选择支付方式");
				}
			}
		});
	}

	/**
	 * 支付的单号
	 * @param tempOrderNo 单号
	 */
	public void setmOrderNo(String tempOrderNo){
		mOrderNo = tempOrderNo;
	}

	/**
	 * 设置支付金额
	 * @param price 金额
	 */
	public void setPrice(String price){
		totalPrice = price;
		// Null or blank input hides the line. Otherwise, for "12.50" it reads 请尽快完成付款 金额¥12.50元
		// with only the amount in red.
		if(totalPrice==null || totalPrice.trim().length()==0) {
			tvPayMoney.setVisibility(View.GONE);
			return;
		}else {
			tvPayMoney.setVisibility(View.VISIBLE);
		}
		SpannableStringBuilder moneySb = new SpanUtils()
				.append("请尽快完成付款 金额¥")
				.setForegroundColor(Color.parseColor("#333333"))
				.append(totalPrice)
				.setForegroundColor(Color.parseColor("#cc0000"))
				.append("元")
				.setForegroundColor(Color.parseColor("#333333"))
				.create();
		tvPayMoney.setText(moneySb);
	}

	/**
	 * @param payS 作为参数传递到后台
	 */
	public void setPaySource(int payS){
		// Read only when the buy button sends the pre-pay request, so it must be set before then.
		// The default of 1 equals chongZhiType.
		paySource = payS;
	}

	public void setPayResultInter(PayResultInter inter){
		payResultInter = inter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();
		// The window is sized to the whole display in pixels instead of the theme's default dialog
		// size.
		lp.width = displayMetrics.widthPixels;
		lp.height = displayMetrics.heightPixels;
		dialogWindow.setAttributes(lp);

	}

	/**设置支付方式
	 * @param list 支付方式列表*/
	public void setPaySourceList(List<PaySourceResponse> list) {
		// Clears earlier items first, so a second call replaces the list. A null or empty list
		// leaves no sources, and the buy button then only shows the toast asking for a payment
		// method.
		llPaySourceContainer.removeAllViews();
		if (list != null && !list.isEmpty()) {
			for (PaySourceResponse response : list) {
				PaySourceItemView view = new PaySourceItemView(act);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Acts like a radio group: the tapped item is checked and every other item
						// is unchecked.
						for (int i = 0; i < llPaySourceContainer.getChildCount(); i++) {
							PaySourceItemView itemView = (PaySourceItemView) llPaySourceContainer.getChildAt(i);
							if (itemView != v) {
								itemView.setChecked(false);
							} else {
								itemView.setChecked(true);
							}
						}
					}
				});

				// A source whose name contains 余额 (balance) shows its price plus 元 as its
				// description. With a price of zero or less its click listener is removed, so it
				// can't be checked, and it is greyed out.
				if(response.getName().contains("余额")){
					if (response.getPrice() <= 0){
						view.setOnClickListener(null);

						view.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_d7));
						view.tvDesc.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_d5d7));
						Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.login_check_default);
						DrawableCompat.setTint(drawable, ContextCompat.getColor(getContext(), R.color.gray_d5d7));
						view.ckbWechat.setBackground(drawable);
					}

					view.set(response.getPay_type(), response.getIcon(), response.getName(), response.getPrice()+"元");
				}else {
					view.set(response.getPay_type(), response.getIcon(), response.getName(), response.getDescribe());
				}

				llPaySourceContainer.addView(view);
			}
		}
	}


	@Override
	public void show() {
		super.show();
		// Registered only while the dialog is shown, so a PayResultBean posted after dismiss
		// doesn't reach onEvent.
		EventBus.getDefault().register(this);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The order number and pay source must be set before this runs. Exceptions thrown while
	 * building or sending the request are only printed.
	 */
	private void requestPrePay(final int type) {
		try {
			PrePayRequest request = new PrePayRequest();
			request.setLogin_token(UserUtils.getToken());
			request.setOrder_no(mOrderNo);
			request.setPay_source(paySource);
			request.setPay_type(type);
			Api.prePay(request, new HttpResponseListener<PrePayResponse>() {
				@Override
				public void onResponseSuccess(PrePayResponse response, Integer code, String msg) throws Exception {
					// With Alipay data the dialog dismisses at once, because the result returns
					// through mHandler. With WeChat data it stays shown, and so stays registered
					// for the PayResultBean event. With no body the payment counts as a finished
					// balance payment.
					if (code == 0) {
						if (response!=null){
							if (response.getAlipay_data() != null) {//支付宝支付
								aliPay(response.getAlipay_data());
								dismiss();
							} else if (response.getWechat_data() != null) {//微信支付
								weChatPay(response.getWechat_data());
							}
						}else {
							//余额支付
							if (payResultInter!=null){
								payResultInter.onSuccess(type_yue);
							}
							Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
							dismiss();
						}
					} else {
						// Any nonzero code is reported as a failure of type_yue, whatever type was
						// chosen.
						if (payResultInter!=null){
							payResultInter.onFail(type_yue);
						}
						Toast.makeText(act, msg, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void weChatPay(WechatPayData wechatPayData) {
		// Every PayReq field comes from the server's pre-pay reply. The outcome isn't returned
		// here but arrives later through onEvent.
		IWXAPI api = WXAPIFactory.createWXAPI(act, wechatPayData.getApp_id());
		api.registerApp(wechatPayData.getApp_id());
		PayReq request = new PayReq();
		request.appId = wechatPayData.getApp_id();
		request.partnerId = wechatPayData.getPartner_id();
		request.prepayId = wechatPayData.getPrepay_id();
		request.packageValue = wechatPayData.get_package();
		request.nonceStr = wechatPayData.getNonce_str();
		request.timeStamp = wechatPayData.getTime_stamp();
		request.sign = wechatPayData.getPay_sign();
		api.sendReq(request);
	}
	@Subscribe
	public void onEvent(PayResultBean payResultBean) {
		// Maps the event onto payResult's status codes: 1 for success, 2 for failure.
		payResult(payResultBean.isSuccess ? 1 : 2, type_wx);
	}

	private void aliPay(AliPayData aliPayData) {
		// The signed order string is the server's parameter string with &sign= and the signature
		// appended.
		final String orderInfo = aliPayData.getPay_param_str() + "&sign=" + aliPayData.getSign();
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// payV2 blocks until the Alipay flow ends, which is why it runs on its own thread
				// and hands the result map back through mHandler.
				PayTask alipay = new PayTask(act);
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Created without a Looper argument, so messages are handled on the thread that built the
	 * dialog, where the toasts and the callback then run.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					//支付宝支付同步返回结果
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(act, "支付成功", Toast.LENGTH_SHORT).show();
						payResult(1, type_alipay);
					} else {
						Toast.makeText(act, "支付失败", Toast.LENGTH_SHORT).show();
						payResult(2, type_alipay);
					}
					break;
				}
				default:
					break;
			}
		}
	};

	private void payResult(int status, int mType) {
		// Status 1 means success and any other value means failure. The callback is told before
		// the server, so it fires even if the report fails.
		if (status == 1) {
			if (payResultInter!=null){
				payResultInter.onSuccess(mType);
			}
		} else {
			if (payResultInter!=null){
				payResultInter.onFail(mType);
			}
		}
		try {
			PayResultRequest request = new PayResultRequest();
			request.setOrder_no(mOrderNo);
			request.setLogin_token(UserUtils.getToken());
			request.setPay_status(status);
			// The dialog is dismissed below without waiting for this reply. Only a reply with code
			// 0 posts UserUnreadCountChange, built from the payType field rather than mType, to
			// the activity-scoped bus.
			Api.payResult(request, new HttpResponseListener<EmptyResponse>() {
				@Override
				public void onResponseSuccess(EmptyResponse response, Integer code, String msg) throws Exception {
					//发放通知
					if (code==0){
						EventBusActivityScope.getDefault(act).post(new UserUnreadCountChange(payType));
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		dismiss();
	}

}
