package adapters

import app.gson.GsonRawValue
import com.apollographql.apollo.api.CustomTypeAdapter
import com.apollographql.apollo.api.CustomTypeValue

/** Reads the JSON scalar as a raw value (maps, lists, strings, numbers) and writes it back. */
class JsonAdapter : CustomTypeAdapter<GsonRawValue> {
    override fun decode(value: CustomTypeValue<*>): GsonRawValue = GsonRawValue(value.value!!)

    override fun encode(value: GsonRawValue): CustomTypeValue<*> = CustomTypeValue.fromRawValue(value.raw)
}
