/*
 * Describes one GraphQL query for the Apollo client. It carries the caller's shop, category,
 * paging and filter arguments, sends them as variables together with the minified query text, and
 * turns the JSON reply into a nested tree of data classes. On the request side, variables()
 * exposes an object whose valueMap and marshaller both emit the required Int arguments and only
 * those optional Input arguments that are defined. On the response side, parse hands the bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper. From there, Data, ShopCategory,
 * SalePageList, Tags and Tags.Fragments each read their own fields in turn, down to the ProductTag
 * fragment. Each of these types also has a marshaller that writes the same fields back out in the
 * same order, keyed by its RESPONSE_FIELDS array.
 */
package com.torlanix.graphql.api.productBrand

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.fragment.ProductTag
import com.torlanix.graphql.api.type.ItemTagFilter
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The constructor parameters are the query arguments. Plain Int parameters are required and always
 * sent. Each Input parameter defaults to Input.absent() and is left out of the request unless the
 * caller supplies it. Being a data class, two queries built with equal arguments compare equal.
 */
data class Android_getBrandSalePageTagsQuery(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: Input<String> = Input.absent(),
    val salePageListIsCuratorable: Input<Boolean> = Input.absent(),
    val salePageListStartIndex: Int,
    val salePageListCount: Int,
    val locationId: Input<Int> = Input.absent(),
    val shippingType: Input<List<String>> = Input.absent(),
    val serviceType: Input<String> = Input.absent(),
    val tagFilters: Input<List<ItemTagFilter>> = Input.absent(),
    val tagShowMore: Input<Boolean> = Input.absent(),
    val maxPrice: Input<Double> = Input.absent(),
    val minPrice: Input<Double> = Input.absent(),
    val payType: Input<List<String>> = Input.absent()
) : Query<Android_getBrandSalePageTagsQuery.Data, Android_getBrandSalePageTagsQuery.Data, Operation.Variables> {
    /**
     * Returns the same literal as OPERATION_ID, so the two strings must be kept identical.
     */
    override fun operationId(): String {
        return "6e2cae70f8e01a7771de68217673d487a5220dd251beccbc38cc2c25cdcb99d9"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Data is also the wrapped type, so the parsed result is passed through unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Returns the single cached Variables object, which reads the constructor properties each time
     * its methods run.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Called by the parser to build Data; it starts at Data.invoke and walks down the nested
     * types.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * Every other parse overload ends here. The parser reads the JSON body and builds Data through
     * responseFieldMapper, using scalarTypeAdapters for any custom scalar types.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so the BufferedSource overload can read them.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the body carries the
     * full query text rather than only a persisted query id.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        // Lets the caller choose the body shape, for example autoPersistQueries true with
        // withQueryDocument false for a request without the query text.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Optional inputs are only sent when they are defined.
        override fun valueMap(): Map<String, Any?> {
            // LinkedHashMap keeps keys in insertion order, the same order the marshaller writes
            // them. An Input built with Input.fromNullable(null) is still defined, so it adds the
            // key with a null value. Input.absent() adds no key at all; for example, an absent
            // tagShowMore produces no tagShowMore entry.
            val result: MutableMap<String, Any?> = LinkedHashMap()
            result["shopId"] = shopId
            result["categoryId"] = categoryId
            if (salePageListOrderBy.defined) {
                result["salePageListOrderBy"] = salePageListOrderBy.value
            }
            if (salePageListIsCuratorable.defined) {
                result["salePageListIsCuratorable"] = salePageListIsCuratorable.value
            }
            // These two are required Ints, so they are put into the map on every call, zero
            // included.
            result["salePageListStartIndex"] = salePageListStartIndex
            result["salePageListCount"] = salePageListCount
            if (locationId.defined) {
                result["locationId"] = locationId.value
            }
            if (shippingType.defined) {
                result["shippingType"] = shippingType.value
            }
            if (serviceType.defined) {
                result["serviceType"] = serviceType.value
            }
            if (tagFilters.defined) {
                result["tagFilters"] = tagFilters.value
            }
            if (tagShowMore.defined) {
                result["tagShowMore"] = tagShowMore.value
            }
            if (maxPrice.defined) {
                result["maxPrice"] = maxPrice.value
            }
            if (minPrice.defined) {
                result["minPrice"] = minPrice.value
            }
            if (payType.defined) {
                result["payType"] = payType.value
            }
            return result
        }

        // Writes the JSON variables object for the request body. The required Ints go out
        // unconditionally and each optional argument only when defined, in the same order as
        // valueMap.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("categoryId", categoryId)
            if (salePageListOrderBy.defined) {
                writer.writeString("salePageListOrderBy", salePageListOrderBy.value)
            }
            if (salePageListIsCuratorable.defined) {
                writer.writeBoolean("salePageListIsCuratorable", salePageListIsCuratorable.value)
            }
            writer.writeInt("salePageListStartIndex", salePageListStartIndex)
            writer.writeInt("salePageListCount", salePageListCount)
            if (locationId.defined) {
                writer.writeInt("locationId", locationId.value)
            }
            if (shippingType.defined) {
                // When the list itself is null, let yields null and writeList receives a null
                // ListWriter instead of the key being skipped. Otherwise each string is written in
                // list order.
                writer.writeList("shippingType", shippingType.value?.let { items ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        items.forEach { item ->
                            listItemWriter.writeString(item)
                        }
                    }
                })
            }
            if (serviceType.defined) {
                writer.writeString("serviceType", serviceType.value)
            }
            if (tagFilters.defined) {
                // Each ItemTagFilter serializes itself through its own marshaller. A null element
                // passes null to writeObject, which fits the query's [ItemTagFilter] type, whose
                // elements are nullable.
                writer.writeList("tagFilters", tagFilters.value?.let { items ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        items.forEach { item ->
                            listItemWriter.writeObject(item?.marshaller())
                        }
                    }
                })
            }
            if (tagShowMore.defined) {
                writer.writeBoolean("tagShowMore", tagShowMore.value)
            }
            if (maxPrice.defined) {
                writer.writeDouble("maxPrice", maxPrice.value)
            }
            if (minPrice.defined) {
                writer.writeDouble("minPrice", minPrice.value)
            }
            if (payType.defined) {
                // Same pattern as shippingType: a defined null list still reaches writeList, and a
                // non-null list is written element by element.
                writer.writeList("payType", payType.value?.let { items ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        items.forEach { item ->
                            listItemWriter.writeString(item)
                        }
                    }
                })
            }
        }
    }

    /**
     * Root of the response tree. shopCategory is nullable because its field is declared optional,
     * so a null in the reply leaves it null.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
        }

        companion object {
            /**
             * The arguments map marks shopId and categoryId as references to the operation
             * variables of the same names, so the field is tied to the values this query was built
             * with.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "shopCategory", "shopCategory",
                    mapOf<String, Any>(
                        "shopId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "shopId"
                        ),
                        "categoryId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "categoryId"
                        )
                    ),
                    true, emptyList()
                )
            )

            /**
             * Reads the shopCategory object and hands its body to ShopCategory.invoke through the
             * lambda.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) { objectReader ->
                    ShopCategory(objectReader)
                }
            )

            /**
             * Factory behind responseFieldMapper(); each call wraps Data.invoke in a new mapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand. invoke always passes
     * the value read from the response.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val salePageList: SalePageList?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], salePageList?.marshaller())
        }

        companion object {
            /**
             * Argument names differ from variable names here: startIndex maps to
             * salePageListStartIndex and maxCount maps to salePageListCount, matching the query
             * text. origin is a literal rather than a variable, mirroring origin: BrandPage in
             * QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forObject(
                    "salePageList", "salePageList", mapOf<String, Any>(
                        "startIndex" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "salePageListStartIndex"
                        ),
                        "maxCount" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "salePageListCount"
                        ),
                        "orderBy" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "salePageListOrderBy"
                        ),
                        "isCuratorable" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "salePageListIsCuratorable"
                        ),
                        "locationId" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "locationId"
                        ),
                        "shippingType" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "shippingType"
                        ),
                        "serviceType" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "serviceType"
                        ),
                        "tagFilters" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "tagFilters"
                        ),
                        "tagShowMore" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "tagShowMore"
                        ),
                        "maxPrice" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "maxPrice"
                        ),
                        "minPrice" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "minPrice"
                        ),
                        "payType" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "payType"
                        ),
                        "origin" to "BrandPage"
                    ),
                    true, emptyList()
                )
            )

            /**
             * __typename is declared non-optional, so the !! throws a NullPointerException if the
             * response lacks it, and the parse fails.
             */
            operator fun invoke(reader: ResponseReader): ShopCategory = ShopCategory(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject<SalePageList>(RESPONSE_FIELDS[1]) { objectReader ->
                    SalePageList(objectReader)
                }
            )

            fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Holds only the tags part of the listing, because the query selects nothing else under
     * salePageList besides __typename.
     */
    data class SalePageList(
        val __typename: String = "SalePageListResponse",
        val tags: Tags?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], tags?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forObject("tags", "tags", null, true, emptyList())
            )

            /**
             * Reads in the same order as the fields array: the required __typename first, then the
             * optional tags object.
             */
            operator fun invoke(reader: ResponseReader): SalePageList = SalePageList(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readObject<Tags>(RESPONSE_FIELDS[1]) { objectReader ->
                    Tags(objectReader)
                }
            )

            fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * The tag data lives in fragments.productTag. It is read from the same JSON object as
     * __typename because the query spreads ...ProductTag directly inside tags.
     */
    data class Tags(
        val __typename: String = "ItemTag",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes its fields into the same writer, so the tags object comes out
            // flat, as in the response, not nested under a fragments key.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, emptyList())
            )

            /**
             * Fragments.invoke receives this same reader, so ProductTag reads its fields from this
             * tags object.
             */
            operator fun invoke(reader: ResponseReader): Tags = Tags(
                reader.readString(RESPONSE_FIELDS[0])!!,
                Fragments.invoke(reader)
            )

            fun Mapper(): ResponseFieldMapper<Tags> = ResponseFieldMapper { reader -> invoke(reader) }
        }

        /**
         * Wraps the single fragment spread applied to the ItemTag tags field.
         */
        data class Fragments(
            val productTag: ProductTag
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(productTag.marshaller())
            }

            companion object {
                /**
                 * The fragment field is given null for its conditions, and the query spreads
                 * ProductTag unconditionally on ItemTag.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a null fragment result into a NullPointerException, so productTag
                 * is non-null whenever parsing succeeds.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    reader.readFragment<ProductTag>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ProductTag(fragmentReader)
                    }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "6e2cae70f8e01a7771de68217673d487a5220dd251beccbc38cc2c25cdcb99d9"

        /**
         * The raw string writes each dollar sign as a template expression and marks line starts
         * with | margins, which trimMargin strips. minify then compacts the text before it is
         * sent. Variable names and types declared here must match the valueMap keys and the
         * constructor's Input types. For example, shippingType is [String!], so its elements are
         * non-null strings, while tagFilters is [ItemTagFilter] and allows null elements.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_getBrandSalePageTags(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}salePageListOrderBy: String, ${'$'}salePageListIsCuratorable: Boolean, ${'$'}salePageListStartIndex: Int!, ${'$'}salePageListCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!]) {
            |  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
            |    __typename
            |    salePageList(startIndex: ${'$'}salePageListStartIndex, maxCount: ${'$'}salePageListCount, orderBy: ${'$'}salePageListOrderBy, isCuratorable: ${'$'}salePageListIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType, origin: BrandPage) {
            |      __typename
            |      tags {
            |        __typename
            |        ...ProductTag
            |      }
            |    }
            |  }
            |}
            |fragment ProductTag on ItemTag {
            |  __typename
            |  isGroupShowMore
            |  groups {
            |    __typename
            |    groupDisplayName
            |    groupId
            |    isKeyShowMore
            |    keys {
            |      __typename
            |      keyDisplayName
            |      keyId
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Must equal the operation name in QUERY_DOCUMENT, android_getBrandSalePageTags.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "android_getBrandSalePageTags"
            }
        }
    }
}
