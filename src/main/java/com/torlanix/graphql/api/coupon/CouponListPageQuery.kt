/*
 * Defines a GraphQL query that reads one nullable string, couponListPage, from a couponListPage
 * object aliased as page. It also defines ShopIdQuery, an abstract base that supplies a single
 * shopId variable. CouponListPageQuery passes its shop id to that base and overrides only the id,
 * document, name and mapper; variables() comes from ShopIdQuery. The result is Data holding an
 * optional Page, whose text is returned as a raw string and is not parsed further here.
 */
package com.torlanix.graphql.api.coupon

import com.apollographql.apollo.api.Operation
import com.torlanix.graphql.api.AppQuery
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The shop's store coupon list page (the PHP coupon feed of all its stores, as JSON text).
 */
class CouponListPageQuery(shopId: Int) : ShopIdQuery<CouponListPageQuery.Data>(shopId) {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data.Mapper() returns a mapper that wraps the companion invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    data class Data(
        val page: Page?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], page?.marshaller())
        }

        companion object {
            /**
             * The response name "page" and the field name "couponListPage" differ because the
             * document aliases the field. The reader looks the value up under the alias, so
             * renaming one side without the other breaks reading.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("page", "couponListPage", mapOf<String, Any>(
                    "shopId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                    )
                ), true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<Page>(RESPONSE_FIELDS[0]) { objectReader -> Page(objectReader) }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /** The page: its coupon feed as the PHP coupon API writes it. */
    data class Page(
        val __typename: String = "CouponListPage",
        val couponListPage: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], couponListPage)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("couponListPage", "couponListPage", null, true, emptyList())
            )

            /**
             * __typename must be present, or the !! throws. couponListPage may be null.
             */
            operator fun invoke(reader: ResponseReader): Page = Page(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "ac10dd2ecee790211bbea019301db8de72d298d017e2d555ad3e6025cf8bbef1"

        /**
         * The alias page: in this text must match the response name in Data's RESPONSE_FIELDS.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query CouponListPage(${'$'}shopId: Int!) {
            |  page: couponListPage(shopId: ${'$'}shopId) {
            |    __typename
            |    couponListPage
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CouponListPage"
        }
    }
}

/** An Apollo query whose one variable is the shop id. */
abstract class ShopIdQuery<D : Operation.Data>(val shopId: Int) : AppQuery<D>() {
    override fun variables(): Operation.Variables = shopIdVariables

    /**
     * Each query instance holds one variables object, which captures its shopId. The field is
     * transient, so Java serialization skips it.
     */
    @Transient
    private val shopIdVariables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeInt("shopId", shopId) }
    }
}
