package bus

import event.EventMessage

/**
 * An event code posted on EventBus without data. It is an EventMessage, so the screens that
 * subscribe to EventMessage receive it (the main screen hands 1041 and 1046 to the message tab).
 */
class BusEvent(code: Int) : EventMessage<Any>(code)
