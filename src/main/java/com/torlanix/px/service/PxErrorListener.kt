package com.torlanix.px.service

/** Told when a Px (retail-store) cart request failed. */
interface PxErrorListener {
    fun handleError()
}
