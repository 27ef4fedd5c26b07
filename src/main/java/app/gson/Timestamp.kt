/*
 * Wraps a millisecond timestamp held as a BigDecimal and converts it to a Date or a TorlanixDate.
 */
package app.gson

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal
import java.util.Date

class Timestamp(val timestamp: BigDecimal) {

    constructor(long: Long): this(long.toBigDecimal())

    fun toMillis(): Long {
        // Any fraction is dropped, so 1500.9 gives 1500.
        return timestamp.toLong()
    }

    fun toDate(): Date {
        return Date(toMillis())
    }

    companion object Converter {

        @JvmStatic
        fun toTorlanixDate(timestamp: Timestamp?): TorlanixDate? {
            // A null timestamp yields null.
            return timestamp?.run {
                val millis = this.toMillis().toString()
                TorlanixDate("", millis, "")
            }
        }
    }
}
