package com.torlanix.brivanor

/** Where a member's spending was counted: in a store (location) or through any other channel. */
enum class ChannelType(private val typeName: String) {
    LOCATION("location"),
    OTHER("other");

    fun getName(): String = typeName
}
