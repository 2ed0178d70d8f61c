package event

/** Sent on the app's bus when a device's messages changed; a doorbell's record screen reloads its day. */
class MessageRefreshEvent
