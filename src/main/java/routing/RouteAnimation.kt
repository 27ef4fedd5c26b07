package routing

/** Enter and exit animations of a route; a route overrides one of the two spellings. */
interface RouteAnimation {
    val enterAnimation: Int
        get() = getEnterAnim()
    val exitAnimation: Int
        get() = getExitAnim()

    fun getEnterAnim(): Int = enterAnimation
    fun getExitAnim(): Int = exitAnimation
}
