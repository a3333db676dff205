/*
 * Builds and sends every client request through one shared routine. Each public method creates a
 * fresh RequestModel and sets an action id and an encryption mode. autoBuildMode then turns the
 * entity's JSON into body bytes and fills the header fields, and HttpShell.post receives the
 * model, a new ResponseModel, the entity and the typed listener. In mode 1 autoBuildMode
 * AES-encrypts and Base64-encodes the JSON with a key and IV read from shared preferences; in any
 * other mode it GZip-compresses it. It then adds the session, a random salt, a timestamp and a
 * four-character slice of an MD5 check code, so encryptMode must be set before it runs.
 */
package com.brivira.oneshopping;

import android.util.Base64;

import com.blankj.utilcode.util.SPUtils;
import com.brivira.oneshopping.http.HttpShell;
import com.brivira.oneshopping.http.config.Constant;
import com.brivira.oneshopping.http.encryption.AESUtils;
import com.brivira.oneshopping.http.encryption.GZipUtil;
import com.brivira.oneshopping.http.encryption.MD5Util;
import com.brivira.oneshopping.http.model.CommEntity;
import com.brivira.oneshopping.http.model.HttpError;
import com.brivira.oneshopping.http.model.HttpResponseListener;
import com.brivira.oneshopping.http.model.RequestModel;
import com.brivira.oneshopping.http.model.ResponseModel;
import com.brivira.oneshopping.http.request.AddressListRequest;
import com.brivira.oneshopping.http.request.AuthSMSRequest;
import com.brivira.oneshopping.http.request.AutoLoginRequest;
import com.brivira.oneshopping.http.request.AutoRepertoryRequest;
import com.brivira.oneshopping.http.request.BindPhoneRequest;
import com.brivira.oneshopping.http.request.CheckBindPhoneReq;
import com.brivira.oneshopping.http.request.CheckUpdateReq;
import com.brivira.oneshopping.http.request.CityRequest;
import com.brivira.oneshopping.http.request.CollectRequest;
import com.brivira.oneshopping.http.request.DelAddressReq;
import com.brivira.oneshopping.http.request.DelCartReq;
import com.brivira.oneshopping.http.request.Discount4OrderReq;
import com.brivira.oneshopping.http.request.EvaRequest;
import com.brivira.oneshopping.http.request.EvaluateOrderReq;
import com.brivira.oneshopping.http.request.FictitiousReq;
import com.brivira.oneshopping.http.request.GetCartRequest;
import com.brivira.oneshopping.http.request.GoodsInfoRequest;
import com.brivira.oneshopping.http.request.GoodsListForClassifyRequest;
import com.brivira.oneshopping.http.request.InitRequest;
import com.brivira.oneshopping.http.request.MessageListReq;
import com.brivira.oneshopping.http.request.ModifyPhoneRequest;
import com.brivira.oneshopping.http.request.MyPurchaseRequest;
import com.brivira.oneshopping.http.request.NewCouponRequest;
import com.brivira.oneshopping.http.request.NewOrderRequest;
import com.brivira.oneshopping.http.request.NormalLoginRequest;
import com.brivira.oneshopping.http.request.OpenLoginReq;
import com.brivira.oneshopping.http.request.OperateCartRequest;
import com.brivira.oneshopping.http.request.OrderInfoRequest;
import com.brivira.oneshopping.http.request.PayResultRequest;
import com.brivira.oneshopping.http.request.PaySourceReq;
import com.brivira.oneshopping.http.request.PrePayRequest;
import com.brivira.oneshopping.http.request.PurchasePreChargeRequest;
import com.brivira.oneshopping.http.request.QueryAddressReq;
import com.brivira.oneshopping.http.request.ReportCartRequest;
import com.brivira.oneshopping.http.request.RequestChangeOrderStatus;
import com.brivira.oneshopping.http.request.RequestEditUserInfo;
import com.brivira.oneshopping.http.request.RequestEmpty;
import com.brivira.oneshopping.http.request.RequestGoodsList;
import com.brivira.oneshopping.http.request.RequestKalman;
import com.brivira.oneshopping.http.request.RequestMyCollection;
import com.brivira.oneshopping.http.request.RequestOrderDetail;
import com.brivira.oneshopping.http.request.RequestOrderList;
import com.brivira.oneshopping.http.request.RequestPanicBuy;
import com.brivira.oneshopping.http.request.RequestRegistPhone;
import com.brivira.oneshopping.http.request.RequestShippingInfo;
import com.brivira.oneshopping.http.request.RequestUserInfo;
import com.brivira.oneshopping.http.request.ResetPwdRequest;
import com.brivira.oneshopping.http.request.SKURequest;
import com.brivira.oneshopping.http.request.SMSRequest;
import com.brivira.oneshopping.http.request.SearchGoodsRequest;
import com.brivira.oneshopping.http.request.SharedRequest;
import com.brivira.oneshopping.http.request.ShopGoodsRequest;
import com.brivira.oneshopping.http.request.SubmitOrderReq;
import com.brivira.oneshopping.http.request.UnreadMsgCountReq;
import com.brivira.oneshopping.http.request.UpdateAddressRequest;
import com.brivira.oneshopping.http.request.UpdateMsgReadReq;
import com.brivira.oneshopping.http.request.UploadJPushRegisterRequest;
import com.brivira.oneshopping.http.response.AddressListResponse;
import com.brivira.oneshopping.http.response.AuthSMSResponse;
import com.brivira.oneshopping.http.response.AutoLoginResponse;
import com.brivira.oneshopping.http.response.CheckBindPhoneResponse;
import com.brivira.oneshopping.http.response.CheckUpdateResponse;
import com.brivira.oneshopping.http.response.CollectResponse;
import com.brivira.oneshopping.http.response.Discount4OrderRes;
import com.brivira.oneshopping.http.response.EmptyResponse;
import com.brivira.oneshopping.http.response.EvaResponse;
import com.brivira.oneshopping.http.response.GetCartResponse;
import com.brivira.oneshopping.http.response.GoodsClassifyResponse;
import com.brivira.oneshopping.http.response.GoodsInfoResponse;
import com.brivira.oneshopping.http.response.GoodsList4ClassifyResponse;
import com.brivira.oneshopping.http.response.InitResponse;
import com.brivira.oneshopping.http.response.KalmanResponse;
import com.brivira.oneshopping.http.response.MessageListResponse;
import com.brivira.oneshopping.http.response.MyCollectionResponse;
import com.brivira.oneshopping.http.response.NewCouponResponse;
import com.brivira.oneshopping.http.response.NormalLoginResponse;
import com.brivira.oneshopping.http.response.OpenLoginResponse;
import com.brivira.oneshopping.http.response.OrderDetailResponse;
import com.brivira.oneshopping.http.response.OrderInfoResponse;
import com.brivira.oneshopping.http.response.OrderListItemResponse;
import com.brivira.oneshopping.http.response.PaySourceResponse;
import com.brivira.oneshopping.http.response.PrePayResponse;
import com.brivira.oneshopping.http.response.PurchasePreChargeResponse;
import com.brivira.oneshopping.http.response.PurchaseRecordListResponse;
import com.brivira.oneshopping.http.response.QueryAddressRes;
import com.brivira.oneshopping.http.response.ReportCartResponse;
import com.brivira.oneshopping.http.response.ResponseHomeBanner;
import com.brivira.oneshopping.http.response.ResponseNewGoods;
import com.brivira.oneshopping.http.response.ResponsePanicBuying;
import com.brivira.oneshopping.http.response.ResponseRecommendGoods;
import com.brivira.oneshopping.http.response.ResponseRegistPhone;
import com.brivira.oneshopping.http.response.SearchResultResponse;
import com.brivira.oneshopping.http.response.SharedResponse;
import com.brivira.oneshopping.http.response.ShippingInfoResponse;
import com.brivira.oneshopping.http.response.ShopGoodsResponse;
import com.brivira.oneshopping.http.response.SkuResponse;
import com.brivira.oneshopping.http.response.SubmitOrderRes;
import com.brivira.oneshopping.http.response.UnreadMsgCountResponse;
import com.brivira.oneshopping.http.response.UserInfoResponse;
import com.brivira.oneshopping.http.response.bean.City;
import com.brivira.oneshopping.http.utils.ByteUtil;
import com.brivira.oneshopping.http.utils.StringUtil;

import java.util.List;

/**
 * 接口
 */

public class Api {

    /**
     * session初始化
     */

    public static void initSession(InitRequest sessionRequest, HttpResponseListener<InitResponse> responseListener) throws Exception {
        // Session setup goes out in mode 0, so its body is only GZip-compressed and needs no
        // stored key or IV. The session header is still read from preferences, and when none is
        // stored the fallback literal given in autoBuildMode is sent.
        RequestModel request = new RequestModel();
        // actionId is not read by autoBuildMode or buildCheckCode, so it is not covered by the
        // check code.
        request.actionId = 1000;
        // encryptMode is the only caller-set field that autoBuildMode reads: 1 selects encryption,
        // and any other value selects compression.
        request.encryptMode = 0;
        // Must run after encryptMode is set and before post, since it reads the mode and writes
        // the body-derived header fields into request.
        autoBuildMode(sessionRequest, request);
        // If autoBuildMode throws, this line is never reached, so nothing is posted and the
        // listener is not handed over; the exception reaches the caller through the throws clause.
        HttpShell.post(request, new ResponseModel(), sessionRequest, responseListener);
    }


    /**
     * 检查版本更新
     */

    public static void checkUpdate(CheckUpdateReq checkUpdateReq, HttpResponseListener<CheckUpdateResponse> responseListener) throws Exception{
        // Uses mode 0 like session setup, so the check can run before any key or IV has been
        // stored; only the stored session value is read.
        RequestModel request = new RequestModel();
        request.actionId = 1003;
        request.encryptMode = 0;
        autoBuildMode(checkUpdateReq, request);
        HttpShell.post(request, new ResponseModel(), checkUpdateReq, responseListener);
    }


    /**
     * 短信获取授权码
     */
    public static void sendSMS(SMSRequest smsRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Goes out GZip-compressed in mode 0. The EmptyResponse listener type is shared with the
        // other calls here that expect no payload type.
        RequestModel request = new RequestModel();
        request.actionId = 1001;
        request.encryptMode = 0;
        autoBuildMode(smsRequest, request);
        HttpShell.post(request, new ResponseModel(), smsRequest, responseListener);
    }

    /**
     * 鉴权
     */
    public static void authSMS(AuthSMSRequest authSMSRequest, HttpResponseListener<AuthSMSResponse> responseListener) throws Exception {
        // The first call in this file sent in mode 1, so its JSON is AES-encrypted; it works only
        // once the key and IV are already stored in preferences.
        RequestModel request = new RequestModel();
        request.actionId = 1002;
        request.encryptMode = 1;
        autoBuildMode(authSMSRequest, request);
        HttpShell.post(request, new ResponseModel(), authSMSRequest, responseListener);
    }



    /**
     * 关键词查询
     */

    public static void searchGoods(SearchGoodsRequest goodsRequest, HttpResponseListener<SearchResultResponse> responseListener) throws Exception {
        // A fresh RequestModel per call means no header state carries over between searches; salt,
        // timestamp and check code are made anew in autoBuildMode.
        RequestModel request = new RequestModel();
        request.actionId = 1008;
        request.encryptMode = 0;
        autoBuildMode(goodsRequest, request);
        HttpShell.post(request, new ResponseModel(), goodsRequest, responseListener);
    }


    /**
     * 账号密码登录
     */

    public static void normalLogin(NormalLoginRequest loginRequest, HttpResponseListener<NormalLoginResponse> responseListener) throws Exception {
        // In mode 1 the login body leaves as Base64 cipher text, and bodyLength counts those
        // Base64 characters rather than the JSON bytes.
        RequestModel request = new RequestModel();
        request.actionId = 2002;
        request.encryptMode = 1;
        autoBuildMode(loginRequest, request);
        HttpShell.post(request, new ResponseModel(), loginRequest, responseListener);
    }



    /**
     * 是否绑定过手机号
     */

    public static void checkBindPhone(CheckBindPhoneReq checkBindPhoneReq, HttpResponseListener<CheckBindPhoneResponse> responseListener) throws Exception {
        // Mode 0 with a CheckBindPhoneResponse listener. The entity object is passed twice, once
        // to build the body and once to HttpShell.post.
        RequestModel request = new RequestModel();
        request.actionId = 1010;
        request.encryptMode = 0;
        autoBuildMode(checkBindPhoneReq, request);
        HttpShell.post(request, new ResponseModel(), checkBindPhoneReq, responseListener);
    }



    /**
     * 第三方登录
     */

    public static void openLogin(OpenLoginReq openLoginReq, HttpResponseListener<OpenLoginResponse> responseListener) throws Exception {
        // Unlike normalLogin and autoLogin, which use mode 1, this login uses mode 0, so its body
        // is compressed, not encrypted.
        RequestModel request = new RequestModel();
        request.actionId = 2003;
        request.encryptMode = 0;
        autoBuildMode(openLoginReq, request);
        HttpShell.post(request, new ResponseModel(), openLoginReq, responseListener);
    }




    /**
     * 分享获取积分
     */

    public static void sharedRequest(SharedRequest sharedRequest, HttpResponseListener<SharedResponse> responseListener) throws Exception {
        // Built like the other mode 0 calls; if GZip compression throws, the exception leaves this
        // method before HttpShell.post is reached.
        RequestModel request = new RequestModel();
        request.actionId = 1011;
        request.encryptMode = 0;
        autoBuildMode(sharedRequest, request);
        HttpShell.post(request, new ResponseModel(), sharedRequest, responseListener);
    }



    /**
     * 上传极光推送的渠道标识
     */

    public static void uploadJPushRegisterID(UploadJPushRegisterRequest uploadJPushRegisterRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Mode 0 with an EmptyResponse listener, like sendSMS; the entity is compressed, not
        // encrypted.
        RequestModel request = new RequestModel();
        request.actionId = 7003;
        request.encryptMode = 0;
        autoBuildMode(uploadJPushRegisterRequest, request);
        HttpShell.post(request, new ResponseModel(), uploadJPushRegisterRequest, responseListener);
    }



    /**
     * 自动登录
     */

    public static void autoLogin(AutoLoginRequest autoLoginRequest, HttpResponseListener<AutoLoginResponse> responseListener) throws Exception {
        // Mode 1, so the key and IV must already be stored when this runs; autoBuildMode reads
        // them during this very call.
        RequestModel request = new RequestModel();
        request.actionId = 2004;
        request.encryptMode = 1;
        autoBuildMode(autoLoginRequest, request);
        HttpShell.post(request, new ResponseModel(), autoLoginRequest, responseListener);
    }


    /**
     * 重置密码
     */

    public static void resetPwd(ResetPwdRequest pwdRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception{
        // Mode 1 with an EmptyResponse listener, so the body is encrypted even though no typed
        // result is expected.
        RequestModel request = new RequestModel();
        request.actionId = 2006;
        request.encryptMode = 1;
        autoBuildMode(pwdRequest, request);
        HttpShell.post(request, new ResponseModel(), pwdRequest, responseListener);
    }


    /**
     * 修改手机
     */

    public static void modifyPhone(ModifyPhoneRequest phoneRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception{
        // Mode 0, unlike resetPwd just above, so this body is compressed rather than encrypted.
        RequestModel request = new RequestModel();
        request.actionId = 2017;
        request.encryptMode = 0;
        autoBuildMode(phoneRequest, request);
        HttpShell.post(request, new ResponseModel(), phoneRequest, responseListener);
    }


    /**
     * 绑定手机
     */

    public static void bindPhone(BindPhoneRequest bindPhoneRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception{
        // Same mode and listener type as modifyPhone; only the action id and the entity class
        // differ.
        RequestModel request = new RequestModel();
        request.actionId = 2007;
        request.encryptMode = 0;
        autoBuildMode(bindPhoneRequest, request);
        HttpShell.post(request, new ResponseModel(), bindPhoneRequest, responseListener);
    }


    /**
     * 获取用户信息
     */

    public static void requestUserInfo(RequestUserInfo userInfo, HttpResponseListener<UserInfoResponse> responseListener) throws Exception{
        // Mode 0 with a UserInfoResponse listener. The result type travels only in the listener's
        // generic parameter, while a plain new ResponseModel is passed alongside it.
        RequestModel request = new RequestModel();
        request.actionId = 2009;
        request.encryptMode = 0;
        autoBuildMode(userInfo, request);
        HttpShell.post(request, new ResponseModel(), userInfo, responseListener);
    }


    /**
     * 修改用户信息
     */

    public static void editUserInfo(RequestEditUserInfo userInfo, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Follows the same order as every method here: model fields first, then autoBuildMode,
        // then HttpShell.post.
        RequestModel request = new RequestModel();
        request.actionId = 2010;
        request.encryptMode = 0;
        autoBuildMode(userInfo, request);
        HttpShell.post(request, new ResponseModel(), userInfo, responseListener);
    }


    /**
     * 获取我的收藏
     */

    public static void requestCollection(RequestMyCollection myCollection, HttpResponseListener<MyCollectionResponse> responseListener) throws Exception {
        // Mode 0; the MyCollectionResponse listener names the expected result.
        RequestModel request = new RequestModel();
        request.actionId = 2011;
        request.encryptMode = 0;
        autoBuildMode(myCollection, request);
        HttpShell.post(request, new ResponseModel(), myCollection, responseListener);
    }


    /**
     * 优惠信息调接口
     */

    public static void getDiscount4Order(Discount4OrderReq discount4OrderReq, HttpResponseListener<Discount4OrderRes> responseListener) throws Exception{
        // Shares the listener type Discount4OrderRes with getNewDiscount below; the two differ
        // only in action id and request entity class.
        RequestModel request = new RequestModel();
        request.actionId = 2013;
        request.encryptMode = 0;
        autoBuildMode(discount4OrderReq, request);
        HttpShell.post(request, new ResponseModel(), discount4OrderReq, responseListener);
    }


    /**
     * 获取我的优惠券
     */

    public static void getNewDiscount(NewOrderRequest orderReq, HttpResponseListener<Discount4OrderRes> responseListener) throws Exception {
        // Takes a NewOrderRequest but expects the same Discount4OrderRes as getDiscount4Order, so
        // one listener implementation can serve both calls.
        RequestModel request = new RequestModel();
        request.actionId = 3016;
        request.encryptMode = 0;
        autoBuildMode(orderReq, request);
        HttpShell.post(request, new ResponseModel(), orderReq, responseListener);
    }


    /**
     * 获取新人优惠券
     */

    public static void getNewCoupon(NewCouponRequest couponRequest, HttpResponseListener<NewCouponResponse> responseListener) throws Exception{
        // Mode 0 with a NewCouponResponse listener; compressed body, no stored key needed.
        RequestModel request = new RequestModel();
        request.actionId = 2012;
        request.encryptMode = 0;
        autoBuildMode(couponRequest, request);
        HttpShell.post(request, new ResponseModel(), couponRequest, responseListener);
    }






    /**
     * 获取未读消息数量
     */

    public static void getMsgUnreadCount(UnreadMsgCountReq unreadMsgCountReq, HttpResponseListener<UnreadMsgCountResponse> responseListener) throws Exception {
        // Mode 0, so counting unread messages never depends on the stored key and IV.
        RequestModel request = new RequestModel();
        request.actionId = 7000;
        request.encryptMode = 0;
        autoBuildMode(unreadMsgCountReq, request);
        HttpShell.post(request, new ResponseModel(), unreadMsgCountReq, responseListener);

    }


    /**
     * 更新消息状态为以读
     */

    public static void updateMsgUnreadCount(UpdateMsgReadReq updateMsgReadReq, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Sends an UpdateMsgReadReq and expects an EmptyResponse; mode 0 like the other two
        // message calls.
        RequestModel request = new RequestModel();
        request.actionId = 7002;
        request.encryptMode = 0;
        autoBuildMode(updateMsgReadReq, request);
        HttpShell.post(request, new ResponseModel(), updateMsgReadReq, responseListener);
    }


    /**
     * 获取用户消息列表
     */

    public static void getUserMessageList(MessageListReq messageListReq, HttpResponseListener<MessageListResponse> responseListener) throws Exception {
        // Mode 0 like the other two message calls, so none of the three depends on the stored key
        // and IV.
        RequestModel request = new RequestModel();
        request.actionId = 7001;
        request.encryptMode = 0;
        autoBuildMode(messageListReq, request);
        HttpShell.post(request, new ResponseModel(), messageListReq, responseListener);
    }


    /**
     * 用户提交支付
     */

    public static void submitOrder(SubmitOrderReq submitOrderReq, HttpResponseListener<SubmitOrderRes> responseListener) throws Exception {
        // Mode 1, so the order body is encrypted. If decoding the key or IV or the encryption
        // itself throws, the exception reaches the caller and no post is made.
        RequestModel request = new RequestModel();
        request.actionId = 3000;
        request.encryptMode = 1;
        autoBuildMode(submitOrderReq, request);
        HttpShell.post(request, new ResponseModel(), submitOrderReq, responseListener);
    }


    /**
     * 虚拟商品购买操作
     */

    public static void submitFictitousOrder(FictitiousReq fictitiousReq, HttpResponseListener<SubmitOrderRes> responseListener) throws Exception{
        // Expects the same SubmitOrderRes as submitOrder and also uses mode 1; only the action id
        // and the entity class differ.
        RequestModel request = new RequestModel();
        request.actionId = 3010;
        request.encryptMode = 1;
        autoBuildMode(fictitiousReq, request);
        HttpShell.post(request, new ResponseModel(), fictitiousReq, responseListener);
    }


    /**
     * 修改订单状态
     */

    public static void changeOrderStatus(RequestChangeOrderStatus orderStatus, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Mode 1 with an EmptyResponse listener; the status change body is encrypted.
        RequestModel request = new RequestModel();
        request.actionId = 3006;
        request.encryptMode = 1;
        autoBuildMode(orderStatus, request);
        HttpShell.post(request, new ResponseModel(), orderStatus, responseListener);
    }


    /**
     * 评价提交
     */

    public static void evaluationOrder(EvaluateOrderReq evaluateOrderReq, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Mode 0, unlike the neighbouring order calls, which use mode 1; this evaluation body is
        // only compressed.
        RequestModel request = new RequestModel();
        request.actionId = 3004;
        request.encryptMode = 0;
        autoBuildMode(evaluateOrderReq, request);
        HttpShell.post(request, new ResponseModel(), evaluateOrderReq, responseListener);
    }


    /**
     * 获取订单列表
     */

    public static void getMyOrderList(RequestOrderList orderList, HttpResponseListener<OrderListItemResponse> responseListener) throws Exception {
        // Mode 1, so even this read of the order list is sent encrypted and needs the stored key
        // and IV.
        RequestModel request = new RequestModel();
        request.actionId = 3001;
        request.encryptMode = 1;
        autoBuildMode(orderList, request);
        HttpShell.post(request, new ResponseModel(), orderList, responseListener);
    }

    /**
     * 订单详情查询
     */

    public static void getMyOrderDetail(RequestOrderDetail orderDetail, HttpResponseListener<OrderDetailResponse> responseListener) throws Exception {
        // Mode 1 with an OrderDetailResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 3002;
        request.encryptMode = 1;
        autoBuildMode(orderDetail, request);
        HttpShell.post(request, new ResponseModel(), orderDetail, responseListener);
    }


    /**
     * 订单发货详情查询
     */

    public static void getShippingInfo(RequestShippingInfo shippingInfo, HttpResponseListener<ShippingInfoResponse> responseListener) throws Exception {
        // Mode 1 with a ShippingInfoResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 3007;
        request.encryptMode = 1;
        autoBuildMode(shippingInfo, request);
        HttpShell.post(request, new ResponseModel(), shippingInfo, responseListener);
    }


    /**
     * 获取卡密
     */

    public static void getKalmanNo(RequestKalman kalmanRequest, HttpResponseListener<KalmanResponse> responseListener) throws Exception{
        // Mode 1 with a KalmanResponse listener; RequestKalman supplies the encrypted body.
        RequestModel request = new RequestModel();
        request.actionId = 3011;
        request.encryptMode = 1;
        autoBuildMode(kalmanRequest, request);
        HttpShell.post(request, new ResponseModel(), kalmanRequest, responseListener);
    }


    /**
     * 防止库存冲突
     */

    public static void authRepertory(AutoRepertoryRequest autoRepertoryRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception{
        // Mode 1 with an EmptyResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 3005;
        request.encryptMode = 1;
        autoBuildMode(autoRepertoryRequest, request);
        HttpShell.post(request, new ResponseModel(), autoRepertoryRequest, responseListener);
    }



    /**
     * 购买页面的信息
     */

    public static void obtainOrderInfo(OrderInfoRequest orderInfoRequest, HttpResponseListener<OrderInfoResponse> responseListener) throws  Exception{
        // Mode 1 with an OrderInfoResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 3008;
        request.encryptMode = 1;
        autoBuildMode(orderInfoRequest, request);
        HttpShell.post(request, new ResponseModel(), orderInfoRequest, responseListener);
    }





    /**
     * 获取城市列表
     */

    public static void cityList(CityRequest cityRequest, HttpResponseListener<List<City>> responseListener) throws Exception {
        // Besides getPaySource, the only call whose listener expects a List rather than a single
        // response object; mode 0.
        RequestModel request = new RequestModel();
        request.actionId = 4000;
        request.encryptMode = 0;
        autoBuildMode(cityRequest, request);
        HttpShell.post(request, new ResponseModel(), cityRequest, responseListener);
    }



    /**
     * 获取收货地址列表
     */

    public static void addressList(AddressListRequest addressRequest, HttpResponseListener<AddressListResponse> responseListener) throws Exception {
        // Mode 1; every address call here except delAddress encrypts its body.
        RequestModel request = new RequestModel();
        request.actionId = 4001;
        request.encryptMode = 1;
        autoBuildMode(addressRequest, request);
        HttpShell.post(request, new ResponseModel(), addressRequest, responseListener);
    }


    /**
     * 新建/修改 收货地址
     */

    public static void updateAddress(UpdateAddressRequest addressRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Mode 1 with an EmptyResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 4002;
        request.encryptMode = 1;
        autoBuildMode(addressRequest, request);
        HttpShell.post(request, new ResponseModel(), addressRequest, responseListener);
    }


    /**
     * 获取收货地址
     */

    public static void queryAddress(QueryAddressReq queryAddressReq, HttpResponseListener<QueryAddressRes> responseListener) throws Exception{
        // Mode 1 with a QueryAddressRes listener.
        RequestModel request = new RequestModel();
        request.actionId = 4003;
        request.encryptMode = 1;
        autoBuildMode(queryAddressReq, request);
        HttpShell.post(request, new ResponseModel(), queryAddressReq, responseListener);
    }

    /**
     * 删除收获地址
     */

    public static void delAddress(DelAddressReq req, HttpResponseListener<EmptyResponse> responseListener) throws  Exception{
        // Mode 0, unlike the other address calls above, which all use mode 1.
        RequestModel request = new RequestModel();
        request.actionId = 4004;
        request.encryptMode = 0;
        autoBuildMode(req, request);
        HttpShell.post(request, new ResponseModel(), req, responseListener);
    }


    /**
     * 获取购物车列表
     */

    public static void obtainCart(GetCartRequest cartRequest, HttpResponseListener<GetCartResponse> responseListener) throws Exception {
        // Mode 0; reading the cart needs no stored key or IV.
        RequestModel request = new RequestModel();
        request.actionId = 5000;
        request.encryptMode = 0;
        autoBuildMode(cartRequest, request);
        HttpShell.post(request, new ResponseModel(), cartRequest, responseListener);
    }

    /**
     * 操作购物车
     */

    public static void operateCart(OperateCartRequest cartRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Mode 1, so changes to the cart are sent encrypted.
        RequestModel request = new RequestModel();
        request.actionId = 5001;
        request.encryptMode = 1;
        autoBuildMode(cartRequest, request);
        HttpShell.post(request, new ResponseModel(), cartRequest, responseListener);
    }

    /**
     * 上报购物车
     */

    public static void reportCart(ReportCartRequest cartRequest, HttpResponseListener<ReportCartResponse> responseListener) throws Exception {
        // Mode 1 with a ReportCartResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 5002;
        request.encryptMode = 1;
        autoBuildMode(cartRequest, request);
        HttpShell.post(request, new ResponseModel(), cartRequest, responseListener);
    }

    /**
     * 删除购物车商品
     */

    public static void deleteCartGoods(DelCartReq delCartReq, HttpResponseListener<EmptyResponse> responseListener) throws Exception {
        // Mode 0, while operateCart and reportCart use mode 1.
        RequestModel request = new RequestModel();
        request.actionId = 5004;
        request.encryptMode = 0;
        autoBuildMode(delCartReq, request);
        HttpShell.post(request, new ResponseModel(), delCartReq, responseListener);
    }

    /**
     * 首页banner
     */

    public static void homeBanner(RequestEmpty banner, HttpResponseListener<ResponseHomeBanner> responseListener) throws Exception {
        // RequestEmpty still goes through autoBuildMode, so even an entity with no fields yields a
        // compressed body, a body length and a check code.
        RequestModel request = new RequestModel();
        request.actionId = 6000;
        request.encryptMode = 0;
        autoBuildMode(banner, request);
        HttpShell.post(request, new ResponseModel(), banner, responseListener);
    }

    /**
     * 首页抢购
     */

    public static void homePanicBuy(RequestPanicBuy panicRequest, HttpResponseListener<ResponsePanicBuying> responseListener)
            throws Exception {
        // Mode 0 with a ResponsePanicBuying listener.
        RequestModel request = new RequestModel();
        request.actionId = 6001;
        request.encryptMode = 0;
        autoBuildMode(panicRequest, request);
        HttpShell.post(request, new ResponseModel(), panicRequest, responseListener);
    }


    /**
     * 首页新品推荐
     */

    public static void homeNewGoods(RequestGoodsList newGoodsRequest, HttpResponseListener<ResponseNewGoods> responseListener)
            throws Exception {
        // Shares RequestGoodsList with homeRecommend; only the action id tells the two apart, so
        // one entity type can feed either call.
        RequestModel request = new RequestModel();
        request.actionId = 6002;
        request.encryptMode = 0;
        autoBuildMode(newGoodsRequest, request);
        HttpShell.post(request, new ResponseModel(), newGoodsRequest, responseListener);
    }

    /**
     * 首页商品推荐
     */

    public static void homeRecommend(RequestGoodsList recommendReq, HttpResponseListener<ResponseRecommendGoods> responseListener)
            throws Exception {
        // Same entity type as homeNewGoods, but a different action id and a ResponseRecommendGoods
        // listener.
        RequestModel request = new RequestModel();
        request.actionId = 6003;
        request.encryptMode = 0;
        autoBuildMode(recommendReq, request);
        HttpShell.post(request, new ResponseModel(), recommendReq, responseListener);
    }

    /**
     * 首页商品详情
     */

    public static void goodsInfo(GoodsInfoRequest infoRequest, HttpResponseListener<GoodsInfoResponse> responseListener)
            throws Exception {
        // Mode 0 with a GoodsInfoResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 6004;
        request.encryptMode = 0;
        autoBuildMode(infoRequest, request);
        HttpShell.post(request, new ResponseModel(), infoRequest, responseListener);
    }


    /**
     * 商品分类列表
     */

    public static void goodsClassify(RequestEmpty emptyReq, HttpResponseListener<GoodsClassifyResponse> responseListener)
            throws Exception {
        // Uses RequestEmpty like homeBanner, with a GoodsClassifyResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 6005;
        request.encryptMode = 0;
        autoBuildMode(emptyReq, request);
        HttpShell.post(request, new ResponseModel(), emptyReq, responseListener);
    }


    /**
     * 分类商品列表
     */

    public static void goodsListForClassify(GoodsListForClassifyRequest classifyRequest, HttpResponseListener<GoodsList4ClassifyResponse> responseListener)
            throws Exception {
        // Mode 0 with a GoodsList4ClassifyResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 6006;
        request.encryptMode = 0;
        autoBuildMode(classifyRequest, request);
        HttpShell.post(request, new ResponseModel(), classifyRequest, responseListener);
    }

    /**
     * 更新收藏商品
     */

    public static void updateCollect(CollectRequest collectRequest, HttpResponseListener<CollectResponse> responseListener) throws Exception{
        // Mode 0; the CollectResponse listener receives the result.
        RequestModel request = new RequestModel();
        request.actionId = 6007;
        request.encryptMode = 0;
        autoBuildMode(collectRequest, request);
        HttpShell.post(request, new ResponseModel(), collectRequest, responseListener);
    }

    /**
     * 评论列表
     */

    public static void obtainEva(EvaRequest evaRequest, HttpResponseListener<EvaResponse> responseListener) throws Exception{
        // Mode 0 with an EvaResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 6008;
        request.encryptMode = 0;
        autoBuildMode(evaRequest, request);
        HttpShell.post(request, new ResponseModel(), evaRequest, responseListener);
    }

    /**
     * 根据产品映射获取sku
     */

    public static void sku4GoodsId(SKURequest skuRequest, HttpResponseListener<SkuResponse> responseListener) throws Exception{
        // Mode 0 with a SkuResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 6013;
        request.encryptMode = 0;
        autoBuildMode(skuRequest, request);
        HttpShell.post(request, new ResponseModel(), skuRequest, responseListener);
    }


    /**
     * 获取店铺商品列表
     */

    public static void obtainGoodsList2ShopId(ShopGoodsRequest shopGoodsRequest, HttpResponseListener<ShopGoodsResponse> responseListener) throws Exception{
        // Mode 0 with a ShopGoodsResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 6014;
        request.encryptMode = 0;
        autoBuildMode(shopGoodsRequest, request);
        HttpShell.post(request, new ResponseModel(), shopGoodsRequest, responseListener);
    }



    /**
     *注册
     */

    public static void registPhone(RequestRegistPhone phoneRequest, HttpResponseListener<ResponseRegistPhone> responseListener) throws Exception {
        // Mode 1, so registration depends on the key and IV already being in preferences when this
        // runs.
        RequestModel request = new RequestModel();
        request.actionId = 2001;
        request.encryptMode = 1;
        autoBuildMode(phoneRequest, request);
        HttpShell.post(request, new ResponseModel(), phoneRequest, responseListener);
    }


    /**
     *预支付
     */

    public static void prePay(PrePayRequest payRequest, HttpResponseListener<PrePayResponse> responseListener) throws Exception{
        // Mode 1 with a PrePayResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 3012;
        request.encryptMode = 1;
        autoBuildMode(payRequest, request);
        HttpShell.post(request, new ResponseModel(), payRequest, responseListener);
    }



    /**
     *支付回调
     */

    public static void payResult(PayResultRequest payResultRequest, HttpResponseListener<EmptyResponse> responseListener) throws Exception{
        // Mode 1 with an EmptyResponse listener.
        RequestModel request = new RequestModel();
        request.actionId = 3015;
        request.encryptMode = 1;
        autoBuildMode(payResultRequest, request);
        HttpShell.post(request, new ResponseModel(), payResultRequest, responseListener);
    }


    /**
     *获取充值记录
     */

    public static void getMyPurchase(MyPurchaseRequest myPurchaseRequest, HttpResponseListener<PurchaseRecordListResponse> responseListener) throws Exception {
        // Mode 0, while getPaySource and purchasePreCharge below use mode 1.
        RequestModel request = new RequestModel();
        request.actionId = 2018;
        request.encryptMode = 0;
        autoBuildMode(myPurchaseRequest, request);
        HttpShell.post(request, new ResponseModel(), myPurchaseRequest, responseListener);
    }


    /**
     *获取充值方式
     */

    public static void getPaySource(PaySourceReq paySourceReq, HttpResponseListener<List<PaySourceResponse>> responseListener) throws Exception {
        // Mode 1, and the listener expects a List of PaySourceResponse rather than a single
        // object.
        RequestModel request = new RequestModel();
        request.actionId = 3014;
        request.encryptMode = 1;
        autoBuildMode(paySourceReq, request);
        HttpShell.post(request, new ResponseModel(), paySourceReq, responseListener);
    }

    /**
     *充值页面提前查询
     */

    public static void purchasePreCharge(PurchasePreChargeRequest purchasePreChargeRequest, HttpResponseListener<PurchasePreChargeResponse> responseListener) throws Exception {
        // Mode 1. Like every method here it returns void, so any result must come through the
        // listener.
        RequestModel request = new RequestModel();
        request.actionId = 3013;
        request.encryptMode = 1;
        autoBuildMode(purchasePreChargeRequest, request);
        HttpShell.post(request, new ResponseModel(), purchasePreChargeRequest, responseListener);
    }




    /**
     * 加密模式1为AES加密后Base64编码，否则GZip压缩；并填充请求头
     */
    public static void autoBuildMode(CommEntity req, RequestModel requestModel) throws Exception {
        // Runs first on every build and hands HttpShell a new HttpError each time, even when the
        // body step that follows throws.
        HttpShell.setErrorEmun(new HttpError());
        // These bytes are both counted into bodyLength and hashed into the check code, so the two
        // fields describe the same body.
        byte bodyByte[];

        // Only the exact value 1 takes the encrypting path; 0 and every other value fall through
        // to GZip.
        if (requestModel.encryptMode == 1) {
            // Key and IV are Base64 text in the Constant.SP_YIHAOCANG preference file. They are
            // read fresh on each encrypted call, so a newly saved pair applies from the next
            // request.
            String encodeKey = SPUtils.getInstance(Constant.SP_YIHAOCANG).getString(Constant.SP_ENCRYPT_KEY);
            String encodeIV = SPUtils.getInstance(Constant.SP_YIHAOCANG).getString(Constant.SP_ENCRYPT_IV);

            // JSON becomes bytes in the platform default charset, which is UTF-8 on Android.
            byte bodyOrigin[] = req.toJsonStr().getBytes();
            // AESUtils.AES_cbc_encrypt gets the key and IV after NO_WRAP Base64 decoding, so the
            // stored strings must be the raw bytes in Base64. The cipher text is Base64-encoded
            // again, and that text's bytes become the body.
            bodyByte = Base64.encodeToString(AESUtils.AES_cbc_encrypt(bodyOrigin, Base64.decode(encodeKey, Base64.NO_WRAP), Base64.decode(encodeIV, Base64.NO_WRAP)), 32).getBytes();
        }else {

            // The other path compresses the same JSON bytes with GZipUtil, so the body is binary
            // and the check code is computed over those bytes turned back into a String.
            bodyByte = GZipUtil.compress(req.toJsonStr().getBytes());

        }
        // Session is read from the same preference file on every call; when none is stored, the
        // fallback literal given here is sent instead.
        requestModel.session = SPUtils.getInstance(Constant.SP_YIHAOCANG).getString(Constant.SP_SESSION, "00000000000000000000000000000000");
        // Twelve characters from StringUtil.getRandomNumbers salt both ends of the check-code
        // input, so identical bodies sent in the same second do not share one hashed string.
        requestModel.randomCode = StringUtil.getRandomNumbers(12);
        // Measures the encoded or compressed body, not the JSON: Base64 characters in mode 1,
        // compressed bytes otherwise.
        requestModel.bodyLength = bodyByte != null ? bodyByte.length : 0;
        // Seconds since the epoch, narrowed to int. The same value goes into the header and the
        // hashed string, so the two always agree.
        requestModel.timestamp = (int) (System.currentTimeMillis() / 1000);
        // Chooses where the four-character code is cut from the digest; it must be set before
        // buildCheckCode, which reads it back from requestModel.
        requestModel.checkCodestart = ByteUtil.getRandomByte(28);
        // Must follow the body, salt, timestamp and start steps above, because it hashes all of
        // them; the body bytes become a String again in the default charset.
        requestModel.checkCode = buildCheckCode(requestModel.randomCode, requestModel.timestamp, new String(bodyByte), requestModel);
        // osType and reserve do not feed the check code, so placing them after it changes nothing.
        requestModel.osType = 1;
        // reserve gets a new 15-character value from StringUtil.getRandomString on every build;
        // the false argument is passed through as it stands.
        requestModel.reserve = StringUtil.getRandomString(15, false);

    }

    /**
     * 对请求的body、盐、时间戳进行MD5加密，绑定在请求头中
     */
    private static String buildCheckCode(String randomCode, int timestamp, String requestBody, RequestModel requestModel) {
        // Hashes the salt, timestamp and body into one string and keeps four characters of the
        // digest. For example, randomCode 123456789012, timestamp 100 and body AB give the hashed
        // text 123456789012<100=AB>123456789012.
        String checkCode = "";

        // The separators and the salt on both sides are part of the hashed text, so any change to
        // this layout changes every check code sent.
        checkCode = randomCode + "<" + timestamp + "=" + requestBody + ">" + randomCode;
        // MD5Util.MD5 returns a String; its length bounds the slice taken below.
        checkCode = MD5Util.MD5(checkCode);
        // subSequence(start, start + 4) keeps the characters at start through start+3, so a
        // checkCodestart of 5 keeps positions 5 to 8. A start less than four from the end of the
        // digest string throws StringIndexOutOfBoundsException.
        checkCode = (String) checkCode.subSequence(requestModel.checkCodestart, requestModel.checkCodestart + 4);

        return checkCode;
    }

}
