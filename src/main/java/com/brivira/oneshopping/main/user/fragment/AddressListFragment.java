/*
 * Paged list of the user's delivery addresses, with pull-to-refresh and load-more. Each row can be
 * edited in AddressFragment or set as the default. When jumeType is 0, tapping a row returns its
 * id, consignee, phone and address to the caller. A successful default change, or an OK result
 * from the add or edit screen, resets page to 1 and reloads the list. page and hasMore are shared
 * by the refresh and load-more listeners and the response handler, which steps page back when a
 * load-more fails.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.AddressListRequest;
import com.brivira.oneshopping.http.request.UpdateAddressRequest;
import com.brivira.oneshopping.http.response.AddressListResponse;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.bean.Add;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.main.user.adapter.AddressListAdapter;
import com.brivira.oneshopping.utils.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 收货地址列表
 */
public class AddressListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code used for both the add and the edit screen; onFragmentResult reloads only for
     * this code.
     */
    public static final int REQ_ADDRESS_EDIT = 200;

    RelativeLayout rlBack;
    TextView tvTitle;
    TextView tvPutAddress;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private String pageTitle;
    /**
     * 0 means the list was opened to choose an address and return it; with any other value a row
     * tap does nothing.
     */
    private int jumeType;

    public static AddressListFragment newInstance(String title,int jumpType) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putInt("ADDRESS_JUMP_TYPE",jumpType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pageTitle = args.getString("TITLE");
            jumeType = args.getInt("ADDRESS_JUMP_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view){
        rlBack = view.findViewById(R.id.rlBack);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvPutAddress = view.findViewById(R.id.tvPutAddress);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        rlBack.setOnClickListener(this);
        tvPutAddress.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(pageTitle);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at the first page and replaces the adapter's data.
                page = 1;
                initRequest(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a short page hasMore is false, so further pulls only close the footer and
                // send no request.
                if(hasMore){
                    page++;
                    initRequest(false);
                }else{
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter = new AddressListAdapter();
        adapter.setOnItemClickListener(createListener());
        // The adapter shows this layout when its data is empty or set to null.
        adapter.setEmptyView(R.layout.layout_load_no_address,(ViewGroup) recyclerView.getParent());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Starts the refresh listener above, which loads the first page.
        refreshLayout.autoRefresh();
    }

    @NonNull
    private AddressListAdapter.OnItemClickListener createListener() {
        return new AddressListAdapter.OnItemClickListener() {
            @Override
            public void onCheckedChanged(Add add, boolean isChecked) {
                // The local default id changes before the server call and is not rolled back if
                // that call fails.
                if (isChecked){
                    UserUtils.updateAddress(add.getAddress_id());
                }else {
                    UserUtils.deleteAddress();
                }
                AddressListFragment.this.updateAddress(add, isChecked);
            }

            @Override
            public void onEditTextClick(Add add) {
                // The current default flag is passed so the edit screen sends it back unchanged.
                startForResult(AddressFragment.newInstance("编辑地址", 0, (add.getIs_default() == 1), add.getAddress_id()), REQ_ADDRESS_EDIT);
            }

            @Override
            public void onItemClick(Add add) {
                // The caller must read the result under these bundle keys.
                if (jumeType == 0){
                    Bundle bundle= new Bundle();
                    bundle.putInt("ADDRESS_ID", add.getAddress_id());
                    bundle.putString("ADDRESS_CONSIGNEE", add.getConsignee());
                    bundle.putString("ADDRESS_PHONE", add.getPhone());
                    bundle.putString("ADDRESS_DETAILS", add.getAddress());
                    setFragmentResult(RESULT_OK, bundle);
                    pop();
                }
            }
        };
    }
    
    private int page = 1;
    /**
     * Page size. A page with exactly this many rows means more may follow: 15 rows sets hasMore,
     * 14 clears it. With exactly 15 addresses in total, one more load-more request returns
     * nothing.
     */
    private int limit = 15;
    private boolean hasMore = true;
    private AddressListAdapter adapter;
    private void initRequest(boolean isRefresh){
        AddressListRequest request = new AddressListRequest();
        request.setLogin_token(UserUtils.getToken());
        request.setPage(page);
        request.setLimit(limit);
        requestData(request,isRefresh);
    }

    private void requestData(AddressListRequest request,boolean isRefresh){
        try {
            Api.addressList(request, new HttpResponseListener<AddressListResponse>() {
                @Override
                public void onResponseSuccess(AddressListResponse response, Integer code, String msg) throws Exception {
                    // On a non-zero code the adapter is left as it is. For a load-more, page is
                    // stepped back so the next pull asks for the same page again.
                    if(code == 0){
                        if(response!=null) {
                            List<Add> list = response.getList();
                            if (list != null && list.size() > 0) {
                                if (isRefresh) {
                                    adapter.setNewData(list);
                                } else {
                                    adapter.addData(list);
                                }
                            } else if (isRefresh) {
                                // an empty next page keeps the rows already loaded
                                adapter.setNewData(null);
                            }

                            if (list != null && list.size() == limit) {
                                hasMore = true;
                            } else {
                                hasMore = false;
                            }
                        }else {
                            adapter.setNewData(null);
                            hasMore = false;
                        }
                    } else if (!isRefresh) {
                        page--;
                    }
                }

                @Override
                public void onFail(Object error) {
                    super.onFail(error);
                    // Undoes the increment from onLoadMore. For example, a failure on page 3
                    // leaves page at 2.
                    if (!isRefresh) {
                        page--;
                    }
                    // Called here directly so the refresh or load-more indicator also stops after
                    // a failure.
                    onResponseFinish();
                }

                @Override
                public void onResponseFinish() {
                    super.onResponseFinish();
                    if(isRefresh){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the row's own fields with the new default flag. On code 0 it reloads from page 1 to
     * show what the server now holds.
     */
    public void updateAddress(Add add, boolean isDefAddress){
        try{
            UpdateAddressRequest request = new UpdateAddressRequest();
            request.setLogin_token(UserUtils.getToken());
            request.setAddress_id(add.getAddress_id());
            request.setConsignee(add.getConsignee());
            request.setPhone(add.getPhone());
            // Sends the detail after province, city and district: the fourth piece with the rest
            // of the text when there are more than three, else the last. For "A B C D E" that is
            // "D E", and for "X Y" it is "Y".
            String[] addressSplits = add.getAddress().split(" ", 4);
            if (addressSplits.length>3){
                request.setAddress(addressSplits[3]);
            }else {
                request.setAddress(addressSplits[addressSplits.length - 1]);
            }
            request.setIs_default(isDefAddress?1:0);
            Api.updateAddress(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse response, Integer code, String msg) throws Exception {
                    if(code == 0){
                        // The flag is read back from the request. Only setting a default is stored
                        // here; clearing it already happened in onCheckedChanged.
                        if (request.getIs_default() == 1){
                            UserUtils.setDefAddress(add.getAddress_id());
                        }
                        page = 1;
                        initRequest(true);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                pop();
                break;
            case R.id.tvPutAddress:
                // Add mode: jumpType 1, not default, address id 0.
                startForResult(AddressFragment.newInstance("新增地址",1,false,0),REQ_ADDRESS_EDIT);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Reloads only for a non-null bundle with RESULT_OK. AddressFragment sends an empty bundle
        // after both a save and a delete.
        if (requestCode == REQ_ADDRESS_EDIT && resultCode == RESULT_OK && data != null) {
            page = 1;
            initRequest(true);
        }
    }


}
