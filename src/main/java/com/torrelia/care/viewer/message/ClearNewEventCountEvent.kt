package com.torrelia.care.viewer.message

import ri.c_2
import t7.EventMessage

/**
 * 发送清除最新事件未读数的消息
 */
internal fun MessageFragment.clearNewEventCountEvent() {
    // Subscribers match on code 1043, so both sides must use the same value.
    c_2.f().q(EventMessage<Any>(1043))
}
