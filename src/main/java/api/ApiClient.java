package api;

import com.torrelia.framwork.manager.RetrofitClientFactory;

/**
 * The one Retrofit client (Gson, RxJava 2) for ApiService, on the web service domain of the
 * settings (WebUrls.getDomain()).
 */
public final class ApiClient {
    private static volatile ApiClient instance;
    private final ApiService service;

    private ApiClient() {
        service = RetrofitClientFactory.newInstance().createDefaultRetrofit().create(ApiService.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }

    public ApiService getApiService() {
        return service;
    }
}
