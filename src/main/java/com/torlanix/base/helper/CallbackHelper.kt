package com.torlanix.base.helper

/** The screen an action runs through, as [callback] starts its activities. */
class CallbackHelper(private val callback: ActivityHelper) : ActivityHelper by callback
