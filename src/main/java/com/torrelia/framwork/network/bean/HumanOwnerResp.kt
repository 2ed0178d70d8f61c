package com.torrelia.framwork.network.bean

/**
 * Reply of the hand-over request: code "1000" carries links; the one with rel "self" is the link
 * to share (https preferred over href).
 */
data class HumanOwnerResp(
    val code: String = "",
    val desc: String = "",
    val data: List<Link> = emptyList()
) {
    data class Link(
        val rel: String = "",
        val href: String = "",
        val https: String? = null
    )
}
