/*
 * Posts code 1043 on the default EventBus to clear the unread new-event count.
 */
package com.torrelia.care.viewer.message

import org.greenrobot.eventbus.EventBus
import event.EventMessage

/**
 * 发送清除最新事件未读数的消息
 */
internal fun MessageFragment.clearNewEventCountEvent() {
    EventBus.getDefault().post(EventMessage<Any>(1043))
}
