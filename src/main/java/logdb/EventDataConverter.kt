/*
 * Parses a stored JSON string back into an event-data list with Gson, and a null column stays
 * null.
 */
package logdb

import androidx.room.TypeConverter
import com.google.gson.Gson
import logevent.LogEventData

class EventDataConverter {

    @TypeConverter
    fun toEventList(data: String?): List<LogEventData>? {
        return data?.let {
            Gson().fromJson<List<LogEventData>>(it, EventListTypeToken().type)
        }
    }

}
