/*
 * Defines a GraphQL query keyed by shop id and member id, and nested models that parse its result.
 * Data holds an optional backInStock object, which holds an optional subscribedSku object, which
 * holds a nullable list of SkuList entries with page, price, image, time and display-tag fields.
 * Each companion invoke reads its fields by index from its RESPONSE_FIELDS array and hands nested
 * objects to the next class's invoke. Each marshaller writes the same fields back in the same
 * order. The DisplayTag fragment definition is appended to the query text.
 */
package com.torlanix.graphql.api.backinstock

import app.gson.Timestamp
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
 * The SKUs a member asked to be told of when they are back in stock, in one shop.
 */
data class Android_backInStockListQuery(
    val shopId: Int,
    val memberId: String
) : AppQuery<Android_backInStockListQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data(reader) calls the companion invoke, the only Data factory that takes a ResponseReader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * It is not a constructor parameter, so equals, hashCode and copy leave it out, and Java
     * serialization skips the transient field.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys and their order follow the $shopId and $memberId declarations in
        // QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId, "memberId" to memberId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("memberId", memberId)
        }
    }

    data class Data(
        val backInStock: BackInStock?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
        }

        companion object {
            /**
             * Both arguments are variable references, so Apollo resolves them from variables()
             * whenever it needs the field's argument values, for example for cache keys.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("backInStock", "backInStock", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "memberId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "memberId")
                ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) { BackInStock(it) }
            )
        }
    }

    data class BackInStock(
        val __typename: String = "BackInStock",
        val subscribedSku: SubscribedSku?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], subscribedSku?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forObject("subscribedSku", "subscribedSku", null, true, emptyList())
            )

            /**
             * A missing __typename throws at the !!. A null subscribedSku stays null and is not an
             * error.
             */
            operator fun invoke(reader: ResponseReader): BackInStock = BackInStock(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject<SubscribedSku>(RESPONSE_FIELDS[1]) { SubscribedSku(it) }
            )
        }
    }

    data class SubscribedSku(
        val __typename: String = "SubscribedSku",
        val skuList: List<SkuList?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null element is written as a null object, so list positions survive the round
            // trip. If the list itself is null, the lambda writes nothing, because forEach never
            // runs.
            writer.writeList(RESPONSE_FIELDS[1], skuList) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forList("skuList", "skuList", null, true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): SubscribedSku = SubscribedSku(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<SkuList>(RESPONSE_FIELDS[1]) { item -> item.readObject<SkuList> { SkuList(it) } }
            )
        }
    }

    /** One subscribed SKU; [subscribedTime] is when the member asked, in epoch milliseconds. */
    data class SkuList(
        val __typename: String = "SkuList",
        val salePageId: String?,
        val id: String?,
        val price: Double?,
        val salePageCode: String?,
        val salePageStatusDef: String?,
        val salePageTitle: String?,
        val propertyName: String?,
        val imageList: List<String?>?,
        val suggestPrice: Double?,
        val subscribedTime: Timestamp?,
        val isSoldOut: Boolean?,
        val priceDisplayType: String?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val soldOutActionType: String?,
        val displayTags: List<DisplayTag?>?
    ) {
        /**
         * Writes all seventeen fields in RESPONSE_FIELDS order. subscribedTime is unwrapped
         * through its timestamp property and toLong, which reverses the Timestamp(it) wrap in
         * invoke.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], salePageId)
            writer.writeString(RESPONSE_FIELDS[2], id)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            writer.writeString(RESPONSE_FIELDS[4], salePageCode)
            writer.writeString(RESPONSE_FIELDS[5], salePageStatusDef)
            writer.writeString(RESPONSE_FIELDS[6], salePageTitle)
            writer.writeString(RESPONSE_FIELDS[7], propertyName)
            writer.writeList(RESPONSE_FIELDS[8], imageList) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeString(item) }
            }
            writer.writeDouble(RESPONSE_FIELDS[9], suggestPrice)
            writer.writeLong(RESPONSE_FIELDS[10], subscribedTime?.timestamp?.toLong())
            writer.writeBoolean(RESPONSE_FIELDS[11], isSoldOut)
            writer.writeString(RESPONSE_FIELDS[12], priceDisplayType)
            writer.writeDouble(RESPONSE_FIELDS[13], pairsPrice)
            writer.writeInt(RESPONSE_FIELDS[14], pairsPoints)
            writer.writeString(RESPONSE_FIELDS[15], soldOutActionType)
            writer.writeList(RESPONSE_FIELDS[16], displayTags) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
        }

        companion object {
            /**
             * These positions are the indices that both invoke and marshaller use. Moving one
             * entry without moving the matching constructor argument and write call puts one
             * field's value into another property.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("salePageId", "salePageId", null, true, emptyList()),
                ResponseField.forString("id", "id", null, true, emptyList()),
                ResponseField.forDouble("price", "price", null, true, emptyList()),
                ResponseField.forString("salePageCode", "salePageCode", null, true, emptyList()),
                ResponseField.forString("salePageStatusDef", "salePageStatusDef", null, true, emptyList()),
                ResponseField.forString("salePageTitle", "salePageTitle", null, true, emptyList()),
                ResponseField.forString("propertyName", "propertyName", null, true, emptyList()),
                ResponseField.forList("imageList", "imageList", null, true, emptyList()),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, emptyList()),
                ResponseField.forLong("subscribedTime", "subscribedTime", null, true, emptyList()),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, emptyList()),
                ResponseField.forString("priceDisplayType", "priceDisplayType", null, true, emptyList()),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, emptyList()),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, emptyList()),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, emptyList()),
                ResponseField.forList("displayTags", "displayTags", null, true, emptyList())
            )

            /**
             * Example: an item with subscribedTime 123456789 and no isSoldOut reads as
             * subscribedTime = Timestamp(123456789) and isSoldOut = null; only a missing
             * __typename fails, at the !!. Display tags are built by calling the DisplayTag
             * imported from FavoriteListQuery with each item's object reader.
             */
            operator fun invoke(reader: ResponseReader): SkuList = SkuList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readDouble(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readString(RESPONSE_FIELDS[7]),
                reader.readList<String>(RESPONSE_FIELDS[8]) { item -> item.readString() },
                reader.readDouble(RESPONSE_FIELDS[9]),
                reader.readLong(RESPONSE_FIELDS[10])?.let { Timestamp(it) },
                reader.readBoolean(RESPONSE_FIELDS[11]),
                reader.readString(RESPONSE_FIELDS[12]),
                reader.readDouble(RESPONSE_FIELDS[13]),
                reader.readInt(RESPONSE_FIELDS[14]),
                reader.readString(RESPONSE_FIELDS[15]),
                reader.readList<DisplayTag>(RESPONSE_FIELDS[16]) { item -> item.readObject<DisplayTag> { DisplayTag(it) } }
            )
        }
    }

    companion object {
        /**
         * This constant is returned as-is by operationId(). It is not derived from QUERY_DOCUMENT,
         * so it does not follow edits to the text below.
         */
        const val OPERATION_ID: String = "6f1c0e5f3b7d2a94c8e1b0a7d5c3f2e1a9b8c7d6e5f4a3b2c1d0e9f8a7b6c5d4"

        /**
         * The fragment definition is joined after a newline before minifying, because GraphQL
         * requires a spread fragment (...DisplayTag under displayTags) to be defined in the same
         * document. The fragment's field list therefore decides what each display tag carries.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_backInStockList(${'$'}shopId: Int!, ${'$'}memberId: String!) {
            |  backInStock(shopId: ${'$'}shopId, memberId: ${'$'}memberId) {
            |    __typename
            |    subscribedSku {
            |      __typename
            |      skuList {
            |        __typename
            |        salePageId
            |        id
            |        price
            |        salePageCode
            |        salePageStatusDef
            |        salePageTitle
            |        propertyName
            |        imageList
            |        suggestPrice
            |        subscribedTime
            |        isSoldOut
            |        priceDisplayType
            |        pairsPrice
            |        pairsPoints
            |        soldOutActionType
            |        displayTags {
            |          __typename
            |          ...DisplayTag
            |        }
            |      }
            |    }
            |  }
            |}
            """.trimMargin() + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // This matches the operation name declared in QUERY_DOCUMENT.
            override fun name(): String = "android_backInStockList"
        }
    }
}
