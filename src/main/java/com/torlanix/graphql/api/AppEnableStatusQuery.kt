/*
 * Builds the AppEnableStatus query for one shop and platform, and reads the nested flag
 * appState.appEnableStatus.isEnable. The two constructor values go out through the variables
 * object. responseFieldMapper returns Data.Mapper, which reads appState and then appEnableStatus
 * inside it, each level through its own RESPONSE_FIELDS. Every level is nullable, so a caller that
 * needs isEnable must handle null at three steps: appState, appEnableStatus and the Boolean
 * itself.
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
 * Whether the shop's app is open on the given platform; MainActivity asks it on each resume.
 */
data class AppEnableStatusQuery(
    val shopId: Int,
    val platform: String
) : AppQuery<AppEnableStatusQuery.Data>() {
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
        // Holds shopId, then platform. For example, shopId 3 and platform "Android" give
        // {shopId=3, platform=Android}.
        override fun valueMap(): Map<String, Any?> {
            val result: MutableMap<String, Any?> = LinkedHashMap()
            result["shopId"] = shopId
            result["platform"] = platform
            return result
        }

        // Writes both values under the non-null $-names that QUERY_DOCUMENT declares.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("platform", platform)
        }
    }

    /**
     * appState is nullable, so a response without it reads as Data(null) instead of failing.
     */
    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appState?.marshaller())
        }

        companion object {
            /**
             * Links the two arguments of appState to the request variables of the same names.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appState", "appState", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    ),
                    "platform" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "platform"
                    )
                ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<AppState>(RESPONSE_FIELDS[0]) { objectReader ->
                    AppState(objectReader)
                }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    data class AppState(
        val __typename: String = "AppState",
        val appEnableStatus: AppEnableStatus?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], appEnableStatus?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forObject("appEnableStatus", "appEnableStatus", null, true, emptyList())
            )

            /**
             * The !! throws if __typename is null. appEnableStatus is read only when present and
             * is null otherwise.
             */
            operator fun invoke(reader: ResponseReader): AppState = AppState(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject<AppEnableStatus>(RESPONSE_FIELDS[1]) { objectReader ->
                    AppEnableStatus(objectReader)
                }
            )

            fun Mapper(): ResponseFieldMapper<AppState> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    data class AppEnableStatus(
        val __typename: String = "AppEnableStatus",
        val isEnable: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forBoolean("isEnable", "isEnable", null, true, emptyList())
            )

            /**
             * isEnable stays null when the field is null or absent, which is neither true nor
             * false for callers.
             */
            operator fun invoke(reader: ResponseReader): AppEnableStatus = AppEnableStatus(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readBoolean(RESPONSE_FIELDS[1])
            )

            fun Mapper(): ResponseFieldMapper<AppEnableStatus> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * Opaque identifier, returned unchanged by operationId.
         */
        const val OPERATION_ID: String = "3c073c2320a800345fadd1c163e27d2c43356411c49e3cef94b185b161af4acd"

        /**
         * Minified once, when the class loads. The field nesting here must match the order in
         * which AppState and AppEnableStatus read it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query AppEnableStatus(${'$'}shopId: Int!, ${'$'}platform: String!) {
            |  appState(shopId: ${'$'}shopId, platform: ${'$'}platform) {
            |    __typename
            |    appEnableStatus {
            |      __typename
            |      isEnable
            |    }
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "AppEnableStatus"
        }
    }
}
