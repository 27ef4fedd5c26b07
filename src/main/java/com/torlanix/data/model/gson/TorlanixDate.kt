package com.torlanix.data.model.gson

/** A date as the shop's REST API sends it: time zone, epoch milliseconds as text, and format. */
data class TorlanixDate(
    val timezone: String = "",
    val timeStamp: String = "0",
    val format: String = ""
) : java.io.Serializable {
    val timeLong: Long
        get() = timeStamp.toLongOrNull() ?: 0L
}
