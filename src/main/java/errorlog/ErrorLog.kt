package errorlog

import logging.CrashLogger

/** Records this caught error (device log and crash reporter). */
fun Throwable.logError() = CrashLogger.logError(this)
