package com.torlanix.brivanor.v3

/** What the member chose in the member card's photo popup. */
enum class PhotoType {
    Camera,
    Gallery,
    Delete,
}
