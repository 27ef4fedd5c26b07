package com.torlanix.data.model.gson

/**
 * A date as the server sends it: its text, its time in epoch milliseconds (as text) and its
 * time zone offset. [timeLong] is 0 when the time is missing or not a number.
 */
data class TorlanixDate(
    val dateTime: String = "",
    val time: String = "",
    val timezone: String = "",
) {
    val timeLong: Long
        get() = time.toLongOrNull() ?: 0L
}
