package com.torrelia.care.modelBean

/**
 * The release notice of a firmware version a device can update to: the version and its notes
 * (brief).
 */
class DeviceVersionNotice(val version: String?, val content: Content) {
    class Content(val brief: String?)
}
