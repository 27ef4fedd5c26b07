/*
 * Defines a GraphQL query that takes only a shop id, and the models that parse its result. The
 * result is a nullable catering object holding a nullable list of reservation orders. Parsing runs
 * Data, then Catering, then ReservationOrder, each companion invoke reading its RESPONSE_FIELDS by
 * index, and the marshallers write the fields back in the same order. No member id is sent with
 * this query; shopId is its only variable.
 */
package com.torlanix.graphql.api.catering

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.AppQuery

/**
 * The logged-in member's catering reservation orders in the shop (the CMS page's reservation
 * orders module, CmsRepo.fetchCateringOrders).
 */
data class Android_reservationOrderListQuery(
    val shopId: Int
) : AppQuery<Android_reservationOrderListQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Mapper() is a companion function despite its capital letter. Each call returns a new
     * ResponseFieldMapper that delegates to invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Because it is declared outside the constructor, data-class equality and copy ignore it, and
     * Java serialization skips the transient field.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    data class Data(
        val catering: Catering?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], catering?.marshaller())
        }

        companion object {
            /**
             * shopId is passed as a reference to the operation variable, not as a literal, so
             * Apollo fills it from variables().
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("catering", "catering", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")
                ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<Catering>(RESPONSE_FIELDS[0]) { Catering(it) }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    data class Catering(
        val __typename: String = "Catering",
        val reservationOrders: List<ReservationOrder?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null order is written as a null object, which keeps the positions of the other
            // orders.
            writer.writeList(RESPONSE_FIELDS[1], reservationOrders) { value, listItemWriter ->
                value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forList("reservationOrders", "reservationOrders", null, true, emptyList())
            )

            /**
             * __typename must be present, or the !! throws. reservationOrders may be null, and
             * each present item is parsed by ReservationOrder's invoke.
             */
            operator fun invoke(reader: ResponseReader): Catering = Catering(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<ReservationOrder>(RESPONSE_FIELDS[1]) { item ->
                    item.readObject<ReservationOrder> { ReservationOrder(it) }
                }
            )
        }
    }

    /** One order: its code, the brand, the reserved time (epoch ms), two description lines, picture and state. */
    data class ReservationOrder(
        val __typename: String = "ReservationOrder",
        val orderCode: String,
        val brandName: String?,
        val reservationTime: String?,
        val description1: String?,
        val description2: String?,
        val imageUrl: String?,
        val state: String?
    ) {
        /**
         * The write order follows RESPONSE_FIELDS, so index 1 is always orderCode and index 7 is
         * always state.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], orderCode)
            writer.writeString(RESPONSE_FIELDS[2], brandName)
            writer.writeString(RESPONSE_FIELDS[3], reservationTime)
            writer.writeString(RESPONSE_FIELDS[4], description1)
            writer.writeString(RESPONSE_FIELDS[5], description2)
            writer.writeString(RESPONSE_FIELDS[6], imageUrl)
            writer.writeString(RESPONSE_FIELDS[7], state)
        }

        companion object {
            /**
             * __typename and orderCode are the only fields declared non-nullable (false). The
             * other six may be absent, which matches their String? properties.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("orderCode", "orderCode", null, false, emptyList()),
                ResponseField.forString("brandName", "brandName", null, true, emptyList()),
                ResponseField.forString("reservationTime", "reservationTime", null, true, emptyList()),
                ResponseField.forString("description1", "description1", null, true, emptyList()),
                ResponseField.forString("description2", "description2", null, true, emptyList()),
                ResponseField.forString("imageUrl", "imageUrl", null, true, emptyList()),
                ResponseField.forString("state", "state", null, true, emptyList())
            )

            /**
             * Example: an item with orderCode "A1" and state null gives ReservationOrder(orderCode
             * = "A1", state = null, ...). An item without orderCode throws at the second !!, and
             * the exception propagates out of Catering's and Data's invoke.
             */
            operator fun invoke(reader: ResponseReader): ReservationOrder = ReservationOrder(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readString(RESPONSE_FIELDS[7])
            )
        }
    }

    companion object {
        /**
         * This id is a readable constant, and operationId() returns it unchanged.
         */
        const val OPERATION_ID: String = "android-reservation-order-list"

        /**
         * trimMargin strips the margin up to each |, and minify then condenses the text before it
         * is stored once in the companion.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query Android_reservationOrderList(${'$'}shopId: Int!) {
            |  catering(shopId: ${'$'}shopId) {
            |    __typename
            |    reservationOrders {
            |      __typename
            |      orderCode
            |      brandName
            |      reservationTime
            |      description1
            |      description2
            |      imageUrl
            |      state
            |    }
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_reservationOrderList"
        }
    }
}
