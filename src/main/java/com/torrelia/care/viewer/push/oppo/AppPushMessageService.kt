/*
 * Routes incoming vendor push payloads through PushHandler. A missing payload, unparseable JSON or
 * a media type of -1 opens the splash screen. Otherwise the payload content is parsed as either
 * the old or the new media bean, chosen by PushHandler.isOldPush. The bean's title and body are
 * overwritten from the payload before handlePushMessage receives it.
 */
package com.torrelia.care.viewer.push.oppo

import android.content.Context
import com.torrelia.care.push.oppo.OppoPushMessageService
import com.torrelia.care.viewer.push.mediapush.MediaPushBean
import com.torrelia.care.viewer.push.mediapush.PushHandler
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean
import com.torrelia.framwork.network.JsonSerializer
import oppopush.PushPayload

class AppPushMessageService : OppoPushMessageService() {

    override fun processMessage(context: Context?, sptDataMessage: PushPayload?) {
        if (null == sptDataMessage) {
            PushHandler.getInstance().startSplashActivity()
        } else {
            val messageJson: String? = sptDataMessage.getContent()
            // The same content string is parsed here with OldMediaPushBean, or with MediaPushBean
            // in the else branch below.
            if (PushHandler.getInstance().isOldPush(messageJson)) {
                val oldMediaPushBean: OldMediaPushBean? = JsonSerializer.fromJson(messageJson, OldMediaPushBean::class.java)
                // A type of -1 is treated as carrying no media to show, so it falls back to the
                // splash screen just like a parse failure.
                if (null == oldMediaPushBean || oldMediaPushBean.getMedia_info().type == -1) {
                    PushHandler.getInstance().startSplashActivity()
                } else {
                    oldMediaPushBean.getMedia_info().title = sptDataMessage.getContent()
                    oldMediaPushBean.getMedia_info().body = sptDataMessage.getBody()
                    // The first argument true marks the old format, so the old info goes in the
                    // second slot and the third is null.
                    PushHandler.getInstance().handlePushMessage(true, oldMediaPushBean.getMedia_info(), null, true)
                }
            } else {
                val mediaPushBean: MediaPushBean? = JsonSerializer.fromJson(messageJson, MediaPushBean::class.java)
                if (null == mediaPushBean || mediaPushBean.getMedia_info().getAIIoTType() == -1) {
                    PushHandler.getInstance().startSplashActivity()
                } else {
                    mediaPushBean.getMedia_info().title = sptDataMessage.getContent()
                    mediaPushBean.getMedia_info().body = sptDataMessage.getBody()
                    // This mirrors the old branch: false with the new info in the third slot and
                    // null in the second.
                    PushHandler.getInstance().handlePushMessage(false,null, mediaPushBean.getMedia_info(), true)
                }
            }
        }


    }
}
