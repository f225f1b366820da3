/*
 * Declares the Retrofit endpoints: a GET of client info by clientId, and a POST that sends
 * clientId and redirectUri as URL query parameters rather than a body, each emitting one parsed
 * response.
 */
package com.zennomex.baselibrary.activity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the third-party authorization screen.
 */
public interface ThirdAuthorizationService {

    @GET("oauth/hippius/v1/third-party/client-info")
    Observable<ThirdAuthInfo> getThirdPartInfo(@Query("clientId") String clientId);

    @POST("oauth/hippius/v1/third-party/authorize")
    Observable<ThirdAuthCode> getThirdAuthCode(@Query("clientId") String clientId,
                                               @Query("redirectUri") String redirectUri);
}
