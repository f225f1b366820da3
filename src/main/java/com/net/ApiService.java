package com.net;

import com.zennomex.baselibrary.dto.RegisterPush;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Server calls of the push module (HPushClient): registering this device's push channel and token,
 * and asking which messages a recall notice withdraws.
 */
public interface ApiService {

    /** Registers the device id with its push channel name and token. */
    @POST("hipsmsg/v1/push/devices/register")
    Observable<Response<ResponseBody>> registerDevice(@Body RegisterPush registerPush);

    /** The ids of the messages withdrawn together with the given message. */
    @GET("hipsmsg/v1/appMessages/user/recall-ids")
    Observable<ArrayList<String>> getRecallMessageIds(@Query("messageId") String messageId);
}
