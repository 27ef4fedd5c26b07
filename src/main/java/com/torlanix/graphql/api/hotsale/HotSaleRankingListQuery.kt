/*
 * Asks for one shop's ranked sale pages, with shopId as the query's only variable, and maps the
 * response into Data. The Operation methods give the client a fixed operation id, the minified
 * query text, the variables and the operation name. responseFieldMapper builds Data from the
 * reader. Data reads the hotSaleRankingList array item by item into HotSaleRankingList, and each
 * item reads its displayTags through DisplayTag. The query text appends the DisplayTag fragment
 * definition so that its ...DisplayTag spread resolves within the same document.
 */
package com.torlanix.graphql.api.hotsale

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.AppQuery
import com.torlanix.graphql.api.FavoriteListQuery.DisplayTag

/**
 * The best-selling sale pages of one shop, in ranking order (the hot-sale ranking list).
 */
data class HotSaleRankingListQuery(
    val shopId: Int
) : AppQuery<HotSaleRankingListQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data(reader) resolves to the companion's invoke, because the primary constructor takes a
     * list, not a reader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order; with shopId = 5 the map is {shopId=5}.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    data class Data(
        val hotSaleRankingList: List<HotSaleRankingList?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], hotSaleRankingList) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
        }

        companion object {
            /**
             * The argument map's shopId entry is a Variable reference to shopId, not a literal, so
             * it takes the value that valueMap supplies for this query.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("hotSaleRankingList", "hotSaleRankingList", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")
                ), true, emptyList())
            )

            /**
             * A null array gives hotSaleRankingList = null; otherwise each item's object reader is
             * passed to HotSaleRankingList(objectReader).
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<HotSaleRankingList>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<HotSaleRankingList> { objectReader -> HotSaleRankingList(objectReader) }
                }
            )
        }
    }

    /** One ranked sale page. */
    data class HotSaleRankingList(
        val __typename: String = "HotSaleRankingList",
        val salePageId: Int?,
        val salePageTitle: String?,
        val picUrl: String?,
        val price: Double?,
        val suggestPrice: Double?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<DisplayTag?>?
    ) {
        /**
         * Writes the ten fields in RESPONSE_FIELDS order, ending with each display tag written
         * through its own marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], salePageTitle)
            writer.writeString(RESPONSE_FIELDS[3], picUrl)
            writer.writeDouble(RESPONSE_FIELDS[4], price)
            writer.writeDouble(RESPONSE_FIELDS[5], suggestPrice)
            writer.writeString(RESPONSE_FIELDS[6], priceDisplayType)
            writer.writeDouble(RESPONSE_FIELDS[7], pairsPrice)
            writer.writeInt(RESPONSE_FIELDS[8], pairsPoints)
            writer.writeList(RESPONSE_FIELDS[9], displayTags) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("salePageId", "salePageId", null, true, emptyList()),
                ResponseField.forString("salePageTitle", "salePageTitle", null, true, emptyList()),
                ResponseField.forString("picUrl", "picUrl", null, true, emptyList()),
                ResponseField.forDouble("price", "price", null, true, emptyList()),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, emptyList()),
                ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, emptyList()),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, emptyList()),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, emptyList()),
                ResponseField.forList("displayTags", "displayTags", null, true, emptyList())
            )

            /**
             * __typename is forced with !!, so an item without it throws NullPointerException;
             * every other field may be absent and becomes null.
             */
            operator fun invoke(reader: ResponseReader): HotSaleRankingList = HotSaleRankingList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readDouble(RESPONSE_FIELDS[4]),
                reader.readDouble(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readDouble(RESPONSE_FIELDS[7]),
                reader.readInt(RESPONSE_FIELDS[8]),
                reader.readList<DisplayTag>(RESPONSE_FIELDS[9]) { listItemReader ->
                    listItemReader.readObject<DisplayTag> { objectReader -> DisplayTag(objectReader) }
                }
            )
        }
    }

    companion object {
        /**
         * operationId() returns this fixed string. It is not derived from QUERY_DOCUMENT here, so
         * editing the query text leaves it unchanged.
         */
        const val OPERATION_ID: String = "0e8592894d69edc0f4aa75306b9c10670e60eb07c263684b11d26d9854fc07a7"

        /**
         * ${'$'} yields a literal $ inside the raw string, because a bare $shopId would be a
         * Kotlin string template. trimMargin drops everything up to each leading |. The DisplayTag
         * fragment definition is appended after a newline, and minify then compacts the whole
         * text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query HotSaleRankingList(${'$'}shopId: Int!) {
            |  hotSaleRankingList(shopId: ${'$'}shopId) {
            |    __typename
            |    salePageId
            |    salePageTitle
            |    picUrl
            |    price
            |    suggestPrice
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

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name HotSaleRankingList written in QUERY_DOCUMENT.
            override fun name(): String = "HotSaleRankingList"
        }
    }
}
