package com.torrelia.framwork.network.model

/** Reply of the store's goods list: code "1000" carries the packages in data. */
data class AddDeviceConfigPackageRootResp(
    val code: String = "",
    val desc: String = "",
    val data: AddDeviceConfigPackageResp = AddDeviceConfigPackageResp(emptyList(), emptyList(), 0)
)
