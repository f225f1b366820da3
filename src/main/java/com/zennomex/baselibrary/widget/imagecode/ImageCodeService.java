package com.zennomex.baselibrary.widget.imagecode;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint for the image captcha shown by ImageCodeDialog.
 */
public interface ImageCodeService {

    /**
     * @param type 0 for the login captcha, 1 for the captcha guarding SMS sending
     */
    @GET("oauth/public/v1/image-captcha")
    Observable<ImageCode> getImageCode(@Query("type") int type);
}
