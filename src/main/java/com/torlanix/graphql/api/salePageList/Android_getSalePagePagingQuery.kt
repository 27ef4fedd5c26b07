/*
 * Describes one paged GraphQL query for a shop category's sale pages and maps its JSON response
 * onto nested Kotlin types. The query's variables are sent two ways that must agree: valueMap() as
 * a plain map, and marshaller() as typed writer calls. The compose overloads build the request
 * body, and the parse overloads all end in SimpleOperationResponseParser. Parsing starts at
 * responseFieldMapper() and runs down Data, ShopCategory, SalePageList and Fragments into the
 * SalePageListResponse fragment, each level reading its own RESPONSE_FIELDS by index. Each
 * marshaller() walks the same chain in reverse to write a parsed result back out.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.type.ItemTagFilter

import java.io.IOException

import okio.Buffer
import okio.ByteString

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.Transient

/**
 * Paged query for one shop category's sale page list. shopId, categoryId, salePageListStartIndex
 * and salePageListCount are always sent. Every other input defaults to Input.absent() and is
 * sent only when its defined flag is true.
 */
data class Android_getSalePagePagingQuery(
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
) : Query<Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Data, Operation.Variables> {

    /**
     * Holds the constants that every instance returns from operationId(), queryDocument() and
     * name(), so they are built once per class rather than once per query object.
     */
    companion object {
        /**
         * Fixed identifier returned by operationId(). It is a constant, so editing QUERY_DOCUMENT
         * does not change it; both must be updated together.
         */
        const val OPERATION_ID: String = "379fe24f59631cec2b0e609c589932d653effd429270343aa0530aa9228ea7b9"
        /**
         * Variable names here must match the keys written by valueMap() and marshaller() and the
         * variableName entries in RESPONSE_FIELDS. The Int! variables are the plain Int
         * constructor parameters, and the nullable ones are the Input parameters.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            query android_getSalePagePaging(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}salePageListOrderBy: String, ${'$'}salePageListIsCuratorable: Boolean, ${'$'}salePageListStartIndex: Int!, ${'$'}salePageListCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!]) {
              shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {
                __typename
                salePageList(startIndex: ${'$'}salePageListStartIndex, maxCount: ${'$'}salePageListCount, orderBy: ${'$'}salePageListOrderBy, isCuratorable: ${'$'}salePageListIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType) {
                  __typename
                  ... SalePageListResponse
                }
              }
            }
            fragment SalePageListResponse on SalePageListResponse {
              __typename
              dataSource
              listModeDef
              orderByDef
              salePageList {
                __typename
                ... SalePage
              }
              shopCategoryId
              shopCategoryName
              statusDef
              totalSize
              priceRange {
                __typename
                max
                min
              }
              tags {
                __typename
                ...ProductTag
              }
            }
            fragment SalePage on SalePage {
              __typename
              salePageId
              title
              price
              isDynamicPic
              dynamicPicUrl
              picList
              picUrl
              suggestPrice
              sellingStartDateTime
              isSoldOut
              isComingSoon
              soldOutActionType
              sellingQty
              priceDisplayType
              pairsPrice
              pairsPoints
              displayTags {
                __typename
                ... DisplayTag
              }
              talmeRia {
                __typename
                groupTitle
                groupIconStyle
                groupItems {
                  __typename
                  salePageId
                  itemTitle
                  itemUrl
                }
              }
            }
            fragment DisplayTag on DisplayTagGroup {
              __typename
              group
              keys {
                __typename
                id
                startTime
                endTime
                picUrl {
                  __typename
                  ratioOneToOne
                }
              }
            }
            fragment ProductTag on ItemTag {
              __typename
              isGroupShowMore
              groups {
                __typename
                groupDisplayName
                groupId
                isKeyShowMore
                keys {
                  __typename
                  keyDisplayName
                  keyId
                }
              }
            }
            """.trimIndent()
        )
        /**
         * The returned name matches the operation name written after the query keyword in
         * QUERY_DOCUMENT, which starts with a lowercase "a", unlike the class name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_getSalePagePaging"
        }
    }

    // Only inputs that were explicitly set are sent with the request.
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // When an input's defined flag is true, its value is put even if it is null. A set-but-null
        // input is sent as null, while an unset one is left out of the map entirely.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            // The four Int! variables are put unconditionally. Example: a query built with only
            // the required arguments plus a defined maxPrice of 500.0 yields a five-entry map:
            // shopId, categoryId, salePageListStartIndex, salePageListCount and maxPrice.
            put("shopId", shopId)
            put("categoryId", categoryId)
            if (salePageListOrderBy.defined) put("salePageListOrderBy", salePageListOrderBy.value)
            if (salePageListIsCuratorable.defined) put("salePageListIsCuratorable", salePageListIsCuratorable.value)
            // These two values feed the startIndex and maxCount arguments of salePageList, per the
            // argument map in ShopCategory's RESPONSE_FIELDS.
            put("salePageListStartIndex", salePageListStartIndex)
            put("salePageListCount", salePageListCount)
            if (locationId.defined) put("locationId", locationId.value)
            if (shippingType.defined) put("shippingType", shippingType.value)
            if (serviceType.defined) put("serviceType", serviceType.value)
            if (tagFilters.defined) put("tagFilters", tagFilters.value)
            if (tagShowMore.defined) put("tagShowMore", tagShowMore.value)
            if (maxPrice.defined) put("maxPrice", maxPrice.value)
            if (minPrice.defined) put("minPrice", minPrice.value)
            if (payType.defined) put("payType", payType.value)
        }

        // Writes the same keys under the same defined checks and in the same order as valueMap().
        // Adding or renaming a variable means changing both places, QUERY_DOCUMENT and
        // ShopCategory's argument map.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeInt("categoryId", categoryId)
            if (salePageListOrderBy.defined) writer.writeString("salePageListOrderBy", salePageListOrderBy.value)
            if (salePageListIsCuratorable.defined) writer.writeBoolean("salePageListIsCuratorable", salePageListIsCuratorable.value)
            writer.writeInt("salePageListStartIndex", salePageListStartIndex)
            writer.writeInt("salePageListCount", salePageListCount)
            if (locationId.defined) writer.writeInt("locationId", locationId.value)
            // If the list in value is null, let yields null, and writeList receives null rather than an empty
            // list. Each string element is written with writeString.
            if (shippingType.defined) writer.writeList("shippingType", shippingType.value?.let { applied ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    applied.forEach { value ->
                        listItemWriter.writeString(value)
                    }
                }
            })
            if (serviceType.defined) writer.writeString("serviceType", serviceType.value)
            // Unlike the string lists, each ItemTagFilter element is written as a nested object
            // through its own marshaller(), so its field layout is set by that type. A defined but
            // null list is still written as null.
            if (tagFilters.defined) writer.writeList("tagFilters", tagFilters.value?.let { applied ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    applied.forEach { value ->
                        listItemWriter.writeObject(value.marshaller())
                    }
                }
            })
            if (tagShowMore.defined) writer.writeBoolean("tagShowMore", tagShowMore.value)
            // The document declares maxPrice and minPrice as GraphQL Float, which writeDouble
            // carries as a Kotlin Double.
            if (maxPrice.defined) writer.writeDouble("maxPrice", maxPrice.value)
            if (minPrice.defined) writer.writeDouble("minPrice", minPrice.value)
            // Follows the same pattern as shippingType: a defined null list is written as null,
            // and otherwise each element is written as a string.
            if (payType.defined) writer.writeList("payType", payType.value?.let { applied ->
                InputFieldWriter.ListWriter { listItemWriter ->
                    applied.forEach { value ->
                        listItemWriter.writeString(value)
                    }
                }
            })
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Returns the parsed data unchanged, because the query's first two type parameters are both
     * Data.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Entry point of response mapping: the root reader goes to Data.invoke, which then descends
     * into ShopCategory, SalePageList and Fragments.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data.invoke(reader) }

    /**
     * Returns the same variables object on every call. The Transient annotation on its backing
     * field keeps it out of Java serialization of the query.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * Passes false and true for the two flags and ScalarTypeAdapters.DEFAULT as the adapters. The adapter-only
     * overload uses the same two flags.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Keeps the same two flags as the no-argument overload and swaps in only the caller's
     * adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Forwards all three arguments unchanged, so callers control both flags here.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Hands the stream and this operation to SimpleOperationResponseParser, which reads the
     * response body through responseFieldMapper().
     */
    @Throws(IOException::class)
    override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a Buffer and hands it to the source overload, so every parse path
     * ends in SimpleOperationResponseParser.parse.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * Overloads without an adapter argument fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: okio.BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Goes through the Buffer-copying overload above, with ScalarTypeAdapters.DEFAULT, before
     * reaching the stream parser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Root of the parsed result. Its only field is nullable, so a response without a shop category
     * still produces a Data with shopCategory set to null.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : Operation.Data {

        companion object {
            /**
             * Binds the shopCategory field's shopId and categoryId arguments to the query
             * variables of the same names. The true argument marks the field as optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("shopCategory", "shopCategory", mutableMapOf<String, Any>().apply {
                    put("shopId", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "shopId")
                    })
                    put("categoryId", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "categoryId")
                    })
                }, true, emptyList())
            )

            /**
             * Gives the same mapping as responseFieldMapper(), for callers that hold only the
             * type.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }

            operator fun invoke(reader: ResponseReader): Data {
                // The nested reader is passed to ShopCategory.invoke; when the reader yields no
                // object, shopCategory stays null.
                val shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) { categoryReader ->
                    ShopCategory.invoke(categoryReader)
                }
                return Data(shopCategory)
            }
        }

        // The safe call passes null to writeObject when shopCategory is null, mirroring the
        // nullable read.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
        }
    }

    /**
     * The default __typename applies only when the class is built directly. invoke always passes
     * the value read from the response.
     */
    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val salePageList: SalePageList?
    ) {

        companion object {
            /**
             * Lists the twelve salePageList arguments, each keyed by its schema argument name and
             * naming the query variable it takes. For example, maxCount is filled from
             * salePageListCount, and startIndex from salePageListStartIndex.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject("salePageList", "salePageList", mutableMapOf<String, Any>().apply {
                    put("startIndex", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "salePageListStartIndex")
                    })
                    put("maxCount", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "salePageListCount")
                    })
                    put("orderBy", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "salePageListOrderBy")
                    })
                    put("isCuratorable", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "salePageListIsCuratorable")
                    })
                    put("locationId", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "locationId")
                    })
                    put("shippingType", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "shippingType")
                    })
                    put("serviceType", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "serviceType")
                    })
                    put("tagFilters", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "tagFilters")
                    })
                    put("tagShowMore", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "tagShowMore")
                    })
                    put("maxPrice", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "maxPrice")
                    })
                    put("minPrice", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "minPrice")
                    })
                    put("payType", mutableMapOf<String, Any>().apply {
                        put("kind", "Variable")
                        put("variableName", "payType")
                    })
                }, true, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper { reader -> invoke(reader) }

            operator fun invoke(reader: ResponseReader): ShopCategory {
                // The __typename field is declared non-optional, so a missing or null value makes
                // the !! throw a NullPointerException instead of building a ShopCategory.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val salePageList = reader.readObject<SalePageList>(RESPONSE_FIELDS[1]) { listReader ->
                    SalePageList.invoke(listReader)
                }
                return ShopCategory(__typename, salePageList)
            }
        }

        /**
         * Writes fields in RESPONSE_FIELDS order, and writes null for salePageList when it was not
         * present.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], salePageList?.marshaller())
        }
    }

    /**
     * Wraps the list object whose body comes entirely from the SalePageListResponse fragment
     * spread. Fragments holds that fragment's parsed content.
     */
    data class SalePageList(
        val __typename: String = "SalePageListResponse",
        val fragments: Fragments
    ) {

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper { reader -> invoke(reader) }

            /**
             * Only RESPONSE_FIELDS[0] is read here; the fragment's own fields are read separately
             * through Fragments.
             */
            operator fun invoke(reader: ResponseReader): SalePageList {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments.invoke gets the same reader rather than a nested one, because the
                // spread fragment's fields sit on this same JSON object alongside __typename.
                val fragments = Fragments.invoke(reader)
                return SalePageList(__typename, fragments)
            }
        }

        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes into the same writer, so its fields land beside __typename
            // instead of under a nested key.
            fragments.marshaller().marshal(writer)
        }

        /**
         * Holds the parsed fragments for one SalePageList. SalePageListResponse is its only
         * fragment, and it is required.
         */
        data class Fragments(
            val salePageListResponse: SalePageListResponse
        ) {

            companion object {
                /**
                 * A single fragment entry keyed on __typename, with an empty list passed as the
                 * conditions argument.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }

                operator fun invoke(reader: ResponseReader): Fragments {
                    // If readFragment yields null, the !! throws a NullPointerException, so a
                    // SalePageList can never be built without the fragment.
                    val salePageListResponse = reader.readFragment<SalePageListResponse>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        SalePageListResponse.invoke(fragmentReader)
                    }!!
                    return Fragments(salePageListResponse)
                }
            }

            /**
             * Writing is delegated to the fragment's own marshaller, the mirror of the
             * readFragment call above.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(salePageListResponse.marshaller())
            }
        }
    }
}
