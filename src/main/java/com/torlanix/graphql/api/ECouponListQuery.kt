/*
 * Asks for the e-coupons of one shop and turns each element of the shopECouponList array into a
 * ShopECouponList object. The only input is shopId, which is exposed through variables() and bound
 * to the document's $shopId. Apollo calls Data.Mapper() on the response, and it delegates each
 * array element to ShopECouponList's reader. The marshallers go the other way, writing objects
 * back field by field in RESPONSE_FIELDS order.
 */
package com.torlanix.graphql.api

import app.gson.Timestamp
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType

/**
 * The shop's e-coupons that can be taken now.
 */
data class ECouponListQuery(
    val shopId: Int
) : AppQuery<ECouponListQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Skipped by Java serialization and, being outside the constructor, left out of the data
     * class's equals, hashCode and toString.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // ECouponListQuery(12) yields the one-entry map shopId=12.
            val result: MutableMap<String, Any?> = LinkedHashMap()
            result["shopId"] = shopId
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    data class Data(
        val shopECouponList: List<ShopECouponList?>?
    ) : Operation.Data {
        /**
         * A null list stays null, and null elements are written as null objects.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], shopECouponList) { value, listItemWriter ->
                        value?.forEach { item ->
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
        }

        companion object {
            /**
             * shopId is bound to a variable named shopId, which has to match the document's
             * parameter name; the list itself is marked optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("shopECouponList", "shopECouponList", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    )
                ), true, emptyList())
            )

            /**
             * Each array element is read as an object through ShopECouponList's invoke, and a null
             * array gives a null list.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<ShopECouponList>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<ShopECouponList> { objectReader ->
                        ShopECouponList(objectReader)
                    }
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    data class ShopECouponList(
        val __typename: String = "ECoupon",
        val id: Int?,
        val name: String?,
        val discountPrice: Int?,
        val startDateTime: Timestamp?,
        val endDateTime: Timestamp?
    ) {
        /**
         * The order of writes follows RESPONSE_FIELDS indices 0 to 5.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeInt(RESPONSE_FIELDS[3], discountPrice)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startDateTime)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endDateTime)
        }

        companion object {
            /**
             * discountPrice is read as an Int, and like every field but __typename it is marked
             * optional, so it can come back null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("id", "id", null, true, emptyList()),
                ResponseField.forString("name", "name", null, true, emptyList()),
                ResponseField.forInt("discountPrice", "discountPrice", null, true, emptyList()),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, emptyList()),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, emptyList())
            )

            /**
             * !! on __typename throws a NullPointerException when that value is absent or null;
             * the other fields pass through as read, nulls included.
             */
            operator fun invoke(reader: ResponseReader): ShopECouponList = ShopECouponList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readInt(RESPONSE_FIELDS[3]),
                reader.readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                reader.readCustomType<Timestamp>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
            )

            fun Mapper(): ResponseFieldMapper<ShopECouponList> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "d8d15c7fd6f8757018a71b23e5c5fa71b00b999b30182e9a0d09e2af4a1e8f0b"

        /**
         * The selection here and RESPONSE_FIELDS must list the same fields, since the reader looks
         * each one up by its response name.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query ECouponList(${'$'}shopId: Int!) {
            |  shopECouponList(shopId: ${'$'}shopId) {
            |    __typename
            |    id
            |    name
            |    discountPrice
            |    startDateTime
            |    endDateTime
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Returns the same name that heads QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ECouponList"
        }
    }
}
