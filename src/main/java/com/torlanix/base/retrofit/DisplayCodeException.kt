package com.torlanix.base.retrofit

/** A server answer that is not usable, with the code shown to the user. */
class DisplayCodeException(val displayCode: String, message: String? = null) : Exception(message ?: displayCode)
