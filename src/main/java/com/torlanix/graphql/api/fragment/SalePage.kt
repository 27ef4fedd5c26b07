/*
 * Maps one product entry of a sale-page list between the response reader and writer: nineteen
 * fields read and written by their position in RESPONSE_FIELDS, plus two kinds of nested object.
 * Each displayTags entry is a DisplayTag1 wrapper that reads only __typename itself and passes the
 * same reader to Fragments, which fills the DisplayTag fragment from that same JSON object.
 * talmeRia is a plain nested object, and its groupItems list is read item by item through
 * GroupItem. The companion invoke builds the object from a reader, and marshaller writes it back;
 * both walk the field array in the same order.
 */
package com.torlanix.graphql.api.fragment

import app.gson.Timestamp
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

/** Fragment SalePage on SalePage: one product of a sale-page list, with its display tags and product group. */
data class SalePage(
    val __typename: String = "SalePage",
    val salePageId: Int?,
    val title: String?,
    val price: Double?,
    val isDynamicPic: Boolean?,
    val dynamicPicUrl: String?,
    val picList: List<String?>?,
    val picUrl: String?,
    val suggestPrice: Double?,
    val sellingStartDateTime: Timestamp?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?,
    val soldOutActionType: String?,
    val sellingQty: Int?,
    val priceDisplayType: String?,
    val pairsPrice: Double?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTag1?>?,
    val talmeRia: TalmeRia?,
) : GraphqlFragment {
    /**
     * Every index here must match the property it writes and the same index in invoke. For
     * example, index 9 must stay the custom-type field, because it is cast to CustomTypeField and
     * a plain field at that index would throw ClassCastException.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], salePageId)
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeDouble(RESPONSE_FIELDS[3], price)
        writer.writeBoolean(RESPONSE_FIELDS[4], isDynamicPic)
        writer.writeString(RESPONSE_FIELDS[5], dynamicPicUrl)
        // picList holds plain strings, so each entry goes through writeString rather than a nested
        // marshaller.
        writer.writeList(RESPONSE_FIELDS[6], picList) { items, listWriter -> items?.forEach { listWriter.writeString(it) } }
        writer.writeString(RESPONSE_FIELDS[7], picUrl)
        writer.writeDouble(RESPONSE_FIELDS[8], suggestPrice)
        // sellingStartDateTime is written as the TIMESTAMP custom type declared at index 9, not as
        // a plain scalar.
        writer.writeCustom(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField, sellingStartDateTime)
        writer.writeBoolean(RESPONSE_FIELDS[10], isSoldOut)
        writer.writeBoolean(RESPONSE_FIELDS[11], isComingSoon)
        writer.writeString(RESPONSE_FIELDS[12], soldOutActionType)
        writer.writeInt(RESPONSE_FIELDS[13], sellingQty)
        writer.writeString(RESPONSE_FIELDS[14], priceDisplayType)
        writer.writeDouble(RESPONSE_FIELDS[15], pairsPrice)
        writer.writeInt(RESPONSE_FIELDS[16], pairsPoints)
        writer.writeList(RESPONSE_FIELDS[17], displayTags) { items, listWriter -> items?.forEach { listWriter.writeObject(it?.marshaller()) } }
        // talmeRia is a single object, so when it is null a null marshaller is passed and no
        // nested fields are written.
        writer.writeObject(RESPONSE_FIELDS[18], talmeRia?.marshaller())
    }

    /** A displayTags entry: the DisplayTag fragment spread on the group. */
    data class DisplayTag1(
        val __typename: String = "DisplayTagGroup",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // The fragment's fields go into this same object after __typename, not into a nested
            // object, which mirrors Fragments(reader) reading them from the same reader.
            fragments.marshaller().marshal(writer)
        }

        /**
         * Holds the one fragment spread on the display-tag group. displayTag is non-null, so a
         * failed read throws instead of producing an empty wrapper.
         */
        data class Fragments(val displayTag: DisplayTag) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(displayTag.marshaller()) }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))

                /**
                 * readFragment is given DisplayTag's companion invoke. Its result is forced with
                 * !!, so a null result throws NullPointerException.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment<DisplayTag>(FIELDS[0]) { DisplayTag(it) }!!)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()))

            /**
             * Reads __typename first, then passes the same reader, not a child reader, to
             * Fragments, so the DisplayTag fields are taken from this entry's own object.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag1 = DisplayTag1(reader.readString(FIELDS[0])!!, Fragments(reader))
        }
    }

    /** The product group the sale page belongs to, with the sale pages it offers. */
    data class TalmeRia(
        val __typename: String = "TalmeRia",
        val groupTitle: String?,
        val groupIconStyle: String?,
        val groupItems: List<GroupItem?>?,
    ) {
        /**
         * Writes the group heading fields, then writes each GroupItem through its own marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], groupTitle)
            writer.writeString(FIELDS[2], groupIconStyle)
            writer.writeList(FIELDS[3], groupItems) { items, listWriter -> items?.forEach { listWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            /**
             * Indexes 0 to 3 are shared by marshaller and invoke; only __typename is non-optional.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("groupTitle", "groupTitle", null, true, emptyList()),
                ResponseField.forString("groupIconStyle", "groupIconStyle", null, true, emptyList()),
                ResponseField.forList("groupItems", "groupItems", null, true, emptyList()),
            )

            /**
             * groupItems is read by calling GroupItem(it) on each list entry's object reader; a
             * null list gives groupItems = null.
             */
            operator fun invoke(reader: ResponseReader): TalmeRia = TalmeRia(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1]),
                reader.readString(FIELDS[2]),
                reader.readList<GroupItem>(FIELDS[3]) { item -> item.readObject<GroupItem> { GroupItem(it) } },
            )
        }
    }

    data class GroupItem(
        val __typename: String = "TalmeRiaItem",
        val salePageId: Int?,
        val itemTitle: String?,
        val itemUrl: String?,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeInt(FIELDS[1], salePageId)
            writer.writeString(FIELDS[2], itemTitle)
            writer.writeString(FIELDS[3], itemUrl)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("salePageId", "salePageId", null, true, emptyList()),
                ResponseField.forString("itemTitle", "itemTitle", null, true, emptyList()),
                ResponseField.forString("itemUrl", "itemUrl", null, true, emptyList()),
            )

            /**
             * As in the other levels, a missing __typename throws at the !!, while the other three
             * fields may be null.
             */
            operator fun invoke(reader: ResponseReader): GroupItem =
                GroupItem(reader.readString(FIELDS[0])!!, reader.readInt(FIELDS[1]), reader.readString(FIELDS[2]), reader.readString(FIELDS[3]))
        }
    }

    companion object {
        /**
         * Nineteen entries at indexes 0 to 18, each lined up with one constructor parameter in
         * invoke and one write in marshaller. Only __typename is declared non-optional. Index 9 is
         * built by forCustomType with CustomType.TIMESTAMP, index 18 by forObject, and indexes 6
         * and 17 by forList.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, emptyList()),
            ResponseField.forInt("salePageId", "salePageId", null, true, emptyList()),
            ResponseField.forString("title", "title", null, true, emptyList()),
            ResponseField.forDouble("price", "price", null, true, emptyList()),
            ResponseField.forBoolean("isDynamicPic", "isDynamicPic", null, true, emptyList()),
            ResponseField.forString("dynamicPicUrl", "dynamicPicUrl", null, true, emptyList()),
            ResponseField.forList("picList", "picList", null, true, emptyList()),
            ResponseField.forString("picUrl", "picUrl", null, true, emptyList()),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, emptyList()),
            ResponseField.forCustomType("sellingStartDateTime", "sellingStartDateTime", null, true, CustomType.TIMESTAMP, emptyList()),
            ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, emptyList()),
            ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, emptyList()),
            ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, emptyList()),
            ResponseField.forInt("sellingQty", "sellingQty", null, true, emptyList()),
            ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, emptyList()),
            ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, emptyList()),
            ResponseField.forInt("pairsPoints", "pairsPoints", null, true, emptyList()),
            ResponseField.forList("displayTags", "displayTags", null, true, emptyList()),
            ResponseField.forObject("talmeRia", "talmeRia", null, true, emptyList()),
        )

        /**
         * Reads the fields in constructor order. Only __typename is forced with !!, so a missing
         * __typename throws NullPointerException while any other absent field becomes null. For
         * example, an entry with no talmeRia gives talmeRia = null, and TalmeRia(it) is never
         * called.
         */
        operator fun invoke(reader: ResponseReader): SalePage = SalePage(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readInt(RESPONSE_FIELDS[1]),
            reader.readString(RESPONSE_FIELDS[2]),
            reader.readDouble(RESPONSE_FIELDS[3]),
            reader.readBoolean(RESPONSE_FIELDS[4]),
            reader.readString(RESPONSE_FIELDS[5]),
            reader.readList<String>(RESPONSE_FIELDS[6]) { it.readString() },
            reader.readString(RESPONSE_FIELDS[7]),
            reader.readDouble(RESPONSE_FIELDS[8]),
            reader.readCustomType<Timestamp>(RESPONSE_FIELDS[9] as ResponseField.CustomTypeField),
            reader.readBoolean(RESPONSE_FIELDS[10]),
            reader.readBoolean(RESPONSE_FIELDS[11]),
            reader.readString(RESPONSE_FIELDS[12]),
            reader.readInt(RESPONSE_FIELDS[13]),
            reader.readString(RESPONSE_FIELDS[14]),
            reader.readDouble(RESPONSE_FIELDS[15]),
            reader.readInt(RESPONSE_FIELDS[16]),
            reader.readList<DisplayTag1>(RESPONSE_FIELDS[17]) { item -> item.readObject<DisplayTag1> { DisplayTag1(it) } },
            reader.readObject<TalmeRia>(RESPONSE_FIELDS[18]) { TalmeRia(it) },
        )
    }
}
