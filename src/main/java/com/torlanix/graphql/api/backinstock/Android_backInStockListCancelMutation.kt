/*
 * Defines a GraphQL mutation with four required variables, and the models that parse its result.
 * The outer class gives Apollo a fixed operation id, the minified document, the variables and a
 * mapper. The variables object writes shopId as an Int and the other three as Strings, in the
 * order the document declares them. On a response, Data reads the nullable deleteBackInStock
 * object through DeleteBackInStock's companion invoke. Each marshaller writes the same fields back
 * in the same RESPONSE_FIELDS order.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.AppMutation

/**
 * Cancels a member's back-in-stock alert for one SKU of a sale page; [Data.deleteBackInStock]
 * carries the server's message ("Success" or "Fail").
 */
data class Android_backInStockListCancelMutation(
    val shopId: Int,
    val salePageId: String,
    val saleProduceSkuId: String,
    val memberId: String
) : AppMutation<Android_backInStockListCancelMutation.Data>() {
    /**
     * This is a fixed constant, not computed from QUERY_DOCUMENT, so editing the document leaves
     * it unchanged.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data(reader) resolves to the companion's operator invoke, because no Data constructor takes
     * a ResponseReader.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    /**
     * It is kept out of the primary constructor, so data-class equals, hashCode and copy ignore
     * it, and each copy builds its own; the transient JVM field is skipped by Java serialization.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // linkedMapOf keeps insertion order, so the map lists the variables in the order the
        // marshaller writes them.
        override fun valueMap(): Map<String, Any?> = linkedMapOf(
            "shopId" to shopId, "salePageId" to salePageId, "saleProduceSkuId" to saleProduceSkuId, "memberId" to memberId
        )

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("salePageId", salePageId)
            writer.writeString("saleProduceSkuId", saleProduceSkuId)
            writer.writeString("memberId", memberId)
        }
    }

    data class Data(
        val deleteBackInStock: DeleteBackInStock?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], deleteBackInStock?.marshaller())
        }

        companion object {
            /**
             * Each argument is marked as a reference to an operation variable, so Apollo takes its
             * value from variables() and not from a literal.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("deleteBackInStock", "deleteBackInStock", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"),
                    "salePageId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "salePageId"),
                    "saleProduceSkuId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "saleProduceSkuId"),
                    "memberId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "memberId")
                ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<DeleteBackInStock>(RESPONSE_FIELDS[0]) { DeleteBackInStock(it) }
            )
        }
    }

    data class DeleteBackInStock(
        val __typename: String = "DeleteBackInStock",
        val message: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("message", "message", null, true, emptyList())
            )

            /**
             * __typename is declared non-null, so a response without it throws at the !!, while
             * message may be null. Values are read by index, so the RESPONSE_FIELDS order must
             * match the constructor's parameter order.
             */
            operator fun invoke(reader: ResponseReader): DeleteBackInStock = DeleteBackInStock(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "b2e4d6f8a0c1e3f5a7b9c0d2e4f6a8b0c1d3e5f7a9b1c2d4e6f8a0b2c3d5e7f9"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a
         * Kotlin template. trimMargin drops everything up to each |.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation android_backInStockListCancel(${'$'}shopId: Int!, ${'$'}salePageId: String!, ${'$'}saleProduceSkuId: String!, ${'$'}memberId: String!) {
            |  deleteBackInStock(shopId: ${'$'}shopId, salePageId: ${'$'}salePageId, saleProduceSkuId: ${'$'}saleProduceSkuId, memberId: ${'$'}memberId) {
            |    __typename
            |    message
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_backInStockListCancel"
        }
    }
}
