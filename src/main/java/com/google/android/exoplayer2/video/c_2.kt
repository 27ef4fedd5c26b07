package com.google.android.exoplayer2.video

import jsbridge.JsTask
import jsbridge.OnResultReference
import melnolor.MelnoLorView

/** The Runnable under this name in TaskDispatcher: evaluates the task's script in the view and hands the result to the task. */
class c_2(private val view: MelnoLorView, private val task: JsTask) : Runnable {
    override fun run() {
        val onResult = OnResultReference(task)
        view.evaluateJavascript(task.script) { onResult(it ?: "") }
    }
}
