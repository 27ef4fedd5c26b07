/*
 * Builds the android_smartTagData GraphQL operation and turns its JSON answer into nested Kotlin
 * data classes. The five constructor values become request variables through the variables object,
 * whose valueMap and marshaller must use the same names as the $-variables in QUERY_DOCUMENT. For
 * a response, responseFieldMapper passes the reader to Data, which reads smartTag and shopCategory
 * and then descends through SmartTag, Page, Tag, ProductInfo, Product, ShopCategory and
 * ProductCardAttribute. Each type reads its fields from its own FIELDS array, and each marshaller
 * walks the same array to write the object back out. A field added to the query therefore needs a
 * FIELDS entry, a constructor parameter, a read and a write.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.fragment.SalePage
import com.torlanix.graphql.api.type.PriceDisplayTypeEnum

/**
 * One page of the shop's products that carry the given smart tags (tag keys), in the given sort
 * order, with the tags themselves and the shop's product-card settings.
 */
data class Android_smartTagDataQuery(
    val shopId: Int,
    val tags: List<String>,
    val sort: String,
    val startIndex: Int,
    val count: Int
) : AppQuery<Android_smartTagDataQuery.Data>() {
    /**
     * Returns the companion constant. Here it is the operation's own name, where the sibling
     * queries use long hex strings.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the text built once in the companion, which already has the DisplayTag fragment
     * appended.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the one variables object this instance holds, so repeated calls give the same
     * object.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data(reader) takes a single argument, so it resolves to the companion's operator invoke
     * rather than the two-parameter constructor. Each response is read into a new Data.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Insertion-ordered map from variable name to value. With shopId 7, tags ["new","sale"],
        // sort "price", startIndex 0 and count 20, it holds exactly those five pairs in that
        // order. The Variable references in Data.FIELDS are resolved against these names.
        override fun valueMap(): Map<String, Any?> = linkedMapOf(
            "shopId" to shopId, "tags" to tags, "sort" to sort, "startIndex" to startIndex, "count" to count
        )

        // Writes the same five values into the request's variables. The names must match the
        // $-names in QUERY_DOCUMENT, because every variable declared there is non-null and must be
        // set.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
            // Each tag is written as one string item, in list order. An empty list still writes an
            // empty array, which the [String!]! declaration accepts.
            writer.writeList("tags", InputFieldWriter.ListWriter { items -> tags.forEach { items.writeString(it) } })
            writer.writeString("sort", sort)
            writer.writeInt("startIndex", startIndex)
            writer.writeInt("count", count)
        }
    }

    /**
     * Root of the response. Both fields are nullable, so if smartTag or shopCategory is absent,
     * this reads as null instead of failing the whole read.
     */
    data class Data(val smartTag: SmartTag?, val shopCategory: ShopCategory?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(FIELDS[0], smartTag?.marshaller())
            writer.writeObject(FIELDS[1], shopCategory?.marshaller())
        }

        companion object {
            /**
             * Index 0 is smartTag and index 1 is shopCategory. invoke and marshaller both address
             * the fields by these positions, so reordering the array means updating both. The
             * argument maps record which request variables each field was called with.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("smartTag", "smartTag", mapOf<String, Any>(
                    "shopId" to variable("shopId"), "tags" to variable("tags"), "sort" to variable("sort"),
                    "startIndex" to variable("startIndex"), "count" to variable("count")
                ), true, emptyList()),
                ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any>("shopId" to variable("shopId")), true, emptyList())
            )

            /**
             * Builds the argument reference for one request variable. For example,
             * variable("count") gives {kind=Variable, variableName=count}, which is looked up in
             * valueMap (giving 20 in the example above) when the field's arguments are resolved.
             */
            private fun variable(name: String) = mapOf<String, Any>("kind" to "Variable", "variableName" to name)

            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readObject<SmartTag>(FIELDS[0]) { SmartTag(it) },
                reader.readObject<ShopCategory>(FIELDS[1]) { ShopCategory(it) }
            )
        }
    }

    /**
     * The __typename default applies only when the class is built by hand, because invoke always
     * passes the value it read.
     */
    data class SmartTag(val __typename: String = "SmartTag", val page: Page?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], page?.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forObject("page", "page", null, true, emptyList())
            )

            /**
             * The !! throws NullPointerException if __typename comes back null, even though the
             * document requests it at every level.
             */
            operator fun invoke(reader: ResponseReader): SmartTag =
                SmartTag(reader.readString(FIELDS[0])!!, reader.readObject<Page>(FIELDS[1]) { Page(it) })
        }
    }

    /**
     * Both tags and productInfo may be null, and so may each item in tags.
     */
    data class Page(val __typename: String = "SmartTagPage", val tags: List<Tag?>?, val productInfo: ProductInfo?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            // value?.forEach skips the loop when the list is null. A null tag is passed to
            // writeObject as null.
            writer.writeList(FIELDS[1], tags) { value, items -> value?.forEach { items.writeObject(it?.marshaller()) } }
            writer.writeObject(FIELDS[2], productInfo?.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forList("tags", "tags", null, true, emptyList()),
                ResponseField.forObject("productInfo", "productInfo", null, true, emptyList())
            )

            /**
             * readList calls the lambda once per array element, and each element is read as an
             * object into a Tag. A null page field leaves tags and productInfo null.
             */
            operator fun invoke(reader: ResponseReader): Page = Page(
                reader.readString(FIELDS[0])!!,
                reader.readList<Tag>(FIELDS[1]) { item -> item.readObject<Tag> { Tag(it) } },
                reader.readObject<ProductInfo>(FIELDS[2]) { ProductInfo(it) }
            )
        }
    }

    /** One smart tag of the page: its key and the name shown for it. */
    data class Tag(val __typename: String = "SmartTagItem", val key: String?, val name: String?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeString(FIELDS[1], key)
            writer.writeString(FIELDS[2], name)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("key", "key", null, true, emptyList()),
                ResponseField.forString("name", "name", null, true, emptyList())
            )

            /**
             * Only __typename is forced with !!. A missing key or name stays null.
             */
            operator fun invoke(reader: ResponseReader): Tag =
                Tag(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1]), reader.readString(FIELDS[2]))
        }
    }

    /**
     * totalCount is read as its own nullable Int, and nothing here checks it against the size of
     * productList.
     */
    data class ProductInfo(val __typename: String = "SmartTagProductInfo", val totalCount: Int?, val productList: List<Product?>?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeInt(FIELDS[1], totalCount)
            // Writes each product through its own marshaller. A null list writes no items.
            writer.writeList(FIELDS[2], productList) { value, items -> value?.forEach { items.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("totalCount", "totalCount", null, true, emptyList()),
                ResponseField.forList("productList", "productList", null, true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): ProductInfo = ProductInfo(
                reader.readString(FIELDS[0])!!,
                reader.readInt(FIELDS[1]),
                reader.readList<Product>(FIELDS[2]) { item -> item.readObject<Product> { Product(it) } }
            )
        }
    }

    /**
     * Every field except __typename is nullable. displayTags and talmeRia reuse nested types from
     * the SalePage fragment, so this query and that fragment share their parsing.
     */
    data class Product(
        val __typename: String = "SmartTagProduct",
        val id: Int?,
        val title: String?,
        val imageUrl: String?,
        val salePrice: Double?,
        val suggestPrice: Double?,
        val isSoldOut: Boolean?,
        val soldOutActionType: String?,
        val priceDisplayType: PriceDisplayTypeEnum?,
        val pairsPrice: Double?,
        val pairsPoints: Int?,
        val displayTags: List<SalePage.DisplayTag1?>?,
        val talmeRia: SalePage.TalmeRia?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeInt(FIELDS[1], id)
            writer.writeString(FIELDS[2], title)
            writer.writeString(FIELDS[3], imageUrl)
            writer.writeDouble(FIELDS[4], salePrice)
            writer.writeDouble(FIELDS[5], suggestPrice)
            writer.writeBoolean(FIELDS[6], isSoldOut)
            writer.writeString(FIELDS[7], soldOutActionType)
            // The enum is written as its rawValue string, the same form invoke reads back.
            writer.writeString(FIELDS[8], priceDisplayType?.rawValue)
            writer.writeDouble(FIELDS[9], pairsPrice)
            writer.writeInt(FIELDS[10], pairsPoints)
            writer.writeList(FIELDS[11], displayTags) { value, items -> value?.forEach { items.writeObject(it?.marshaller()) } }
            writer.writeObject(FIELDS[12], talmeRia?.marshaller())
        }

        companion object {
            /**
             * Thirteen entries, indexed 0 through 12, in the same order as the constructor
             * parameters, invoke and marshaller. priceDisplayType is declared with forEnum but
             * read as a string.
             */
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("id", "id", null, true, emptyList()),
                ResponseField.forString("title", "title", null, true, emptyList()),
                ResponseField.forString("imageUrl", "imageUrl", null, true, emptyList()),
                ResponseField.forDouble("salePrice", "salePrice", null, true, emptyList()),
                ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, emptyList()),
                ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, emptyList()),
                ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, emptyList()),
                ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, emptyList()),
                ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, emptyList()),
                ResponseField.forInt("pairsPoints", "pairsPoints", null, true, emptyList()),
                ResponseField.forList("displayTags", "displayTags", null, true, emptyList()),
                ResponseField.forObject("talmeRia", "talmeRia", null, true, emptyList())
            )

            /**
             * Reads each field by index into the matching constructor slot. priceDisplayType stays
             * null when the response has none; otherwise the string goes through
             * PriceDisplayTypeEnum.safeValueOf.
             */
            operator fun invoke(reader: ResponseReader): Product = Product(
                reader.readString(FIELDS[0])!!,
                reader.readInt(FIELDS[1]),
                reader.readString(FIELDS[2]),
                reader.readString(FIELDS[3]),
                reader.readDouble(FIELDS[4]),
                reader.readDouble(FIELDS[5]),
                reader.readBoolean(FIELDS[6]),
                reader.readString(FIELDS[7]),
                reader.readString(FIELDS[8])?.let { PriceDisplayTypeEnum.safeValueOf(it) },
                reader.readDouble(FIELDS[9]),
                reader.readInt(FIELDS[10]),
                reader.readList<SalePage.DisplayTag1>(FIELDS[11]) { item -> item.readObject<SalePage.DisplayTag1> { SalePage.DisplayTag1(it) } },
                reader.readObject<SalePage.TalmeRia>(FIELDS[12]) { SalePage.TalmeRia(it) }
            )
        }
    }

    /**
     * Shop-level settings fetched in the same request. Their only argument is shopId.
     */
    data class ShopCategory(val __typename: String = "ShopCategory", val productCardAttribute: ProductCardAttribute?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeObject(FIELDS[1], productCardAttribute?.marshaller())
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true, emptyList())
            )

            operator fun invoke(reader: ResponseReader): ShopCategory = ShopCategory(
                reader.readString(FIELDS[0])!!,
                reader.readObject<ProductCardAttribute>(FIELDS[1]) { ProductCardAttribute(it) }
            )
        }
    }

    /** The shop's product-card settings: favourite and cart buttons, image ratio (such as "1:1"). */
    data class ProductCardAttribute(
        val __typename: String = "ProductCardAttribute",
        val isFavButtonVisible: Boolean?,
        val isShoppingCartButtonVisible: Boolean?,
        val imgRatio: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(FIELDS[0], __typename)
            writer.writeBoolean(FIELDS[1], isFavButtonVisible)
            writer.writeBoolean(FIELDS[2], isShoppingCartButtonVisible)
            writer.writeString(FIELDS[3], imgRatio)
        }

        companion object {
            private val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, true, emptyList()),
                ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, true, emptyList()),
                ResponseField.forString("imgRatio", "imgRatio", null, true, emptyList())
            )

            /**
             * The two booleans stay null when absent rather than turning into false, so any
             * default is left to the caller.
             */
            operator fun invoke(reader: ResponseReader): ProductCardAttribute = ProductCardAttribute(
                reader.readString(FIELDS[0])!!,
                reader.readBoolean(FIELDS[1]),
                reader.readBoolean(FIELDS[2]),
                reader.readString(FIELDS[3])
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "android_smartTagData"

        /**
         * Built once when the companion loads. The query spreads ...DisplayTag inside displayTags,
         * so the fragment definition is appended after a newline to make the document complete,
         * and the whole text is then minified.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_smartTagData(${'$'}shopId: Int!, ${'$'}tags: [String!]!, ${'$'}sort: String!, ${'$'}startIndex: Int!, ${'$'}count: Int!) {
            |  smartTag(shopId: ${'$'}shopId, tags: ${'$'}tags, sort: ${'$'}sort, startIndex: ${'$'}startIndex, count: ${'$'}count) {
            |    __typename
            |    page {
            |      __typename
            |      tags { __typename key name }
            |      productInfo {
            |        __typename
            |        totalCount
            |        productList {
            |          __typename id title imageUrl salePrice suggestPrice isSoldOut soldOutActionType
            |          priceDisplayType pairsPrice pairsPoints
            |          displayTags { __typename ...DisplayTag }
            |          talmeRia { __typename groupTitle groupIconStyle groupItems { __typename salePageId itemTitle itemUrl } }
            |        }
            |      }
            |    }
            |  }
            |  shopCategory(shopId: ${'$'}shopId) {
            |    __typename
            |    productCardAttribute { __typename isFavButtonVisible isShoppingCartButtonVisible imgRatio }
            |  }
            |}
            """.trimMargin() + "\n" + com.torlanix.graphql.api.fragment.DisplayTag.FRAGMENT_DEFINITION
        )

        /**
         * Returns the same operation name that QUERY_DOCUMENT declares after the query keyword.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_smartTagData"
        }
    }
}
