/*
 * Settings screen showing the Glide photo cache size, a push-notification switch and the app
 * version, with entries for user info, clearing the cache and logging out. The switch stores the
 * choice through UserUtils and resumes or stops JPush to match. Clearing the cache empties Glide's
 * disk cache on a background thread and then measures the folder again on the UI thread. Logging
 * out clears the stored login, posts a LoginStatusBean on the activity-scoped event bus and pops
 * this screen.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.brivira.oneshopping.App;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.user.activity.SettingUserInfoActivity;
import com.brivira.oneshopping.main.user.bean.LoginStatusBean;
import com.brivira.oneshopping.utils.AppInfoUtils;
import com.brivira.oneshopping.utils.FileSizeUtils;
import com.brivira.oneshopping.utils.TJ;
import com.brivira.oneshopping.utils.UserUtils;

import me.yokeyword.eventbusactivityscope.EventBusActivityScope;

public class SettingFragment extends BaseFragment implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView tvTitle;
    RelativeLayout relUserInfo;
    AppCompatCheckBox cbMessageSetting;
    RelativeLayout relMessageSetting;
    TextView tvCacheSize;
    RelativeLayout relClearCahce;
    Button btnLogout;
    TextView tv_version;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        initView(view);
        tvTitle.setText("设置");
        // The cache size is measured once, synchronously, when the view is created; it is updated
        // again only after clearMemoryData finishes.
        tvCacheSize.setText(FileSizeUtils.getAutoFileOrFilesSize(Glide.getPhotoCacheDir(getActivity()).getAbsolutePath()));
        // The stored state is set before the listener is attached, so restoring it does not call
        // resumePush/stopPush or show a toast.
        cbMessageSetting.setChecked(UserUtils.getMessageOpen());
        cbMessageSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    TJ.onEvent(getActivity(), "e0005");
                    UserUtils.updateMessageOpen(true);
                    JPushInterface.resumePush(getActivity());
                    Toast.makeText(_mActivity, "已开启消息推送", Toast.LENGTH_SHORT).show();
                } else {
                    TJ.onEvent(getActivity(), "e0006");
                    UserUtils.updateMessageOpen(false);
                    JPushInterface.stopPush(getActivity());
                    Toast.makeText(_mActivity, "已关闭消息推送", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tv_version.setText("V" + AppInfoUtils.getAppVersionName(getActivity()));

        return view;
    }

    private void initView(View view) {
        rlBack = (RelativeLayout) view.findViewById(R.id.rlBack);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        relUserInfo = (RelativeLayout) view.findViewById(R.id.rel_user_info);
        cbMessageSetting = (AppCompatCheckBox) view.findViewById(R.id.cb_message_setting);
        relMessageSetting = (RelativeLayout) view.findViewById(R.id.rel_message_setting);
        tvCacheSize = (TextView) view.findViewById(R.id.tv_cache_size);
        relClearCahce = (RelativeLayout) view.findViewById(R.id.rel_clear_cahce);
        btnLogout = (Button) view.findViewById(R.id.btn_logout);
        tv_version = (TextView) view.findViewById(R.id.tv_version);
        rlBack.setOnClickListener(this);
        relUserInfo.setOnClickListener(this);
        // The checkbox also gets this click listener, but onClick has no case for its id, so push
        // toggling is handled only by the checked-change listener.
        cbMessageSetting.setOnClickListener(this);
        relClearCahce.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                pop();
                break;
            case R.id.rel_user_info:
                TJ.onEvent(getActivity(), "e0004");
                startActivity(new Intent(getActivity(), SettingUserInfoActivity.class));
                break;
            case R.id.rel_clear_cahce:
                TJ.onEvent(getActivity(), "e0007");
                clearMemoryData();
                break;
            case R.id.btn_logout:
                TJ.onEvent(getActivity(), "e0008");
                // The login is cleared before LoginStatusBean is posted, so the event is sent only
                // after the logout has happened.
                userExit();
                EventBusActivityScope
                        .getDefault(_mActivity)
                        .post(new LoginStatusBean());
                pop();
                break;
        }
    }

    /**
     * Glide's clearDiskCache must not run on the main thread, so it runs in doInBackground.
     * onPostExecute runs on the main thread, where it shows the toast and re-measures the cache
     * folder into tvCacheSize.
     */
    private void clearMemoryData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Glide.get(App.context).clearDiskCache();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                Toast.makeText(App.context, "缓存已清理.", Toast.LENGTH_SHORT).show();
                tvCacheSize.setText(FileSizeUtils.getAutoFileOrFilesSize(Glide.getPhotoCacheDir(App.context).getAbsolutePath()));
            }

        }.execute();
    }

    //用户退出登录
    private void userExit() {
        // All logout work is delegated to UserUtils.exitLogin; this screen keeps no login state of
        // its own.
        UserUtils.exitLogin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
