/*
 * Asks the GraphQL server for a shop's app info by shop id and turns the answer into nested data
 * classes. Each class keeps a RESPONSE_FIELDS table. Its invoke reads the fields through a
 * ResponseReader by index, and its marshaller writes them back in the same order. Parsing goes
 * from Data to AppInfo, and on to AsAndroidAppInfo only when the server's type is AndroidAppInfo.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.coupon.ShopIdQuery

/**
 * The shop's app on each platform (app.startup.AppInfoMapper reads its Android side): the package
 * name and whether it is sold outside Google Play.
 */
class Android_getAppInfoQuery(shopId: Int) : ShopIdQuery<Android_getAppInfoQuery.Data>(shopId) {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Apollo hands this mapper a reader over the response's data object, and Data's companion
     * invoke does the reading.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    data class Data(val appInfo: AppInfo?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appInfo?.marshaller())
        }

        companion object {
            /**
             * appInfo takes its shopId argument from the operation's shopId variable and is
             * flagged nullable, so Data.appInfo may be null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("appInfo", "appInfo", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId")
                ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Data =
                Data(reader.readObject<AppInfo>(RESPONSE_FIELDS[0]) { objectReader -> AppInfo(objectReader) })
        }
    }

    /** The app of one platform; only an AndroidAppInfo carries the Android fields. */
    data class AppInfo(val __typename: String, val asAndroidAppInfo: AsAndroidAppInfo?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeFragment(asAndroidAppInfo?.marshaller())
        }

        companion object {
            /**
             * Both entries use the __typename key. The first reads it as a plain string. The
             * second reads a fragment that applies only under the AndroidAppInfo type condition.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("AndroidAppInfo"))
                ))
            )

            /**
             * __typename is declared non-null, hence the !!. readFragment gives null for another
             * platform's app, leaving asAndroidAppInfo null.
             */
            operator fun invoke(reader: ResponseReader): AppInfo = AppInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readFragment<AsAndroidAppInfo>(RESPONSE_FIELDS[1]) { fragmentReader -> AsAndroidAppInfo(fragmentReader) }
            )
        }
    }

    data class AsAndroidAppInfo(val __typename: String, val packageName: String?, val isNonGooglePlay: Boolean) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], packageName)
            writer.writeBoolean(RESPONSE_FIELDS[2], isNonGooglePlay)
        }

        companion object {
            /**
             * invoke and the marshaller address these entries by index 0 to 2, so their order
             * matters. Only packageName is nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("packageName", "packageName", null, true, emptyList()),
                ResponseField.forBoolean("isNonGooglePlay", "isNonGooglePlay", null, false, emptyList())
            )

            /**
             * isNonGooglePlay is declared non-null in the table above, hence the !!, while
             * packageName may stay null.
             */
            operator fun invoke(reader: ResponseReader): AsAndroidAppInfo = AsAndroidAppInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1]),
                reader.readBoolean(RESPONSE_FIELDS[2])!!
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "8e7fa5c22db9e1fccf649adfa417ef3fc4eaac45dff76bc362baecc9399d143c"

        /**
         * Asks for __typename and, for an AndroidAppInfo, the fields AsAndroidAppInfo reads.
         * trimMargin strips the | margins and minify compacts the text.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query Android_getAppInfo(${'$'}shopId: Int!) {
            |  appInfo(shopId: ${'$'}shopId) {
            |    __typename
            |    ... on AndroidAppInfo {
            |      __typename
            |      packageName
            |      isNonGooglePlay
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Names the operation Android_getAppInfo, the same name the query text declares.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "Android_getAppInfo"
        }
    }
}
