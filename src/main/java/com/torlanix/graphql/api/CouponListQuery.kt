/*
 * Fetches one shop's coupons of a given kind and maps the reply to typed Kotlin objects. An
 * instance carries shopId and type, and Apollo reads them through variables() and sends them with
 * QUERY_DOCUMENT. It then hands the response reader to Data.Mapper(), which reads the couponList
 * array and builds one CouponList per element. Each class's marshaller writes the same fields back
 * in the same order as its RESPONSE_FIELDS, so the reading and writing sides stay in step.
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
 * The shop's coupons of one kind ("list" for those listed to members).
 */
data class CouponListQuery(
    val shopId: Int,
    val type: String
) : AppQuery<CouponListQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps insertion order, so for CouponListQuery(5, "list") the map is
            // shopId=5 then type="list".
            val result: MutableMap<String, Any?> = LinkedHashMap()
            result["shopId"] = shopId
            result["type"] = type
            return result
        }

        // Writes the two values under the names the document declares as $shopId: Int! and $type:
        // String!; neither can be null because both properties are non-null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("type", type)
        }
    }

    data class Data(
        val couponList: List<CouponList?>?
    ) : Operation.Data {
        /**
         * A null list is written as null, and each null element is written as a null object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], couponList) { value, listItemWriter ->
                        value?.forEach { item ->
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
        }

        companion object {
            /**
             * The argument map marks both arguments as variables, so Apollo takes their values
             * from this query's variables when it resolves the field; the true flag lets
             * couponList itself be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("couponList", "couponList", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    ),
                    "type" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "type"
                    )
                ), true, emptyList())
            )

            /**
             * Returns a Data whose list is null when the response's couponList is null, otherwise
             * one CouponList per element.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<CouponList>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<CouponList> { objectReader ->
                        CouponList(objectReader)
                    }
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    data class CouponList(
        val __typename: String = "Coupon",
        val id: Int?,
        val title: String?,
        val code: String?,
        val startDateTime: Timestamp?,
        val endDateTime: Timestamp?
    ) {
        /**
         * Writes fields in the index order of RESPONSE_FIELDS below.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], code)
            // The cast is needed because writeCustom takes a CustomTypeField; forCustomType built
            // entries 4 and 5 as that type.
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startDateTime)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endDateTime)
        }

        companion object {
            /**
             * Index order here is the contract shared by marshaller() and invoke(); only
             * __typename is non-optional, and every other field may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("id", "id", null, true, emptyList()),
                ResponseField.forString("title", "title", null, true, emptyList()),
                ResponseField.forString("code", "code", null, true, emptyList()),
                ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, emptyList()),
                ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, emptyList())
            )

            /**
             * The __typename default is not used on this path, because the reader's value is
             * passed in, and !! throws if the response leaves it out. Timestamps are converted by
             * whatever adapter the ScalarTypeAdapters hold for CustomType.TIMESTAMP.
             */
            operator fun invoke(reader: ResponseReader): CouponList = CouponList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField),
                reader.readCustomType<Timestamp>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
            )

            fun Mapper(): ResponseFieldMapper<CouponList> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "22dff743da6b91a517414e0323c44ed8dd45f481e0ef07faa87df740aac923b1"

        /**
         * ${'$'} puts a literal dollar sign into the raw string; trimMargin strips everything up
         * to each |, and the minifier then collapses the whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query CouponList(${'$'}shopId: Int!, ${'$'}type: String!) {
            |  couponList(shopId: ${'$'}shopId, type: ${'$'}type) {
            |    __typename
            |    id
            |    title
            |    code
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
            override fun name(): String = "CouponList"
        }
    }
}
