package com.torlanix.graphql.api.salePageList

import a0.f_2
import a0.h_2
import a0.k_2
import a0.u_2

import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.type.ItemTagFilter

import java.io.IOException

import mr.c_2
import mr.g_2

import y.i_2
import y.l_2
import y.m_2
import y.n_2
import y.o_2
import y.p_2
import y.r_2

import kotlin.jvm.Transient

/**
 * Paged query for one shop category's sale page list. shopId, categoryId, salePageListStartIndex
 * and salePageListCount are always sent. Every other input defaults to i_2(null, false) and is
 * sent only when its b flag is true.
 */
data class Android_getSalePagePagingQuery(
    val shopId: Int,
    val categoryId: Int,
    val salePageListOrderBy: i_2<String> = i_2(null, false),
    val salePageListIsCuratorable: i_2<Boolean> = i_2(null, false),
    val salePageListStartIndex: Int,
    val salePageListCount: Int,
    val locationId: i_2<Int> = i_2(null, false),
    val shippingType: i_2<List<String>> = i_2(null, false),
    val serviceType: i_2<String> = i_2(null, false),
    val tagFilters: i_2<List<ItemTagFilter>> = i_2(null, false),
    val tagShowMore: i_2<Boolean> = i_2(null, false),
    val maxPrice: i_2<Double> = i_2(null, false),
    val minPrice: i_2<Double> = i_2(null, false),
    val payType: i_2<List<String>> = i_2(null, false)
) : n_2<Android_getSalePagePagingQuery.Data, Android_getSalePagePagingQuery.Data, l_2.b> {

    companion object {
        const val OPERATION_ID: String = "379fe24f59631cec2b0e609c589932d653effd429270343aa0530aa9228ea7b9"
        /**
         * Variable names here must match the keys written by valueMap() and marshaller() and the
         * variableName entries in RESPONSE_FIELDS. The Int! variables are the plain Int
         * constructor parameters, and the nullable ones are the i_2 parameters.
         */
        val QUERY_DOCUMENT: String = k_2.a(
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
        val OPERATION_NAME: m_2 = object : m_2 {
            override fun name(): String = "android_getSalePagePaging"
        }
    }

    // Only inputs that were explicitly set are sent with the request.
    @Transient
    private val variables: l_2.b = object : l_2.b() {
        // When an input's b flag is true, its a value is put even if it is null. A set-but-null
        // input is sent as null, while an unset one is left out of the map entirely.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("categoryId", categoryId)
            if (salePageListOrderBy.b) put("salePageListOrderBy", salePageListOrderBy.a)
            if (salePageListIsCuratorable.b) put("salePageListIsCuratorable", salePageListIsCuratorable.a)
            put("salePageListStartIndex", salePageListStartIndex)
            put("salePageListCount", salePageListCount)
            if (locationId.b) put("locationId", locationId.a)
            if (shippingType.b) put("shippingType", shippingType.a)
            if (serviceType.b) put("serviceType", serviceType.a)
            if (tagFilters.b) put("tagFilters", tagFilters.a)
            if (tagShowMore.b) put("tagShowMore", tagShowMore.a)
            if (maxPrice.b) put("maxPrice", maxPrice.a)
            if (minPrice.b) put("minPrice", minPrice.a)
            if (payType.b) put("payType", payType.a)
        }

        // Writes the same fields under the same conditions as valueMap(), so any input added or
        // renamed has to change in both places.
        override fun marshaller(): f_2 = f_2 { writer ->
            writer.d("shopId", shopId)
            writer.d("categoryId", categoryId)
            if (salePageListOrderBy.b) writer.writeString("salePageListOrderBy", salePageListOrderBy.a)
            if (salePageListIsCuratorable.b) writer.c("salePageListIsCuratorable", salePageListIsCuratorable.a)
            writer.d("salePageListStartIndex", salePageListStartIndex)
            writer.d("salePageListCount", salePageListCount)
            if (locationId.b) writer.d("locationId", locationId.a)
            // If the list in a is null, let yields null, and f receives null rather than an empty
            // list. Each string element is written with b.
            if (shippingType.b) writer.f("shippingType", shippingType.a?.let { applied ->
                a0.g_2.b { listItemWriter ->
                    applied.forEach { value ->
                        listItemWriter.b(value)
                    }
                }
            })
            if (serviceType.b) writer.writeString("serviceType", serviceType.a)
            // Each ItemTagFilter element is written through its own marshaller(), not as a plain
            // value.
            if (tagFilters.b) writer.f("tagFilters", tagFilters.a?.let { applied ->
                a0.g_2.b { listItemWriter ->
                    applied.forEach { value ->
                        listItemWriter.a(value.marshaller())
                    }
                }
            })
            if (tagShowMore.b) writer.c("tagShowMore", tagShowMore.a)
            if (maxPrice.b) writer.b("maxPrice", maxPrice.a)
            if (minPrice.b) writer.b("minPrice", minPrice.a)
            if (payType.b) writer.f("payType", payType.a?.let { applied ->
                a0.g_2.b { listItemWriter ->
                    applied.forEach { value ->
                        listItemWriter.b(value)
                    }
                }
            })
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): m_2 = OPERATION_NAME

    /**
     * Both response type parameters are Data, so the parsed data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): a0.m_2<Data> = a0.m_2 { reader -> Data.invoke(reader) }

    override fun variables(): l_2.b = variables

    /**
     * Passes false and true for the two flags and r_2.c_4 as the adapters. The adapter-only
     * overload uses the same two flags.
     */
    override fun composeRequestBody(): g_2 = h_2.a(this, false, true, r_2.c_4)

    override fun composeRequestBody(scalarTypeAdapters: r_2): g_2 = h_2.a(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: r_2): g_2 = h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: mr.f_2, scalarTypeAdapters: r_2): o_2<Data> = u_2.b(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a c_2 buffer and hands it to the source overload, so every parse path
     * ends in u_2.b.
     */
    @Throws(IOException::class)
    override fun parse(byteString: g_2, scalarTypeAdapters: r_2): o_2<Data> {
        val buffer = c_2()
        buffer.M(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * Overloads without an adapter argument fall back to r_2.c_4.
     */
    @Throws(IOException::class)
    override fun parse(source: mr.f_2): o_2<Data> = parse(source, r_2.c_4)

    @Throws(IOException::class)
    override fun parse(byteString: g_2): o_2<Data> = parse(byteString, r_2.c_4)

    /**
     * shopCategory is nullable. A null value is read as null and written back as a null object.
     */
    data class Data(
        val shopCategory: ShopCategory?
    ) : l_2.a_2 {

        companion object {
            /**
             * The shopCategory arguments refer to the shopId and categoryId variables by name, not
             * by value.
             */
            private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
                p_2(p_2.d_2.OBJECT, "shopCategory", "shopCategory", mutableMapOf<String, Any>().apply {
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

            fun Mapper(): a0.m_2<Data> = a0.m_2 { reader -> invoke(reader) }

            operator fun invoke(reader: a0.p_2): Data {
                // The lambda is applied to the nested object reader, so ShopCategory reads its own
                // fields.
                val shopCategory = reader.d<ShopCategory>(RESPONSE_FIELDS[0]) { categoryReader ->
                    ShopCategory.invoke(categoryReader)
                }
                return Data(shopCategory)
            }
        }

        override fun marshaller(): a0.n_2 = a0.n_2 { writer ->
            writer.g(RESPONSE_FIELDS[0], shopCategory?.marshaller())
        }
    }

    data class ShopCategory(
        val __typename: String = "ShopCategory",
        val salePageList: SalePageList?
    ) {

        companion object {
            private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
                p_2(p_2.d_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                p_2(p_2.d_2.OBJECT, "salePageList", "salePageList", mutableMapOf<String, Any>().apply {
                    // The argument names differ from the variable names. For example, startIndex
                    // binds salePageListStartIndex and maxCount binds salePageListCount, as in the
                    // query text.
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

            fun Mapper(): a0.m_2<ShopCategory> = a0.m_2 { reader -> invoke(reader) }

            operator fun invoke(reader: a0.p_2): ShopCategory {
                // A missing __typename throws a NullPointerException here. The default
                // "ShopCategory" applies only when the constructor is called without it.
                val __typename = reader.h(RESPONSE_FIELDS[0])!!
                val salePageList = reader.d<SalePageList>(RESPONSE_FIELDS[1]) { listReader ->
                    SalePageList.invoke(listReader)
                }
                return ShopCategory(__typename, salePageList)
            }
        }

        fun marshaller(): a0.n_2 = a0.n_2 { writer ->
            writer.b(RESPONSE_FIELDS[0], __typename)
            writer.g(RESPONSE_FIELDS[1], salePageList?.marshaller())
        }
    }

    data class SalePageList(
        val __typename: String = "SalePageListResponse",
        val fragments: Fragments
    ) {

        companion object {
            private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
                p_2(p_2.d_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                p_2(p_2.d_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList())
            )

            fun Mapper(): a0.m_2<SalePageList> = a0.m_2 { reader -> invoke(reader) }

            /**
             * Reads __typename and the fragment from the same reader, so the fragment fields sit
             * at the same level as __typename, not in a nested object.
             */
            operator fun invoke(reader: a0.p_2): SalePageList {
                val __typename = reader.h(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return SalePageList(__typename, fragments)
            }
        }

        fun marshaller(): a0.n_2 = a0.n_2 { writer ->
            writer.b(RESPONSE_FIELDS[0], __typename)
            // The fragment's fields are written into this same writer, matching how invoke reads
            // them.
            fragments.marshaller().marshal(writer)
        }

        /**
         * Holds the SalePageListResponse fragment spread from the query document. It is required,
         * so parsing fails if it is absent.
         */
        data class Fragments(
            val salePageListResponse: SalePageListResponse
        ) {

            companion object {
                private val RESPONSE_FIELDS: Array<p_2> = arrayOf(
                    p_2(p_2.d_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

                fun Mapper(): a0.m_2<Fragments> = a0.m_2 { reader -> invoke(reader) }

                operator fun invoke(reader: a0.p_2): Fragments {
                    // A null fragment result throws a NullPointerException instead of producing a
                    // Fragments with no response.
                    val salePageListResponse = reader.c<SalePageListResponse>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        SalePageListResponse.invoke(fragmentReader)
                    }!!
                    return Fragments(salePageListResponse)
                }
            }

            fun marshaller(): a0.n_2 = a0.n_2 { writer ->
                writer.a(salePageListResponse.marshaller())
            }
        }
    }
}
