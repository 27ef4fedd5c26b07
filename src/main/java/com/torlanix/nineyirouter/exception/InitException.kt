package com.torlanix.nineyirouter.exception

/** Thrown when the router is used before it was initialised. */
class InitException(message: String) : RuntimeException(message)
