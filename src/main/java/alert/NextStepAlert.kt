package alert

/** What the member is asked to do next in the quick checkout. */
data class NextStepAlert(val message: String)
