/*
 * Holds one cloud package name with its language and poid, and counts two entries as equal
 * whenever their poid matches.
 */
package com.evlevio.smarthome.viewer.function.queryCloudPackage

import androidx.annotation.Keep

@Keep
class CloudServiceNameBean {
    /**
     * 套餐名称
     */
    var cloudServiceName: String = ""

    /**
     * 语言
     */
    var language: String = ""

    /**
     * poid
     */
    var poid: String = ""

    /**
     * Only poid is compared, so entries that differ in name or language still match; hashCode uses
     * poid alone for the same reason.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CloudServiceNameBean

        if (poid != other.poid) return false

        return true
    }

    override fun hashCode(): Int {
        return poid.hashCode()
    }

    override fun toString(): String {
        return "CloudServiceNameBean(cloudServiceName='$cloudServiceName', language='$language', poid='$poid')"
    }


}
