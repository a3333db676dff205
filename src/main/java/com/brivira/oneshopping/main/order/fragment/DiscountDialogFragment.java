/*
 * Shows a bottom dialog that lists the discounts for an order, switching between the lists the
 * server returns for coupon status 1 and 2. newInstance packs the order price, the preselected
 * discount id and the order request into arguments, and onCreate reads them back before the views
 * exist. onViewCreated builds the adapter and fires the first request. Each tab tap stores a new
 * status in reqType and asks again, reusing the same request object. Picking a row acts only in
 * status 1 with a listener set: the listener gets the Discount, the row becomes the default, and
 * the dialog closes.
 */
package com.brivira.oneshopping.main.order.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.request.NewOrderRequest;
import com.brivira.oneshopping.http.response.Discount4OrderRes;
import com.brivira.oneshopping.http.response.bean.Discount;
import com.brivira.oneshopping.http.volley.request.HttpListener;
import com.brivira.oneshopping.main.order.adapter.OrderDiscountAdapter;

public class DiscountDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String ORDER_INFO = "ORDER_INFO";
    private static final String ORDER_INFO_DISCOUNT_PRICE = "ORDER_INFO_DISCOUNT_PRICE";
    private static final String ORDER_INFO_DISCOUNT_DEF_DISCOUNT_ID = "ORDER_INFO_DISCOUNT_DEF_DISCOUNT_ID";
    ImageView imgClose;
    TextView tvDisEnabled;
    TextView tvDisDisabled;
    RecyclerView recyclerView;
    private OrderDiscountAdapter adapter;
    /**
     * Current tab: 1 for tvDisEnabled and 2 for tvDisDisabled. It is sent as the coupon status and
     * decides whether item taps do anything.
     */
    private int reqType = 1;
    private double orderPrice;
    /**
     * Replaced in onCreate whenever there are arguments, so this default instance survives only
     * without them; requestDiscount edits it in place before each send.
     */
    private NewOrderRequest newOrderRequest = new NewOrderRequest();

    /**
     * Set through setOnDiscountClickListener. While it is null, taps on discounts do nothing, not
     * even dismiss the dialog.
     */
    OnDiscountClickListener listener;


    private int defDiscountId;

    public static DiscountDialogFragment newInstance(double orderPrice, int defDiscountId, NewOrderRequest newOrderRequest) {
        DiscountDialogFragment fragment = new DiscountDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putDouble(ORDER_INFO_DISCOUNT_PRICE, orderPrice);
        bundle.putSerializable(ORDER_INFO, newOrderRequest);
        bundle.putInt(ORDER_INFO_DISCOUNT_DEF_DISCOUNT_ID, defDiscountId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style with the GoodsSpecDialog theme; setStyle must run before the dialog is
        // created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.GoodsSpecDialog);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: price 0.0, discount id 0 and a fresh
        // request.
        if (null != args) {
            orderPrice = getArguments().getDouble(ORDER_INFO_DISCOUNT_PRICE);
            defDiscountId = getArguments().getInt(ORDER_INFO_DISCOUNT_DEF_DISCOUNT_ID);
            newOrderRequest = (NewOrderRequest) args.getSerializable(ORDER_INFO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_discount, container, false);
        initView(view);
        return view;

    }

    private void initView(View view) {
        imgClose = (ImageView) view.findViewById(R.id.imgClose);
        tvDisEnabled = (TextView) view.findViewById(R.id.tvDisEnabled);
        tvDisDisabled = (TextView) view.findViewById(R.id.tvDisDisabled);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        imgClose.setOnClickListener(this);
        tvDisEnabled.setOnClickListener(this);
        tvDisDisabled.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The darker #222222 marks the active tab and #666666 the inactive one, so the enabled tab
        // starts out active to match reqType 1.
        tvDisEnabled.setTextColor(Color.parseColor("#222222"));
        tvDisDisabled.setTextColor(Color.parseColor("#666666"));

        adapter = new OrderDiscountAdapter();
        adapter.setDefDiscountId(defDiscountId);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Discount discount = (Discount) adapter.getItem(position);
                // Only the enabled list is selectable; taps in list 2 are ignored.
                if (reqType == 1) {
                    if (listener != null) {
                        listener.onDiscountClick(discount);
                        // Qualified with the outer class because the callback parameter named
                        // adapter hides the field.
                        DiscountDialogFragment.this.adapter.setDefDiscountId(discount.getId());
                        dismiss();
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Loads the list for the starting tab once the adapter is attached.
        requestDiscount();

    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Bottom sheet at full width and 70% of the screen height; a 2000-pixel-tall screen gives
        // a 1400-pixel dialog.
        lp.height = (int) (metrics.heightPixels * 0.7f);

        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.animate_dialog);
    }

    /**
     * Package-private. Callers must set it before the user taps, because the click handler reads
     * it at tap time.
     */
    void setOnDiscountClickListener(OnDiscountClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClose:
                dismiss();
                break;
            // Recolors the tabs, stores status 1 and reloads; the old rows stay visible until the
            // reply arrives.
            case R.id.tvDisEnabled:
                tvDisEnabled.setTextColor(Color.parseColor("#222222"));
                tvDisDisabled.setTextColor(Color.parseColor("#666666"));
                reqType = 1;
                adapter.setReqTyep(reqType);
                requestDiscount();//重新请求信息
                break;
            // Same steps as the enabled branch, with the colors swapped and status 2.
            case R.id.tvDisDisabled:
                tvDisEnabled.setTextColor(Color.parseColor("#666666"));
                tvDisDisabled.setTextColor(Color.parseColor("#222222"));
                reqType = 2;
                adapter.setReqTyep(reqType);
                requestDiscount();//重新请求信息
                break;
        }
    }


    /**
     * Writes the current status and price onto the shared request and replaces the list with the
     * reply. The price becomes text by concatenation, so 99.5 is sent as "99.5" and 100 as
     * "100.0". An exception thrown while setting up the call is printed and swallowed, and the
     * list stays as it was.
     */
    public void requestDiscount() {
        try {
            adapter.setReqTyep(reqType);
            newOrderRequest.setCoupon_status(reqType);
            newOrderRequest.setOrder_amount(orderPrice + "");

            HttpShell.request0(3016, newOrderRequest, new HttpListener<Discount4OrderRes>() {
                @Override
                public void onSuccess(Discount4OrderRes discount4OrderRes, int code, String msg) {
                    // A reply object replaces the rows with its list. A null reply hands the
                    // adapter null in place of the old rows.
                    if (null != discount4OrderRes) {
                        adapter.setNewData(discount4OrderRes.getList());
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.setNewData(null);
                    }
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Receives the Discount tapped in the enabled list, just before the dialog dismisses itself.
     */
    public interface OnDiscountClickListener {
        void onDiscountClick(Discount discount);
    }

}
