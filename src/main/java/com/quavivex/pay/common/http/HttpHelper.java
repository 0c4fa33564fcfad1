/*
 * Static entry points for the canteen server's form-encoded POST requests. Every method first
 * calls service(), which reads the base_url preference or falls back to DEFAULT_BASE_URL, builds a
 * CanteenService through ServiceFactory and returns that call's Observable of Result. List
 * arguments are turned into JSON text with fastjson before they are sent as form fields.
 */
package com.quavivex.pay.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavivex.http.Result;
import com.quavivex.http.ServiceFactory;

import java.util.List;

import io.reactivex.Observable;

import lib.common.app.util.CommonUtils;
import lib.common.app.util.PrefUtils;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The canteen server's requests. The server's address is the preference base_url.
 */
public class HttpHelper {
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    interface CanteenService {
        @FormUrlEncoded
        @POST("login")
        Observable<Result> login(@Field("account") String account, @Field("password") String password,
                                 @Field("appType") String appType);

        /**
         * amount is sent as its decimal text, e.g. 12.5 goes as 12.5.
         */
        @FormUrlEncoded
        @POST("consume")
        Observable<Result> consume(@Field("token") String token, @Field("cardNo") String cardNumber,
                                   @Field("orderNo") String orderNo, @Field("amount") float amount);

        @FormUrlEncoded
        @POST("reserve/find")
        Observable<Result> reserveFind(@Field("cardNo") String cardNo, @Field("token") String token);

        @FormUrlEncoded
        @POST("reserve/take")
        Observable<Result> reserveTake(@Field("ids") String ids, @Field("token") String token);

        @FormUrlEncoded
        @POST("reserve/list")
        Observable<Result> reserveList(@Field("token") String token);

        @FormUrlEncoded
        @POST("order/list")
        Observable<Result> orderList(@Field("token") String token, @Field("cardNo") String cardNo);

        @FormUrlEncoded
        @POST("refund")
        Observable<Result> refund(@Field("token") String token, @Field("cardNo") String cardNo,
                                  @Field("orderNo") String orderNo, @Field("items") String items);
    }

    /**
     * base_url is read on every request, so a changed preference applies to the next call. Like
     * DEFAULT_BASE_URL, it must end with a slash, because Retrofit rejects a base URL without one.
     */
    private static CanteenService service() {
        String baseUrl = PrefUtils.get("base_url");
        return ServiceFactory.createService(CanteenService.class, CommonUtils.isEmpty(baseUrl) ? DEFAULT_BASE_URL : baseUrl);
    }

    public static Observable<Result> login(String account, String password, String appType) {
        return service().login(account, password, appType);
    }

    public static Observable<Result> consume(String token, String cardNumber, String orderNo, float amount) {
        return service().consume(token, cardNumber, orderNo, amount);
    }

    public static Observable<Result> reserveFind(String cardNo, String token) {
        return service().reserveFind(cardNo, token);
    }

    /**
     * The ids go out as a JSON array.
     */
    public static Observable<Result> reserveTake(List<Long> ids, String token) {
        // For example, ids 3 and 7 go as the text [3,7], and an empty list goes as [].
        return service().reserveTake(JSON.toJSONString(ids), token);
    }

    public static Observable<Result> reserveList(String token) {
        return service().reserveList(token);
    }

    public static Observable<Result> orderList(String token, String cardNo) {
        return service().orderList(token, cardNo);
    }

    /**
     * The items, each {id, number}, go out as a JSON array.
     */
    public static Observable<Result> refund(String token, String cardNo, String orderNo, List<JSONObject> items) {
        // For example, one item with id 5 and number 1 becomes a JSON array holding that one
        // object.
        return service().refund(token, cardNo, orderNo, JSON.toJSONString(items));
    }
}
