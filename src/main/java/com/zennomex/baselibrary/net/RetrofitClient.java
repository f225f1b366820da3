package com.zennomex.baselibrary.net;

import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the API gateway at Constants.BASE_URL. Every request carries the access token as
 * "Authorization: bearer &lt;token&gt;" (unless the call sets its own) and the user's language.
 * The Retrofit instance is rebuilt when Constants.BASE_URL changes. Full URLs on a host listed in
 * HOST_OVERRIDES go to the base URL given there.
 */
public class RetrofitClient {

    /**
     * A setting: hosts of the full URLs that the code names (@Url calls), mapped to the base URL
     * that answers for them instead (e.g. a test server). Empty in normal use.
     */
    public static final Map<String, String> HOST_OVERRIDES = new ConcurrentHashMap<>();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private Retrofit retrofit;
    private String baseUrl;

    private RetrofitClient() {
    }

    private static final class Holder {
        private static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    public static RetrofitClient getInstance() {
        return Holder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> service) {
        Retrofit current = getRetrofit();
        T cached = (T) services.get(service);
        if (cached == null) {
            cached = current.create(service);
            services.put(service, cached);
        }
        return cached;
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null || !Constants.BASE_URL.equals(baseUrl)) {
            baseUrl = Constants.BASE_URL;
            services.clear();
            retrofit = buildRetrofit(baseUrl, buildClient(Constants.TIME_OUT));
        }
        return retrofit;
    }

    public static OkHttpClient buildClient(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
    }

    static Retrofit buildRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Adds the access token and language headers.
     */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            String override = HOST_OVERRIDES.get(original.url().host());
            if (override != null) {
                HttpUrl target = HttpUrl.get(override);
                builder.url(original.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build());
            }
            String token = Hippius.getAccessToken();
            if (original.header("Authorization") == null && !StringUtils.isEmpty(token)) {
                builder.header("Authorization", "bearer " + token);
            }
            if (original.header("H-Language") == null) {
                String lang = SPConfig.getString("sp_lang", Utils.getLanguageForHeader());
                if (!StringUtils.isEmpty(lang)) {
                    builder.header("H-Language", lang);
                }
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Hands String responses over as the raw body text; every other type goes to Gson.
     */
    static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            if (type == String.class) {
                return (Converter<ResponseBody, String>) ResponseBody::string;
            }
            return null;
        }
    }
}
