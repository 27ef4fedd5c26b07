package config

/** Whether the phone login may skip the SMS verification ([enabled]); a [locked] flag keeps its value. */
object LoginFlags {
    @JvmField
    var locked = false

    @JvmField
    var enabled = true
}
