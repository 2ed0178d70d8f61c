/*
 * One shared instance, created lazily, exposes a Retrofit client for the store endpoint. The base
 * URL is read from the app's URL model on first access of httpService: the foreign domain is used
 * unless it is empty, in which case the domestic one is used. Both lazies are synchronized, so
 * each is built once.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.torrelia.framwork.network.model.GetGoodsNameResp
import pagefunction.PageFunctionProvider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The store service of the maker's web site, at the store domain of the app's settings. */
class RetrofitManager private constructor() {
    interface HttpService {
        @GET("/store/getGoodsName")
        fun getGoodsName(@QueryMap params: Map<String, String>): Call<GetGoodsNameResp>
    }

    val httpService: HttpService by lazy {
        val urls = PageFunctionProvider.getURLModel(ApplicationProxy.getApplication())
        val domain = urls.foreignGODomain.ifEmpty { urls.domesticGODomain }
        // Retrofit requires a base URL ending in "/", so one is added when it is missing.
        Retrofit.Builder().baseUrl(if (domain.endsWith("/")) domain else "$domain/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(HttpService::class.java)
    }

    companion object {
        private val shared by lazy { RetrofitManager() }

        @JvmStatic
        fun getInstance(): RetrofitManager = shared
    }
}
