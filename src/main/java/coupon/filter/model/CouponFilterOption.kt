package coupon.filter.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.JsonAdapter
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import java.lang.reflect.Type
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

/** One choice of the coupon filter; [name] is its chip text. The API names its [kind] ("Channel", "Amount", "Sort", "Type"). */
@JsonAdapter(CouponFilterOption.KindDeserializer::class)
sealed class CouponFilterOption {
    class KindDeserializer : JsonDeserializer<CouponFilterOption> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CouponFilterOption =
            context.deserialize(json, when (val kind = json.asJsonObject.get("kind")?.asString) {
                "Channel" -> ChannelOption::class.java
                "Amount" -> AmountOption::class.java
                "Sort" -> SortOption::class.java
                "Type" -> TypeOption::class.java
                else -> throw JsonParseException("Unknown coupon filter kind $kind")
            })
    }

    abstract val name: String
    abstract val isSelected: Boolean

    abstract fun withSelected(selected: Boolean): CouponFilterOption

    /** The same choice, selected or not. */
    fun isSameAs(other: CouponFilterOption): Boolean = withSelected(false) == other.withSelected(false)

    fun belongsTo(group: CouponFilterGroup): Boolean = group.options.any { isSameAs(it) }

    /** Whether [query] asks for this choice. */
    fun matches(query: CouponListQuery2): Boolean = when (this) {
        is ChannelOption -> channel == query.channel
        is AmountOption -> amount == query.amount
        is SortOption -> sort == query.sort
        is TypeOption -> type == query.type && amount == query.amount
    }

    data class ChannelOption(override val name: String, val channel: CouponChannel, override val isSelected: Boolean = false) :
        CouponFilterOption() {
        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }

    data class AmountOption(override val name: String, val amount: Long, override val isSelected: Boolean = false) :
        CouponFilterOption() {
        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }

    data class SortOption(override val name: String, val sort: CouponSort, override val isSelected: Boolean = false) :
        CouponFilterOption() {
        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }

    data class TypeOption(
        override val name: String,
        val type: CouponType,
        val amount: Long = 0L,
        override val isSelected: Boolean = false
    ) : CouponFilterOption() {
        override fun withSelected(selected: Boolean) = copy(isSelected = selected)
    }
}

/** A titled group of options; one of them is chosen at a time. */
data class CouponFilterGroup(val name: String, val options: List<CouponFilterOption>)

/** What the coupon list asks for: kind and amount, channel, shop, order. */
data class CouponListQuery2(
    val type: CouponType = CouponType.All,
    val amount: Long = 0L,
    val channel: CouponChannel = CouponChannel.All,
    val shopId: Long = 0L,
    val sort: CouponSort = CouponSort.UsingCloseToFar
) {
    companion object {
        @JvmField
        val DEFAULT = CouponListQuery2()
    }
}

/** What the filter sheet is told to do next. */
enum class FilterDialogEvent { DoNothing, Launch }
