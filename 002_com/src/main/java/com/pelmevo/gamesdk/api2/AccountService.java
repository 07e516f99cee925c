/*
 * Declares the server endpoints used by the SDK. Each method names a relative path in its
 * annotation and returns gz wrapping a BaseResponse of the expected bean. fetchByUrl differs: it
 * takes the full address as an argument and yields a String. Most methods accept a caller-built
 * map of fields, while the few with single arguments name each field in a parameter annotation.
 * AccountApi gets implementations through HttpClient.create and fills these maps.
 */
package com.pelmevo.gamesdk.api2;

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

import t.t.t.c.yq.c;
import t.t.t.c.yq.eu;
import t.t.t.c.yq.i;
import t.t.t.c.yq.mxe;
import t.t.t.c.yq.of;
import t.t.t.c.yq.ple;
import t.t.t.c.yq.x3;
import t.t.t.c.yq.yq;
import t.t.t.nn.nn.gz;

public interface AccountService {
    /**
     * The map carries appid and refresh_token, where refresh_token is the hash prefix plus the
     * stored token built in refreshSession.
     */
    @eu(t = "oauth2/refresh_token")
    @i
    gz<BaseResponse<LoginBean>> refreshToken(@ple Map<String, String> map);

    @eu(t = "payment/create")
    @i
    gz<BaseResponse<Order>> createPayment(@ple Map<String, String> map);

    /**
     * Expects tts, the encrypted mobile, the encrypted passwd, ts and the SMS code, as filled in
     * by registerByMobile.
     */
    @eu(t = "oauth2/new_mobileReg")
    @i
    gz<BaseResponse<LoginBean>> registerMobile(@ple Map<String, String> map);

    @eu(t = "user/actCannel")
    @i
    gz<BaseResponse<Object>> cancelAccount(@ple Map<String, String> map);

    @eu(t = "oauth2/mobileUnbind")
    @i
    gz<BaseResponse<LoginBean>> unbindMobile(@ple Map<String, String> map);

    /**
     * Shares the user/ path prefix with resetPassword; both send type "ret".
     */
    @eu(t = "user/retUser")
    @i
    gz<BaseResponse<RetUserBean>> retrieveUser(@ple Map<String, String> map);

    @eu(t = "oauth2/mobile_login")
    @i
    gz<BaseResponse<LoginBean>> mobileLogin(@ple Map<String, String> map);

    @eu(t = "oauth2/logout")
    @i
    gz<BaseResponse<Object>> logout(@ple Map<String, String> map);

    @eu(t = "oauth2/addSacount")
    @i
    gz<BaseResponse<AddSacountBean>> addAccount(@ple Map<String, String> map);

    @eu(t = "common/new_service")
    gz<BaseResponse<LinkedList<ServiceBean>>> getServiceList();

    @c(t = "voucher/myVoucher")
    gz<BaseResponse<CanuseCommonBean>> getVoucherList(@x3(t = "type") String type, @x3(t = "page") String page);

    /**
     * Declared without a result type, so only status and message can be read from the response.
     */
    @eu(t = "code/sendcode")
    @i
    gz<BaseResponse> sendSmsCode(@ple Map<String, String> map);

    @eu(t = "payment/pay")
    @i
    gz<BaseResponse<SignUrl>> payOrder(@ple Map<String, String> map);

    /**
     * Password login; the map includes the authcode obtained from requestAuthCode.
     */
    @eu(t = "oauth2/login")
    @i
    gz<BaseResponse<LoginBean>> login(@ple Map<String, String> map);

    @eu(t = "oauth2/mobileBind")
    @i
    gz<BaseResponse<LoginBean>> bindMobile(@ple Map<String, String> map);

    @eu(t = "user/retUp")
    @i
    gz<BaseResponse<Object>> resetPassword(@ple Map<String, String> map);

    @eu(t = "oauth2/login_show_menu")
    gz<BaseResponse<SyncGameDataBean>> getLoginMenu();

    @c
    gz<String> fetchByUrl(@of String url);

    /**
     * The field names sent to the server are "name" and "cardid", not the Java parameter names.
     */
    @eu(t = "user/verification")
    @i
    gz<BaseResponse<HashMap<String, Integer>>> verifyIdentity(@yq(t = "name") String name, @yq(t = "cardid") String cardId);

    /**
     * Year and month are sent under the short keys "y" and "m"; page arrives already converted to
     * a String.
     */
    @c(t = "payment/myOrder")
    gz<BaseResponse<PayRecord>> getPayRecords(@x3(t = "page") String page, @x3(t = "y") String year, @x3(t = "m") String month);

    /**
     * The activation endpoint that initSdk calls with the caller-supplied map.
     */
    @eu(t = "scada/active")
    @i
    gz<BaseResponse<InitBean>> activate(@ple Map<String, String> map);

    @eu(t = "user/mod")
    @i
    gz<BaseResponse<LoginBean>> modifyUser(@ple Map<String, String> map);

    @c(t = "payment/orderQuery")
    gz<BaseResponse<OrderStatusQueryBean>> queryOrderStatus(@mxe Map<String, String> map);

    @eu(t = "scada/gameDatav2")
    @i
    gz<BaseResponse<SyncGameDataBean>> syncGameData(@ple Map<String, String> map);

    @eu(t = "oauth2/accountReg")
    @i
    gz<BaseResponse<LoginBean>> registerAccount(@ple Map<String, String> map);

    @c(t = "user/userCenter")
    gz<BaseResponse<PersonCentre>> getPersonCentre();

    /**
     * Its map carries type "login" and ts.
     */
    @c(t = "oauth2/sendReq")
    gz<BaseResponse<AuthCodeBean>> requestAuthCode(@mxe Map<String, String> map);

    @eu(t = "oauth2/accountBind")
    @i
    gz<BaseResponse<LoginBean>> bindAccount(@ple Map<String, String> map);
}
