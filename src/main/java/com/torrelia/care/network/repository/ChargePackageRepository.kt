/*
 * Fetches the recording packages offered for one device from the cloud API and exposes them as a
 * cold Flow that runs on the IO dispatcher. Each collection reads the device's SDK version through
 * the viewer SDK and formats it as hex. It then picks a package source from the app's distribution
 * and sends a request through a newly built Retrofit client. Timeouts, thrown errors and
 * unsuccessful replies all end in one empty response instead of an exception.
 */
package com.torrelia.care.network.repository

import app.cloudapi.CloudApi
import app.url.WebUrls
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.hm.base.BaseApplication
import com.torrelia.framwork.manager.RetrofitClientFactory
import com.torrelia.framwork.network.model.RecordingPackageReq
import com.torrelia.framwork.network.model.RecordingPackageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeout
import retrofit2.awaitResponse

/**
 * The private constructor leaves the lazily created INSTANCE as the only way to get this
 * repository.
 */
class ChargePackageRepository private constructor() {
    companion object {
        val INSTANCE by lazy { ChargePackageRepository() }
    }

    fun getRecordingPackage(deviceId: String): Flow<RecordingPackageResponse> {
        return flow {
            // The 15-second limit covers the device lookup and the network round trip together;
            // running past it throws, and the catch below handles that.
            withTimeout(15000L) {
                val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                val sdkVersionInt = device.deviceInfo.sdkVersion
                // The version is sent as lowercase hex without a prefix, so an sdkVersion of 66048
                // becomes "10200".
                val hexVersion = Integer.toHexString(sdkVersionInt)
                val sdkVersion = hexVersion
                val package_source = if (BaseApplication.isGooglePlayVersion()) "Recording_EN" else "Recording_CN"
                val response = RetrofitClientFactory.newInstance()
                    .createRetrofitForUrl(WebUrls.getGoDomain())
                    .create(CloudApi::class.java)
                    .queryRecordingPackages(
                        RecordingPackageReq(sdkVersion, deviceId, package_source)
                    )
                    .awaitResponse()
                // An unsuccessful call or an empty body yields an empty package list
                val data = if (response.isSuccessful && response.body() != null) {
                    response.body()!!
                } else {
                    RecordingPackageResponse()
                }
                emit(data)
            }
        }.catch {
            // This catches only errors from upstream, so exceptions thrown by the collector still
            // propagate.
            emit(RecordingPackageResponse())
        }.flowOn(Dispatchers.IO)
    }

}
