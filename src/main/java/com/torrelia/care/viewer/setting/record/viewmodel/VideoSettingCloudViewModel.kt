/*
 * Loads cloud-recording package values and an advertising image URL into VideoSettingCloudState.
 * Package requests run in viewModelScope, and each launched job is added to jobs. AdManager loads
 * ads for an ad code, then runs a callback that reads the stored ads back by that same code and
 * puts the first image URL into state.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

import androidx.lifecycle.viewModelScope
import com.hm.base.BaseApplication
import com.torrelia.care.network.repository.ChargePackageRepository
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import com.torrelia.framwork.manager.AdManager
import kotlinx.coroutines.launch

class VideoSettingCloudViewModel :
    BaseFlowViewModel<VideoSettingCloudState, RecordEvent, VideoSettingCloudAction>(VideoSettingCloudState()) {
    override fun handleAction(action: VideoSettingCloudAction) {
        when (action) {
            is VideoSettingCloudAction.RequestRecordingPackage -> {
                requestRecordingPackage(action.did)
            }
            is VideoSettingCloudAction.RequestNoCloudPicUrl -> {
                requestNoCloudPic()
            }
        }
    }

    /**
     * 获取录制套餐
     */
    fun requestRecordingPackage(did: String) {
        val job = viewModelScope.launch {
            showLoading()
            // Every emission of the repository flow is handled. State changes only when the code
            // is "1000", but RequestPackageFinish is sent after each emission regardless of code.
            ChargePackageRepository.INSTANCE.getRecordingPackage(did).collect {
                if (it.code == "1000") {
                    val dayPkg = it.data.dayPkg
                    val eventPkg = it.data.eventPkg
                    updateState {
                        it.copy(dayPkgValue = dayPkg, eventPkgValue = eventPkg)
                    }
                }
                sendEvent(RecordEvent.RequestPackageFinish)
            }
        }
        jobs.add(job)
    }

    /**
     * 请求广告位
     */
    fun requestNoCloudPic() {
        // The ad code depends on whether the build is a Google Play version; showNoCloudPic later
        // reads ads back from the database with the same code.
        val adCode = if (!BaseApplication.isGooglePlayVersion()) {
            "pro_Android_cn_Recording"
        } else {
            "pro_Android_en_Recording"
        }
        val ownerId = "YOUR_AD_OWNER_ID"
        val pageId = "YOUR_AD_PAGE_ID"
        val context = BaseApplication.getInstance()
        AdManager.getInstance()
            .loadAdWithCallback(context, "", adCode, ownerId, pageId) { showNoCloudPic(adCode,this) }
    }

    private fun showNoCloudPic(adCode: String,model: VideoSettingCloudViewModel) {
        val adImage = AdManager.getInstance().queryAdsFromDb(adCode)
        // Only the first stored ad is used, and state stays unchanged when no ad exists or its
        // image URL is null or empty.
        if (adImage.isNotEmpty()) {
            val firstAd = adImage[0]
            val url = firstAd.imageUrl
            if (url != null && url.isNotEmpty()) {
                model.updateState {
                    it.copy(noCloudPicUrl = firstAd.imageUrl)
                }
            }
        }
    }

}
