/*
 * Form for adding or editing one delivery address. With jumpType 1 the form starts empty and the
 * delete button is hidden; with jumpType 0 the saved address is loaded by id and written into the
 * fields. Province, city and district are picked in that order through one shared options picker,
 * and each tap fetches the child regions of the level above. currentLv records which level was
 * opened so the selection callback knows which ids and labels to write. Saving checks the form,
 * sends the text and the three region ids, returns RESULT_OK and pops; deleting does the same.
 */
package com.brivira.oneshopping.main.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.brivira.oneshopping.Api;
import com.brivira.oneshopping.R;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.request.CityRequest;
import com.brivira.oneshopping.http.request.DelAddressReq;
import com.brivira.oneshopping.http.request.QueryAddressReq;
import com.brivira.oneshopping.http.request.UpdateAddressRequest;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.QueryAddressRes;
import com.brivira.oneshopping.http.response.bean.City;
import com.brivira.oneshopping.main.base.BaseFragment;
import com.brivira.oneshopping.utils.Toaster;
import com.brivira.oneshopping.utils.UserUtils;

import java.util.List;

/**
 * 收获地址编辑
 */
public class AddressFragment extends BaseFragment implements View.OnClickListener,OnOptionsSelectListener {
    RelativeLayout rlBack;
    TextView tvTitle;
    EditText etConsignee;
    ImageView imgDelConsignee;
    EditText etPhone;
    ImageView imgDelPhone;
    TextView tvCapital;
    TextView tvCity;
    TextView tvCounty;
    EditText etAddress;
    ImageView imgDelAddress;
    Button btnSure;
    Button btnDelAddress;
    private String title;
    /**
     * Server id of the address being edited. It is 0 in add mode, and the delete click does
     * nothing while it is 0.
     */
    private int addressId;


    /**
     * Only read in edit mode, where it is sent back as is_default so saving keeps the address's
     * current default state.
     */
    private boolean isDefault;

    //判断是添加还是编辑 1 添加  0 编辑
    private int jumpType;

    /**
     * Ids of the selected province, city and district; 0 means not chosen. A city pick needs
     * defLv1Id and a district pick needs defLv2Id to be non-zero first.
     */
    private int defLv1Id = 0;
    private int defLv2Id = 0;
    private int defLv3Id = 0;

    /**
     * Placeholder labels shown before a level is chosen. auth compares the labels against these
     * same texts to detect an unpicked level.
     */
    private String defL1Name = "省";
    private String defL2Name = "市";
    private String defL3Name = "区";

    /**
     * Packs the arguments read back in onCreate. Pass jumpType 1 with addressId 0 to add, or
     * jumpType 0 with a real id to edit.
     */
    public static AddressFragment newInstance(String title,int jumpType,boolean isDefault,int addressId) {
        AddressFragment fragment = new AddressFragment();
        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putInt("ADDRESS_EDIT_JUMP_TYPE",jumpType);
        args.putInt("ADDRESS_ID",addressId);
        args.putBoolean("isDefault",isDefault);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their Java defaults: a null title, jumpType 0 and
        // addressId 0.
        if (getArguments() != null) {
            title = getArguments().getString("TITLE");
            isDefault = getArguments().getBoolean("isDefault");
            jumpType = getArguments().getInt("ADDRESS_EDIT_JUMP_TYPE");
            addressId = getArguments().getInt("ADDRESS_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address, container, false);
        initView(view);
        // pv must exist before any region label is tapped, because buildLinkAddressReq fills it
        // and shows it.
        initNoLinkOptionsPicker();
        return view;
    }

    private void initView(View view){
        rlBack = view.findViewById(R.id.rlBack);
        tvTitle = view.findViewById(R.id.tvTitle);
        etConsignee = view.findViewById(R.id.etConsignee);
        imgDelConsignee = view.findViewById(R.id.imgDelConsignee);
        etPhone = view.findViewById(R.id.etPhone);
        imgDelPhone = view.findViewById(R.id.imgDelPhone);
        tvCapital = view.findViewById(R.id.tvCapital);
        tvCity = view.findViewById(R.id.tvCity);
        tvCounty = view.findViewById(R.id.tvCounty);
        etAddress = view.findViewById(R.id.etAddress);
        imgDelAddress = view.findViewById(R.id.imgDelAddress);
        btnSure = view.findViewById(R.id.btnSure);
        btnDelAddress = view.findViewById(R.id.btnDelAddress);

        rlBack.setOnClickListener(this);
        btnDelAddress.setOnClickListener(this);
        imgDelConsignee.setOnClickListener(this);
        imgDelPhone.setOnClickListener(this);
        imgDelAddress.setOnClickListener(this);
        tvCapital.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvCounty.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle.setText(title);

        // Every level starts as a placeholder. In edit mode echoDate overwrites these labels once
        // the query returns.
        tvCapital.setText(defL1Name);
        tvCity.setText(defL2Name);
        tvCounty.setText(defL3Name);

        // Any jumpType other than 1 or 0 leaves the delete button as laid out and loads nothing.
        if(jumpType == 1){
            btnDelAddress.setVisibility(View.GONE);
        }else if(jumpType == 0){
            btnDelAddress.setVisibility(View.VISIBLE);
            //请求数据回显
            queryAddressById(addressId);
        }
    }

    @Override
    public void onClick(View view) {
        // Runs before every branch, including taps that only clear a field.
        KeyboardUtils.hideSoftInput(getActivity());
        switch (view.getId()){
            case R.id.rlBack:  //返回
                pop();
                break;
            case R.id.imgDelConsignee: //清空收货人
                etConsignee.setText("");
                break;
            case R.id.imgDelPhone:  //清空手机号
                etPhone.setText("");
                break;
            case R.id.imgDelAddress:  //清空详细地址
                etAddress.setText("");
                break;

            case R.id.tvCapital: //选择省
                showPickView(PICK_TYPE_L1);
                break;
            case R.id.tvCity: //选择城市
                showPickView(PICK_TYPE_L2);
                break;
            case R.id.tvCounty: //选择地区
                showPickView(PICK_TYPE_L3);
                break;
            case R.id.btnSure: //保存
                auth();
                break;
            case R.id.btnDelAddress: //删除
                // In add mode addressId is 0, so this tap sends no request.
                if(addressId != 0){
                    delAddress();
                }
                break;
        }
    }

    private void delAddress(){
        try {
            DelAddressReq req = new DelAddressReq();
            req.setLogin_token(UserUtils.getToken());
            req.setAddress_id(addressId);

            Api.delAddress(req, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse emptyResponse, Integer code, String msg) throws Exception {
                    if(code == 0){
                        // The locally stored address is cleared only when it has the same id as
                        // the one just deleted.
                        if(UserUtils.getAddressId() == addressId){
                            UserUtils.deleteAddress();
                        }

                        Bundle bundle = new Bundle();
                        // The bundle is empty but not null, and AddressListFragment reloads only
                        // when data is not null.
                        setFragmentResult(RESULT_OK, bundle);
                        pop();
                        Toaster.show("删除成功");
                    }else{
                        Toaster.show(msg);
                    }
                }

                @Override
                public void onFail(Object error) {
                    super.onFail(error);
                    Toaster.show("删除失败");
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Checks run in screen order and stop at the first failure with a toast. For example, a blank
     * consignee is the only error reported even when the phone is also wrong. The trimmed phone
     * must pass RegexUtils.isMobileSimple.
     */
    private void auth(){
        if(TextUtils.isEmpty(etConsignee.getText().toString().trim())){
            Toaster.show("请填写收货人");
            return;
        }
        if(TextUtils.isEmpty(etPhone.getText().toString().trim())){
            Toaster.show("请填写联系方式");
            return;
        }
        if(!RegexUtils.isMobileSimple(etPhone.getText().toString().trim())){
            Toaster.show("手机号格式错误");
            return;
        }

        if(TextUtils.isEmpty(etAddress.getText().toString().trim())){
            Toaster.show("请填写详细地址");
            return;
        }

        // Region levels are checked by label text, not by id. After echoDate the labels hold
        // server names, so an edited address passes unless a name equals a placeholder.
        if("省".equals(tvCapital.getText())){
            Toaster.show("请选择省份");
            return;
        }
        if("市".equals(tvCity.getText())){
            Toaster.show("请选择城市");
            return;
        }
        if("区".equals(tvCounty.getText())){
            Toaster.show("请选择地区");
            return;
        }

        updateAddress();
    }

    private void updateAddress(){
        UpdateAddressRequest request = new UpdateAddressRequest();
        // A new address is always sent with address_id 0 and is_default 1. An edit keeps its id
        // and the default flag passed in through newInstance.
        if(jumpType == 1){
            request.setAddress_id(0);
            request.setIs_default(1);
        }else if(jumpType == 0){
            request.setAddress_id(addressId);
            if(isDefault){
                request.setIs_default(1);
            }else{
                request.setIs_default(0);
            }
        }

        request.setLogin_token(UserUtils.getToken());
        request.setConsignee(etConsignee.getText().toString().trim());
        request.setPhone(etPhone.getText().toString().trim());
        // These ids come from picker selections or from echoDate. They are sent exactly as held,
        // including 0 for a level that has none.
        request.setProvince(defLv1Id);
        request.setCity(defLv2Id);
        request.setDistrict(defLv3Id);
        request.setAddress(etAddress.getText().toString().trim());

        try {
            Api.updateAddress(request, new HttpResponseListener<EmptyResponse>() {
                @Override
                public void onResponseSuccess(EmptyResponse emptyResponse, Integer code, String msg) throws Exception {
                    if(code == 0){
                        // The toast wording follows the mode. The result and pop below are the
                        // same for adding and editing.
                        if(jumpType == 1){
                            Toaster.show("添加成功");
                        }else if(jumpType == 0){
                            Toaster.show("更新成功");
                        }

                        Bundle bundle = new Bundle();
                        setFragmentResult(RESULT_OK, bundle);
                        pop();
                    }else{
                        Toaster.show(msg);
                    }
                }

                @Override
                public void onFail(Object error) {
                    super.onFail(error);
                    if(jumpType == 1){
                        Toaster.show("添加失败");
                    }else if(jumpType == 0){
                        Toaster.show("更新失败");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picker levels; showPickView stores the same values in currentLv.
     */
    public final int PICK_TYPE_L1 = 0X01;
    public final int PICK_TYPE_L2 = 0X02;
    public final int PICK_TYPE_L3 = 0X03;

    /**
     * Level of the picker opened last, read by onOptionsSelect when the user confirms. It is set
     * before the list request that shows the picker.
     */
    public int currentLv;
    private void showPickView(int level){
        switch (level){
            case PICK_TYPE_L1:
                currentLv = PICK_TYPE_L1;
                // The province level has no parent, so region id 0 is sent.
                buildLinkAddressReq(0);
                break;
            case PICK_TYPE_L2:
                currentLv = PICK_TYPE_L2;
                // City and district need their parent chosen first. Otherwise only a toast
                // appears, although currentLv has already changed.
                if(defLv1Id == 0){
                    Toaster.show("请选择 省");
                }else{
                    buildLinkAddressReq(defLv1Id);
                }
                break;
            case PICK_TYPE_L3:
                currentLv = PICK_TYPE_L3;
                if(defLv2Id == 0){
                    Toaster.show("请选择 市");
                }else{
                    buildLinkAddressReq(defLv2Id);
                }
                break;
        }
    }

    /**
     * Asks the server for the children of regionId. Only when code is 0 and the list is non-empty
     * does it replace pickList and show it as a single column; otherwise nothing is shown.
     * onOptionsSelect indexes pickList by the chosen position, so pickList must match what pv
     * shows.
     */
    private void buildLinkAddressReq(int regionId){
        try {
            CityRequest request = new CityRequest();
            request.setRegion_id(regionId);
            Api.cityList(request, new HttpResponseListener<List<City>>() {
                @Override
                public void onResponseSuccess(List<City> response, Integer code, String message) throws Exception {
                    if(code == 0 && response.size() > 0){
                        pickList = response;
                        pv.setNPicker(pickList,null,null);
                        pv.show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Edit-mode load. A non-zero code or a null response leaves the placeholders and the zero ids
     * in place.
     */
    private void queryAddressById(int addressId){
        try {
            QueryAddressReq req = new QueryAddressReq();
            req.setLogin_token(UserUtils.getToken());
            req.setAddress_id(addressId);

            Api.queryAddress(req, new HttpResponseListener<QueryAddressRes>() {
                @Override
                public void onResponseSuccess(QueryAddressRes res, Integer code, String msg) throws Exception {
                    if(code == 0 && res != null){
                        echoDate(res);
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Restores the three ids as well as the labels, so saving without opening the pickers resends
     * the same regions.
     */
    private void echoDate(QueryAddressRes res){
        etConsignee.setText(res.getConsignee());
        etPhone.setText(res.getPhone());
        etAddress.setText(res.getAddress());
        tvCapital.setText(res.getProvince_name());
        tvCity.setText(res.getCity_name());
        tvCounty.setText(res.getDistrict_name());

        defLv1Id = res.getProvince();
        defLv2Id = res.getCity();
        defLv3Id = res.getDistrict();
    }

    /**
     * One picker serves all three levels; its data is swapped on each fetch.
     */
    private OptionsPickerView pv;
    private List<City> pickList;
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        City city;
        switch (currentLv){
            case PICK_TYPE_L1:
                defLv1Id = 0;
                defLv2Id = 0;
                defLv3Id = 0;
                tvCapital.setText(defL1Name);
                tvCity.setText(defL2Name);
                tvCounty.setText(defL3Name);
                city = pickList.get(options1);
                tvCapital.setText(city.getRegion_name());
                defLv1Id = city.getRegion_id();
                break;
            case PICK_TYPE_L2:
                defLv2Id = 0;
                defLv3Id = 0;
                tvCity.setText(defL2Name);
                tvCounty.setText(defL3Name);
                city = pickList.get(options1);
                tvCity.setText(city.getRegion_name());
                defLv2Id = city.getRegion_id();
                break;
            case PICK_TYPE_L3:
                city = pickList.get(options1);
                tvCounty.setText(city.getRegion_name());
                defLv3Id = city.getRegion_id();
                break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The fragment is passed as the listener, so confirming a choice in pv calls onOptionsSelect.
     */
    private void initNoLinkOptionsPicker() {
        pv = new OptionsPickerBuilder(getContext(),this).build();
    }
}
