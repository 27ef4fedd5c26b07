package datepattern

import app.startup.R

/** The date patterns the app writes dates in. */
object DatePatterns {
    /** The string resource of the pattern of a gift-exchange deadline. */
    @JvmField
    val exchangeDatePatternRes: Int = R.string.reward_exchange_date_pattern

    /** The app's date pattern, e.g. 2024/03/01. */
    @JvmStatic
    fun getDatePattern(): String = "yyyy/MM/dd"
}
