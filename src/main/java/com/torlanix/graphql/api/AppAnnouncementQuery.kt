/*
 * Builds the AppAnnouncement GraphQL query, which sends shopId, platform, appVersion and osVersion
 * as variables and reads back a list of announcement objects. The variables object supplies both
 * the ordered valueMap and the marshaller that writes the request. responseFieldMapper returns
 * Data.Mapper, which reads the list through Data's invoke and builds one AppAnnouncementList per
 * element. Each type keeps its own RESPONSE_FIELDS array, and its invoke and marshaller use the
 * same positions. A change to one must therefore also be made in the other and in QUERY_DOCUMENT.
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
 * The announcements the shop shows to this app version on start.
 */
data class AppAnnouncementQuery(
    val shopId: Int,
    val platform: String,
    val appVersion: String,
    val osVersion: String
) : AppQuery<AppAnnouncementQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Mapper is a plain function, not a nested class, so each call returns a new mapper that
     * delegates to Data's invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Entries go in declaration order. For shopId 3, platform "Android", appVersion "5.1.0"
        // and osVersion "13", the map holds those four pairs in that order.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = LinkedHashMap()
            result["shopId"] = shopId
            result["platform"] = platform
            result["appVersion"] = appVersion
            result["osVersion"] = osVersion
            return result
        }

        // Writes the four values under the $-names the query declares. All four are non-null
        // there, so none may be left out.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("platform", platform)
            writer.writeString("appVersion", appVersion)
            writer.writeString("osVersion", osVersion)
        }
    }

    /**
     * The list and each item in it may be null. An empty array from the server becomes an empty
     * list.
     */
    data class Data(
        val appAnnouncementList: List<AppAnnouncementList?>?
    ) : Operation.Data {
        /**
         * value?.forEach does nothing for a null list. A null item is passed to writeObject as
         * null.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], appAnnouncementList) { value, listItemWriter ->
                        value?.forEach { item ->
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
        }

        companion object {
            /**
             * The argument map ties each of the field's four arguments to the request variable of
             * the same name.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("appAnnouncementList", "appAnnouncementList", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    ),
                    "platform" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "platform"
                    ),
                    "appVersion" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "appVersion"
                    ),
                    "osVersion" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "osVersion"
                    )
                ), true, emptyList())
            )

            /**
             * Reads each list element as an object and builds its AppAnnouncementList. This invoke
             * is also what Mapper delegates to.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readList<AppAnnouncementList>(RESPONSE_FIELDS[0]) { listItemReader ->
                    listItemReader.readObject<AppAnnouncementList> { objectReader ->
                        AppAnnouncementList(objectReader)
                    }
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    data class AppAnnouncementList(
        val __typename: String = "AppAnnouncement",
        val id: Int?,
        val title: String?,
        val content: String?,
        val linkUrl: String?,
        val buttonText: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeString(RESPONSE_FIELDS[3], content)
            writer.writeString(RESPONSE_FIELDS[4], linkUrl)
            writer.writeString(RESPONSE_FIELDS[5], buttonText)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("id", "id", null, true, emptyList()),
                ResponseField.forString("title", "title", null, true, emptyList()),
                ResponseField.forString("content", "content", null, true, emptyList()),
                ResponseField.forString("linkUrl", "linkUrl", null, true, emptyList()),
                ResponseField.forString("buttonText", "buttonText", null, true, emptyList())
            )

            /**
             * The !! throws if __typename is null. The other five fields are optional and stay
             * null when missing.
             */
            operator fun invoke(reader: ResponseReader): AppAnnouncementList = AppAnnouncementList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readInt(RESPONSE_FIELDS[1]),
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5])
            )

            fun Mapper(): ResponseFieldMapper<AppAnnouncementList> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * Opaque identifier, returned unchanged by operationId.
         */
        const val OPERATION_ID: String = "316a5da4d320a2993bd210a519a4a71cb9b80aa9a21ac802a7bd80167cc0c830"

        /**
         * Minified once, when the class loads. The operation name inside the text matches
         * OPERATION_NAME.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query AppAnnouncement(${'$'}shopId: Int!, ${'$'}platform: String!, ${'$'}appVersion: String!, ${'$'}osVersion: String!) {
            |  appAnnouncementList(shopId: ${'$'}shopId, platform: ${'$'}platform, appVersion: ${'$'}appVersion, osVersion: ${'$'}osVersion) {
            |    __typename
            |    id
            |    title
            |    content
            |    linkUrl
            |    buttonText
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppAnnouncement"
        }
    }
}
