package adapters

import app.gson.Timestamp
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue
import java.math.BigDecimal

/** Reads the Timestamp scalar, epoch milliseconds as a number or a string, and writes it back as a number. */
class TimestampAdapter : CustomTypeAdapter<Timestamp> {
    override fun decode(value: CustomTypeValue<*>): Timestamp = Timestamp(BigDecimal(value.value.toString()))

    override fun encode(value: Timestamp): CustomTypeValue<*> = CustomTypeValue.GraphQLNumber(value.timestamp)
}
