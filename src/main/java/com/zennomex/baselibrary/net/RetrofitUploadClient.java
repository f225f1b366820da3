/*
 * Builds and caches Retrofit service proxies for uploads on demand. It reuses RetrofitClient's
 * builders, so requests get the same header interceptor and converters, but with 60-second
 * connect, read and write timeouts.
 */
package com.zennomex.baselibrary.net;

import com.zennomex.baselibrary.config.Constants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;

/**
 * Retrofit for file uploads: same gateway and headers as RetrofitClient, with a longer timeout.
 */
public class RetrofitUploadClient {
    /**
     * Seconds, passed to RetrofitClient.buildClient for the connect, read and write timeouts
     * alike.
     */
    private static final int UPLOAD_TIME_OUT = 60;

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitUploadClient() {
    }

    private static final class Holder {
        private static final RetrofitUploadClient INSTANCE = new RetrofitUploadClient();
    }

    public static RetrofitUploadClient getInstance() {
        return Holder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        // When Constants.BASE_URL differs from the URL last built with, Retrofit is rebuilt and
        // the proxy cache emptied, so no proxy bound to the old gateway is returned; synchronized
        // keeps this check, the rebuild and the cache update together.
        if (retrofit == null || !Constants.BASE_URL.equals(baseUrl)) {
            baseUrl = Constants.BASE_URL;
            services.clear();
            retrofit = RetrofitClient.buildRetrofit(baseUrl, RetrofitClient.buildClient(UPLOAD_TIME_OUT));
        }
        T cached = (T) services.get(service);
        if (cached == null) {
            cached = retrofit.create(service);
            services.put(service, cached);
        }
        return cached;
    }
}
