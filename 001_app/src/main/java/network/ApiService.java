/*
 * Declares the SDK's HTTP endpoints as a Retrofit interface, and each path is resolved against the
 * base URL of the Retrofit instance that creates it. Form POSTs send their map entries as
 * url-encoded body fields, while GETs with @Query or @QueryMap put them in the query string. Each
 * call returns an RxJava Observable, and the request goes out only once that Observable is
 * subscribed. downloadFile and fetchUrl return the bare body; every other call wraps its reply in
 * BaseResponse.
 */
package network;

import a.a.a.io.reactivex.Observable;
import a.a.a.okhttp3.ResponseBody;
import a.a.a.retrofit2.http.Field;
import a.a.a.retrofit2.http.FieldMap;
import a.a.a.retrofit2.http.FormUrlEncoded;
import a.a.a.retrofit2.http.GET;
import a.a.a.retrofit2.http.POST;
import a.a.a.retrofit2.http.Query;
import a.a.a.retrofit2.http.QueryMap;
import a.a.a.retrofit2.http.Streaming;
import a.a.a.retrofit2.http.Url;

import com.pelmevo.gamesdk.bean.AddSacountBean;
import com.pelmevo.gamesdk.bean.AuthCodeBean;
import com.pelmevo.gamesdk.bean.BaseResponse;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.bean.InitBean;
import com.pelmevo.gamesdk.bean.LoginBean;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.OrderStatusQueryBean;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.RetUserBean;
import com.pelmevo.gamesdk.bean.ServiceBean;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.bean.SyncGameDataBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * api服务类
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("user/retUser")
    Observable<BaseResponse<RetUserBean>> getRetUser(@FieldMap Map<String, String> params);

    /**
     * LoginBean is also the payload of refreshToken, mobileLogin, modifyUser, the bind and unbind
     * calls, and both registration calls.
     */
    @FormUrlEncoded
    @POST("oauth2/login")
    Observable<BaseResponse<LoginBean>> login(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/addSacount")
    Observable<BaseResponse<AddSacountBean>> addAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("scada/active")
    Observable<BaseResponse<InitBean>> activeScada(@FieldMap Map<String, String> params);

    /**
     * Declared with an Object payload, like logout, submitReturn and logEvent, so none of these
     * gives callers a typed result.
     */
    @FormUrlEncoded
    @POST("user/actCannel")
    Observable<BaseResponse< Object>> cancelAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/refresh_token")
    Observable<BaseResponse<LoginBean>> refreshToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/mobile_login")
    Observable<BaseResponse<LoginBean>> mobileLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/logout")
    Observable<BaseResponse<Object>> logout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("payment/pay")
    Observable<BaseResponse<SignUrl>> pay(@FieldMap Map<String, String> params);

    @GET("user/userCenter")
    Observable<BaseResponse<PersonCentre>> getUserCenter();

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Both values are sent as given, so type "1" and page "2" produce ?type=1&page=2.
     */
    @GET("voucher/myVoucher")
    Observable<BaseResponse<CanuseCommonBean>> getVouchers(@Query("type") String type, @Query("page") String page);

    /**
     * The map entries become query parameters, not a form body.
     */
    @GET("payment/orderQuery")
    Observable<BaseResponse<OrderStatusQueryBean>> queryOrder(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/mod")
    Observable<BaseResponse<LoginBean>> modifyUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/accountBind")
    Observable<BaseResponse<LoginBean>> bindAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/mobileUnbind")
    Observable<BaseResponse<LoginBean>> unbindMobile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/retUp")
    Observable<BaseResponse<Object>> submitReturn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/mobileBind")
    Observable<BaseResponse<LoginBean>> bindMobile(@FieldMap Map<String, String> params);

    @POST("oauth2/login_show_menu")
    Observable<BaseResponse<SyncGameDataBean>> getLoginMenu();

    /**
     * Like downloadFile this takes a full address, but the body is converted to a String instead
     * of being streamed.
     */
    @GET
    Observable<String> fetchUrl(@Url String url);

    /**
     * 实名验证
     */
    @FormUrlEncoded
    @POST("user/verification")
    Observable<BaseResponse<HashMap<String, Integer>>> verifyIdentity(@Field("name") String realName, @Field("cardid") String idCard);

    /**
     * 支付记录
     */
    @GET("payment/myOrder")
    Observable<BaseResponse<PayRecord>> getPayRecords(@Query("page") String page,
                                                      @Query("y") String y,
                                                      @Query("m") String m);

    /**
     * 同步游戏数据
     */
    @FormUrlEncoded
    @POST("scada/gameDatav2")
    Observable<BaseResponse<SyncGameDataBean>> syncGameData(@FieldMap Map<String, String> param);

    /**
     * Uses a GET with a query map, unlike the form-posted oauth2 calls around it.
     */
    @GET("oauth2/sendReq")
    Observable<BaseResponse<AuthCodeBean>> requestAuthCode(@QueryMap Map<String, String> param);

    /**
     * Shares the SyncGameDataBean payload with getLoginMenu and syncGameData.
     */
    @FormUrlEncoded
    @POST("oauth2/role_show_menu")
    Observable<BaseResponse<SyncGameDataBean>> getRoleMenu(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("mdata/eventLog")
    Observable<BaseResponse<Object>> logEvent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("oauth2/new_mobileReg")
    Observable<BaseResponse<LoginBean>> registerMobile(@FieldMap Map<String, String> params);

    /**
     * BaseResponse is used raw here, so the payload is not converted to a specific class.
     */
    @FormUrlEncoded
    @POST("code/sendcode")
    Observable<BaseResponse> sendCode(@FieldMap Map<String, String> params);


    /*
     * 获取客服信息列表
     */
    @POST("common/new_service")
    Observable<BaseResponse<LinkedList<ServiceBean>>> getServices();

    @FormUrlEncoded
    @POST("oauth2/accountReg")
    Observable<BaseResponse<LoginBean>> registerAccount(@FieldMap Map<String, String> params);

    /**
     * Returns the Order created here; pay uses a separate path and returns a SignUrl.
     */
    @FormUrlEncoded
    @POST("payment/create")
    Observable<BaseResponse<Order>> createOrder(@FieldMap Map<String, String> params);
}
