package com.torrelia.framwork.network.bean

/** Asks the web service for a link that hands a device (did, in group gid) to another account. */
class HumanOwnerReq {
    var gid: String? = null
    var did: String? = null
    var utoken: String? = null
}
