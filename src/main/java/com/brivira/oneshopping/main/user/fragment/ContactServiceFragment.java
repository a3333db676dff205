/*
 * Shows the customer service screen: it inflates its layout, looks up the back bar, title and QR
 * code image, sets the title text, and pops itself when back is tapped.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseFragment;

/**
 * 联系客服
 */
public class ContactServiceFragment extends BaseFragment implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView tvTitle;
    ImageView ivQrCode;


    public static ContactServiceFragment newInstance() {
        Bundle args = new Bundle();
        ContactServiceFragment fragment = new ContactServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title is set only after initView has bound tvTitle; setting it first would
        // dereference a null field.
        View view = inflater.inflate(R.layout.fragment_contact_service, null);
        initView(view);
        tvTitle.setText("客服中心");
        return view;
    }


    private void initView(View view) {
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        rlBack.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Back removes this fragment from the stack; no other view on this screen has a
                // click listener.
                pop();
                break;
        }
    }
}
