/*
 * Maps one page of a sale-page list between the response reader and writer: the list settings, the
 * total size, a price range, the list entries and the tag groups. Each salePageList entry and the
 * tags object are wrappers that read only __typename and pass the same reader to a Fragments
 * holder, which fills the SalePage or ProductTag fragment from that same object. The companion
 * invoke reads by RESPONSE_FIELDS in index order, and marshaller writes by the same indexes, so
 * the array, the constructor and both methods must change together.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/** Fragment SalePageListResponse: one page of a sale-page list with its list settings, price range and tag groups. */
data class SalePageListResponse(
    val __typename: String = "SalePageListResponse",
    val dataSource: String?,
    val listModeDef: String?,
    val orderByDef: String?,
    val salePageList: List<SalePageList?>?,
    val shopCategoryId: Int?,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int,
    val priceRange: PriceRange?,
    val tags: Tags?,
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], dataSource)
        writer.writeString(RESPONSE_FIELDS[2], listModeDef)
        writer.writeString(RESPONSE_FIELDS[3], orderByDef)
        // Each entry goes through SalePageList.marshaller, which writes its __typename and then
        // the SalePage fragment's fields into that same entry object.
        writer.writeList(RESPONSE_FIELDS[4], salePageList) { items, listWriter -> items?.forEach { listWriter.writeObject(it?.marshaller()) } }
        writer.writeInt(RESPONSE_FIELDS[5], shopCategoryId)
        writer.writeString(RESPONSE_FIELDS[6], shopCategoryName)
        writer.writeString(RESPONSE_FIELDS[7], statusDef)
        // totalSize is a non-null Int, unlike the other scalars here, so a value is always written
        // for it.
        writer.writeInt(RESPONSE_FIELDS[8], totalSize)
        writer.writeObject(RESPONSE_FIELDS[9], priceRange?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[10], tags?.marshaller())
    }

    /** A salePageList entry: the SalePage fragment spread on it. */
    data class SalePageList(
        val __typename: String = "SalePage",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Fragment fields go into this same object after __typename, which mirrors
            // Fragments(reader) reading from the same reader.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val salePage: SalePage) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(salePage.marshaller()) }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))

                /**
                 * A null result from readFragment is forced with !!, so the entry throws
                 * NullPointerException instead of holding no SalePage.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment<SalePage>(FIELDS[0]) { SalePage(it) }!!)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()))

            /**
             * The same reader, not a child reader, is passed to Fragments, so SalePage reads its
             * nineteen fields from this entry's own object.
             */
            operator fun invoke(reader: ResponseReader): SalePageList = SalePageList(reader.readString(FIELDS[0])!!, Fragments(reader))
        }
    }

    data class PriceRange(
        val __typename: String = "PriceRange",
        val max: Double?,
        val min: Double?,
    ) {
        /**
         * Writes max before min, the order of FIELDS; either value may be null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeDouble(FIELDS[1], max)
            writer.writeDouble(FIELDS[2], min)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forDouble("max", "max", null, true, emptyList()),
                ResponseField.forDouble("min", "min", null, true, emptyList()),
            )

            operator fun invoke(reader: ResponseReader): PriceRange =
                PriceRange(reader.readString(FIELDS[0])!!, reader.readDouble(FIELDS[1]), reader.readDouble(FIELDS[2]))
        }
    }

    /** The list's tag groups: the ProductTag fragment spread on them. */
    data class Tags(
        val __typename: String = "ItemTag",
        val fragments: Fragments,
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // Writes the ProductTag fragment's fields into this object after __typename.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(val productTag: ProductTag) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeFragment(productTag.marshaller()) }

            companion object {
                private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))

                /**
                 * Builds the ProductTag through its companion invoke, which reads the groups and
                 * their keys. The !! makes a null fragment result throw.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment<ProductTag>(FIELDS[0]) { ProductTag(it) }!!)
            }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, emptyList()))

            operator fun invoke(reader: ResponseReader): Tags = Tags(reader.readString(FIELDS[0])!!, Fragments(reader))
        }
    }

    companion object {
        /**
         * Indexes 0 to 10. Besides __typename, totalSize at index 8 is the only field declared
         * non-optional, which matches the !! on its read in invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, emptyList()),
            ResponseField.forString("dataSource", "dataSource", null, true, emptyList()),
            ResponseField.forString("listModeDef", "listModeDef", null, true, emptyList()),
            ResponseField.forString("orderByDef", "orderByDef", null, true, emptyList()),
            ResponseField.forList("salePageList", "salePageList", null, true, emptyList()),
            ResponseField.forInt("shopCategoryId", "shopCategoryId", null, true, emptyList()),
            ResponseField.forString("shopCategoryName", "shopCategoryName", null, true, emptyList()),
            ResponseField.forString("statusDef", "statusDef", null, true, emptyList()),
            ResponseField.forInt("totalSize", "totalSize", null, false, emptyList()),
            ResponseField.forObject("priceRange", "priceRange", null, true, emptyList()),
            ResponseField.forObject("tags", "tags", null, true, emptyList()),
        )

        /**
         * Reads in constructor order. A missing __typename or totalSize throws
         * NullPointerException at its !!. Any other absent field becomes null; for example, a page
         * with no priceRange gives priceRange = null.
         */
        operator fun invoke(reader: ResponseReader): SalePageListResponse = SalePageListResponse(
            reader.readString(RESPONSE_FIELDS[0])!!,
            reader.readString(RESPONSE_FIELDS[1]),
            reader.readString(RESPONSE_FIELDS[2]),
            reader.readString(RESPONSE_FIELDS[3]),
            reader.readList<SalePageList>(RESPONSE_FIELDS[4]) { item -> item.readObject<SalePageList> { SalePageList(it) } },
            reader.readInt(RESPONSE_FIELDS[5]),
            reader.readString(RESPONSE_FIELDS[6]),
            reader.readString(RESPONSE_FIELDS[7]),
            reader.readInt(RESPONSE_FIELDS[8])!!,
            reader.readObject<PriceRange>(RESPONSE_FIELDS[9]) { PriceRange(it) },
            reader.readObject<Tags>(RESPONSE_FIELDS[10]) { Tags(it) },
        )
    }
}
