package statistics

/** The checkout's statistics: which step of the checkout a pay type reached. */
object StatisticsTracker {
    data class StatisticsInfo(val step: String)
}
