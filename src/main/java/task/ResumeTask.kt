package task

import com.google.gson.JsonObject
import jsbridge.JsMethodTask
import jsbridge.JsTask
import jsbridge.JsTaskPayload

/** Tells the page that the app came back (from a payment app), so that it checks the payment. */
class ResumeTask : JsTask by JsMethodTask("TriggerWeb", JsTaskPayload("Resume", JsonObject()))
