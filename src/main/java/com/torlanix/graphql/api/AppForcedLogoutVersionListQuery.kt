/*
 * Builds the AppForcedLogoutVersionList query for one shop and reads back a list of
 * version-and-message pairs. Only shopId is a variable. The platform argument is the literal
 * Android, both in QUERY_DOCUMENT and in the field's argument map, so this query always asks about
 * that one platform. responseFieldMapper returns Data.Mapper, which reads the list and builds one
 * AppForcedLogoutVersionList per element from its own RESPONSE_FIELDS.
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
 * The app versions whose members are logged out once, with the message shown to them.
 */
data class AppForcedLogoutVersionListQuery(
    val shopId: Int
) : AppQuery<AppForcedLogoutVersionListQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each call returns a new mapper that delegates to Data's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Holds the single shopId entry. For example, shopId 3 gives {shopId=3}.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = LinkedHashMap()
            result["shopId"] = shopId
            return result
        }

        // Writes only shopId, the one variable the document declares.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    /**
     * The list and each entry in it are nullable. An empty array reads as an empty list.
     */
    data class Data(
        val appForcedLogoutVersionList: List<AppForcedLogoutVersionList?>?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], appForcedLogoutVersionList) { value, listItemWriter ->
                        value?.forEach { item ->
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
        }

        companion object {
            /**
             * shopId refers to the request variable, while platform is the fixed value Android,
             * matching the literal in QUERY_DOCUMENT. Changing one without the other puts the
             * recorded arguments out of step with what was actually requested.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("appForcedLogoutVersionList", "appForcedLogoutVersionList", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    ),
                    "platform" to "Android"
                ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<AppForcedLogoutVersionList>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<AppForcedLogoutVersionList> { objectReader ->
                        AppForcedLogoutVersionList(objectReader)
                    }
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    data class AppForcedLogoutVersionList(
        val __typename: String = "AppForcedLogoutVersion",
        val version: String?,
        val message: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], version)
            writer.writeString(RESPONSE_FIELDS[2], message)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("version", "version", null, true, emptyList()),
                ResponseField.forString("message", "message", null, true, emptyList())
            )

            /**
             * The !! throws if __typename is null. version and message stay null when absent.
             */
            operator fun invoke(reader: ResponseReader): AppForcedLogoutVersionList = AppForcedLogoutVersionList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2])
            )

            fun Mapper(): ResponseFieldMapper<AppForcedLogoutVersionList> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * Opaque identifier, returned unchanged by operationId.
         */
        const val OPERATION_ID: String = "cecc0040acfc9a1ca433c1f2793166b146b6c4805c868930dc5aba841f5936a1"

        /**
         * Minified once, when the class loads. Android appears unquoted, which GraphQL reads as an
         * enum value, not a string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query AppForcedLogoutVersionList(${'$'}shopId: Int!) {
            |  appForcedLogoutVersionList(shopId: ${'$'}shopId, platform: Android) {
            |    __typename
            |    version
            |    message
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppForcedLogoutVersionList"
        }
    }
}
