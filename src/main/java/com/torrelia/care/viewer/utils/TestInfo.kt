package com.torrelia.care.viewer.utils

/**
 * <p>
 * 描述：测试信息（id 与名称）
 */
data class TestInfo(
    var id: String = "",
    var name: String = ""
)
