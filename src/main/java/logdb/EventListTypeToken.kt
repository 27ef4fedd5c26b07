/*
 * Keeps the full generic list type so that Gson can build LogEventData elements.
 */
package logdb

import com.google.gson.reflect.TypeToken
import logevent.LogEventData

class EventListTypeToken: TypeToken<List<LogEventData>>()
