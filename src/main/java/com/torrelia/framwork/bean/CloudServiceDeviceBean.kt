/*
 * Models a cloud-service device and its list of service packages with hand-written equality.
 * Devices compare on every field, while packages in the info list compare by packageID alone, so
 * two devices can match even if their packages differ in name or dates.
 */
package com.torrelia.framwork.bean

data class CloudServiceDeviceBean(
    var DID: String,
    var deviceName: String,
    var img: String,
    var sareFrom: String,
    var online: String,
    var deviceType: String,
    var chargeType: Int,
    var sdkDeviceType: String,
    var sdkVersion: String,
    var info: List<Info>,

    ) {
    data class Info(
        var name: String,
        var overtime: String,
        var packageID: String,
        var default: String = "0",
        var effectiveTime: String,
    ) {


        /**
         * Only packageID decides equality; name, overtime, default and effectiveTime are ignored,
         * so a set of Info keeps one entry per packageID.
         */
        override fun equals(other: Any?): Boolean {
            other as Info
            return this.packageID == other.packageID
        }

        /**
         * The hash depends only on packageID, matching equals, so equal packages hash alike in
         * sets and maps.
         */
        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + packageID.hashCode()
            result = 31 * result + packageID.hashCode()
            result = 31 * result + packageID.hashCode()
            return result
        }

        override fun toString(): String {
            return "Info(name='$name', overtime='$overtime', packageID='$packageID', default='$default', effectiveTime='$effectiveTime')"
        }


    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CloudServiceDeviceBean) return false

        if (this.DID != other.DID) return false
        if (this.deviceName != other.deviceName) return false
        if (this.img != other.img) return false
        if (this.sareFrom != other.sareFrom) return false
        if (this.online != other.online) return false
        if (this.deviceType != other.deviceType) return false
        if (this.chargeType != other.chargeType) return false
        if (this.sdkDeviceType != other.sdkDeviceType) return false
        if (this.sdkVersion != other.sdkVersion) return false
        // List equality goes element by element in order through Info.equals, so only the
        // packageIDs and their order count here.
        if (this.info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        var result = DID.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + img.hashCode()
        result = 31 * result + sareFrom.hashCode()
        result = 31 * result + online.hashCode()
        result = 31 * result + deviceType.hashCode()
        // chargeType is an Int, so it is added as is rather than hashed.
        result = 31 * result + chargeType
        result = 31 * result + sdkDeviceType.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + info.hashCode()
        return result
    }

    override fun toString(): String {
        return "CloudServiceDeviceBean(DID='$DID', deviceName='$deviceName', img='$img', info=$info)"
    }


}
