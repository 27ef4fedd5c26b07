/*
 * Loads the favourite list of one shop and maps each element to a Favorite, whose displayTags in
 * turn hold a DisplayTag fragment. Apollo gets shopId from variables() and sends QUERY_DOCUMENT,
 * which has the fragment's definition appended. It parses through Data.Mapper(): Data reads the
 * favorite array, Favorite reads its eleven fields, and each DisplayTag hands its part of the
 * reader to the fragment class. Marshalling follows the same path back down, writing the
 * fragment's fields through Fragments.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The logged-in member's favourite (traced) sale pages in one shop.
 */
data class FavoriteListQuery(
    val shopId: Int
) : AppQuery<FavoriteListQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = LinkedHashMap()
            // FavoriteListQuery(3) gives the single entry shopId=3.
            result["shopId"] = shopId
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    data class Data(
        val favorite: List<Favorite?>?
    ) : Operation.Data {
        /**
         * A null list stays null, and a null element is written as a null object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], favorite) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
        }

        companion object {
            /**
             * A single optional list field whose shopId argument is filled from the variable of
             * the same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("favorite", "favorite", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    )
                ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<Favorite>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<Favorite> { objectReader -> Favorite(objectReader) }
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * shopId here is the value carried by each response element, separate from the query's input
     * shopId.
     */
    data class Favorite(
        val __typename: String = "Favorite",
        val salePageId: Int?,
        val title: String?,
        val picUrl: String?,
        val suggestPrice: Double?,
        val price: Double?,
        val shopId: Int?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?
    ) {
        /**
         * Makes eleven writes in RESPONSE_FIELDS order, with displayTags written as a nested list
         * of objects and its null elements as null.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], picUrl)
            writer.writeDouble(RESPONSE_FIELDS[4], suggestPrice)
            writer.writeDouble(RESPONSE_FIELDS[5], price)
            writer.writeInt(RESPONSE_FIELDS[6], shopId)
            writer.writeString(RESPONSE_FIELDS[7], priceDisplayType)
            writer.writeDouble(RESPONSE_FIELDS[8], pairsPrice)
            writer.writeInt(RESPONSE_FIELDS[9], pairsPoints)
            writer.writeList(RESPONSE_FIELDS[10], displayTags) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
        }

        companion object {
            /**
             * Prices are read as Double and pairsPoints as Int; every field after __typename is
             * optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("salePageId", "salePageId", null, true, emptyList()),
                ResponseField.forString("title", "title", null, true, emptyList()),
                ResponseField.forString("picUrl", "picUrl", null, true, emptyList()),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, emptyList()),
                ResponseField.forDouble("price", "price", null, true, emptyList()),
                ResponseField.forInt("shopId", "shopId", null, true, emptyList()),
                ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, emptyList()),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, emptyList()),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, emptyList()),
                ResponseField.forList("displayTags", "displayTags", null, true, emptyList())
            )

            /**
             * The last argument reads displayTags element by element into DisplayTag; a missing
             * __typename throws through !!.
             */
            operator fun invoke(reader: ResponseReader): Favorite = Favorite(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readDouble(RESPONSE_FIELDS[5]),
                reader.readInt(RESPONSE_FIELDS[6]),
                reader.readString(RESPONSE_FIELDS[7]),
                reader.readDouble(RESPONSE_FIELDS[8]),
                reader.readInt(RESPONSE_FIELDS[9]),
                reader.readList<DisplayTag>(RESPONSE_FIELDS[10]) { listItemReader ->
                    listItemReader.readObject<DisplayTag> { objectReader -> DisplayTag(objectReader) }
                }
            )
        }
    }

    data class DisplayTag(
        val __typename: String = "DisplayTag",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets the fragment write its own fields into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * Entry 1 is a fragment marker rather than a field of its own; readFragment uses it to
             * read the fragment's fields from the same object.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forFragment("__typename", "__typename", emptyList())
            )

            /**
             * Both !! throw if the reader gives null for __typename or for the fragment, and the
             * fragment value is wrapped in Fragments.
             */
            operator fun invoke(reader: ResponseReader): DisplayTag = DisplayTag(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments(reader.readFragment<com.torlanix.graphql.api.fragment.DisplayTag>(RESPONSE_FIELDS[1]) { fragmentReader ->
                    com.torlanix.graphql.api.fragment.DisplayTag(fragmentReader)
                }!!)
            )
        }

        /**
         * Holds the parsed fragment so callers reach its fields through fragments.displayTag
         * instead of through the enclosing selection.
         */
        data class Fragments(
            val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(displayTag.marshaller())
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "2b02a47c5e7023e6e48fdb34f9bbf899947004777540a85e9de78b82f8f4b78d"

        /**
         * Appending FRAGMENT_DEFINITION after a newline puts the DisplayTag fragment in the same
         * document, which the ...DisplayTag spread needs in order to resolve.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query FavoriteList(${'$'}shopId: Int!) {
            |  favorite(shopId: ${'$'}shopId) {
            |    __typename
            |    salePageId
            |    title
            |    picUrl
            |    suggestPrice
            |    price
            |    shopId
            |    priceDisplayType
            |    pairsPrice
            |    pairsPoints
            |    displayTags {
            |      __typename
            |      ...DisplayTag
            |    }
            |  }
            |}
            """.trimMargin() + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION
        )

        /**
         * Returns the same name that heads QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FavoriteList"
        }
    }
}
