package logevent

/** One logged event as AgathaLogDao.queryEvents reads it back: its name, when it happened, its data. */
data class LogEvent(val event: String, val timestamp: Long, val data: List<LogEventData>?)

/** One named value an event carries. */
data class LogEventData(val key: String, val value: String?)
