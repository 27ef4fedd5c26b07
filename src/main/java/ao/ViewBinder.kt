package ao

/** Hands [view] on as the presenter's view type [type]; a view that is not one throws. */
object ViewBinder {
    @JvmStatic
    fun <T> bind(view: Any, type: Class<T>): T = type.cast(view)!!
}
