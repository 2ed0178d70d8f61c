/*
 * Builds Retrofit clients that use Gson conversion and RxJava2 call adapters. The base URL comes
 * from WebUrls, either fixed, chosen by key, or passed in directly. Each create method builds a
 * new OkHttpClient, stores the result in the retrofit field and returns it. newInstance returns a
 * fresh factory, so baseUrl and retrofit are not shared between factories.
 */
package com.torrelia.framwork.manager;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import app.url.WebUrls;

public class RetrofitClientFactory {

    /**
     * Key that selects WebUrls.getConsoleDomain in createRetrofitForKey.
     */
    public static final String NEW_CONSOLE_KEY = "NewConsole";

    /**
     * Key that selects WebUrls.getTestConsoleDomain in createRetrofitForKey.
     */
    public static final String AD_VERTICE_KEY = "AdVertice";

    /**
     * Key that selects WebUrls.getDomain in createRetrofitForKey.
     */
    public static final String BASE_URL_KEY = "BaseUrl";
    public String baseUrl;
    public Retrofit retrofit;

    public Retrofit createDefaultRetrofit() {
        retrofit = new Retrofit.Builder()
                .baseUrl(WebUrls.getDomain())
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * Builds a Retrofit instance for the base URL registered under the given key.
     */
    public Retrofit createRetrofitForKey(String baseurlName) {
        // An unrecognized key leaves baseUrl as an earlier call on this factory set it, or null on
        // a new factory, which Retrofit's builder rejects.
        if (AD_VERTICE_KEY.equals(baseurlName)) {
            baseUrl = WebUrls.getTestConsoleDomain();
        }else if (BASE_URL_KEY.equals(baseurlName)) {
            baseUrl = WebUrls.getDomain();
        }else if (NEW_CONSOLE_KEY.equals(baseurlName)){
            baseUrl = WebUrls.getConsoleDomain();
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * The caller's URL is used as given, and Retrofit validates it when the client is built.
     */
    public Retrofit createRetrofitForUrl(String base_url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }

    /**
     * A default OkHttpClient, with no interceptors or custom timeouts. A new one, with its own
     * connection pool, is made for every Retrofit built here.
     */
    public final OkHttpClient buildHttpClient() {
        return new OkHttpClient.Builder()
                .build();
    }

    public static RetrofitClientFactory newInstance() {
        return new RetrofitClientFactory();
    }
}
