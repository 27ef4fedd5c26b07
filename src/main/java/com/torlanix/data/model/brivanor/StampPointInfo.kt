package com.torlanix.data.model.brivanor

/** The member's stamps in the shop's stamp activity. */
data class StampPointInfo(val returnCode: String? = null, val message: String? = null, val data: Data? = null) {
    data class Data(val count: Int = 0)
}
