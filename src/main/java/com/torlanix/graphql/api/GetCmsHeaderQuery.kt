/*
 * Reads one shop's CMS theme: its image route path and a header holding a list of typed entries
 * whose attributes arrive as raw JSON. Apollo takes shopId from variables(), and the response
 * passes through four nested readers. Data reads cmsTheme, CmsTheme reads header, Header reads the
 * data list, and each Data1 keeps its type string plus the attributes value, which the JSON scalar
 * adapter turns into a GsonRawValue. The marshallers walk the same tree in the same field order.
 */
package com.torlanix.graphql.api

import app.gson.GsonRawValue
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
 * The shop's CMS theme header; its first module is the popup ad shown on start.
 */
data class GetCmsHeaderQuery(
    val shopId: Int
) : AppQuery<GetCmsHeaderQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * Skipped by Java serialization; only shopId takes part in the data class's equals and
     * hashCode.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = LinkedHashMap()
            // GetCmsHeaderQuery(8) sends shopId=8.
            result["shopId"] = shopId
            return result
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    data class Data(
        val cmsTheme: CmsTheme?
    ) : Operation.Data {
        /**
         * A null cmsTheme is written as a null object.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], cmsTheme?.marshaller())
        }

        companion object {
            /**
             * cmsTheme is a single optional object, not a list, and its shopId argument is bound
             * to the variable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("cmsTheme", "cmsTheme", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    )
                ), true, emptyList())
            )

            /**
             * Gives Data(null) when the response carries no cmsTheme.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<CmsTheme>(RESPONSE_FIELDS[0]) { objectReader ->
                    CmsTheme(objectReader)
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * header is optional, so a theme can arrive without one.
     */
    data class CmsTheme(
        val __typename: String = "CmsTheme",
        val imageRoutePath: String?,
        val header: Header?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], imageRoutePath)
            writer.writeObject(RESPONSE_FIELDS[2], header?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("imageRoutePath", "imageRoutePath", null, true, emptyList()),
                ResponseField.forObject("header", "header", null, true, emptyList())
            )

            /**
             * Reads in RESPONSE_FIELDS order, and !! throws on a missing __typename.
             */
            operator fun invoke(reader: ResponseReader): CmsTheme = CmsTheme(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readObject<Header>(RESPONSE_FIELDS[2]) { objectReader ->
                    Header(objectReader)
                }
            )

            fun Mapper(): ResponseFieldMapper<CmsTheme> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Its list property is named data, and Data1 is the element type, kept distinct from the
     * query-level Data.
     */
    data class Header(
        val __typename: String = "CmsThemeHeader",
        val data: List<Data1?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null list stays null, and null elements are written as null objects.
            writer.writeList(RESPONSE_FIELDS[1], data) { value, listItemWriter ->
                        value?.forEach { item ->
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forList("data", "data", null, true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Header = Header(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readList<Data1>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<Data1> { objectReader ->
                        Data1(objectReader)
                    }
                }
            )

            fun Mapper(): ResponseFieldMapper<Header> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * attributes stays an unparsed JSON value, and nothing here checks its shape against type.
     */
    data class Data1(
        val __typename: String = "CmsThemeHeaderData",
        val type: String?,
        val attributes: GsonRawValue?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], type)
            // The cast is needed because writeCustom expects a CustomTypeField; entry 2 was built
            // with forCustomType and CustomType.JSON.
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, attributes)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("type", "type", null, true, emptyList()),
                ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, emptyList())
            )

            /**
             * The JSON value becomes a GsonRawValue through the adapter the ScalarTypeAdapters
             * hold for CustomType.JSON.
             */
            operator fun invoke(reader: ResponseReader): Data1 = Data1(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readCustomType<GsonRawValue>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
            )

            fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        const val OPERATION_ID: String = "1b36fdb51807e2766769aba93b6a1e04c232597bb2605b13937651d7e6059195"

        /**
         * The nested selection mirrors the four RESPONSE_FIELDS arrays, so a field added here
         * needs a matching entry, marshaller write and reader argument.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query GetCmsHeader(${'$'}shopId: Int!) {
            |  cmsTheme(shopId: ${'$'}shopId) {
            |    __typename
            |    imageRoutePath
            |    header {
            |      __typename
            |      data {
            |        __typename
            |        type
            |        attributes
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "GetCmsHeader"
        }
    }
}
