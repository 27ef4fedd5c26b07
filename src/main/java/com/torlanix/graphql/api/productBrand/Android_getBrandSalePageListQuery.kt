/*
 * Describes one GraphQL query that fetches a page of sale pages for a shop category, with optional
 * filters, and turns the JSON reply into typed Kotlin objects through the Apollo runtime.
 * Constructor values feed the variables object, which offers them both as a plain map and through
 * a typed marshaller for the request body. On the reply path, parse hands the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper. That mapper walks Data, then
 * ShopCategory, then SalePageList, whose Fragments part delegates to the shared
 * SalePageListResponse fragment. Each nested type reads its fields by index from its own
 * RESPONSE_FIELDS array, so the array order and the read order must match.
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

import com.torlanix.graphql.api.fragment.SalePageListResponse
import com.torlanix.graphql.api.type.ItemTagFilter

import java.io.IOException

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Required arguments are plain Ints, and every optional one is an Apollo Input that defaults to
 * absent. Input.absent() leaves the variable out of the request entirely, while
 * Input.optional(null) sends an explicit null. Data is used as both the raw and the wrapped result
 * type, which is why wrapData can return its argument unchanged.
 */
data class Android_getBrandSalePageListQuery(
    val shopId:Int,
    val categoryId:Int,
    val salePageListOrderBy:Input<String> = Input.absent(),
    val salePageListIsCuratorable:Input<Boolean> = Input.absent(),
    val salePageListStartIndex:Int,
    val salePageListCount:Int,
    val locationId:Input<Int> = Input.absent(),
    val shippingType:Input<List<String>> = Input.absent(),
    val serviceType:Input<String> = Input.absent(),
    val tagFilters:Input<List<ItemTagFilter>> = Input.absent(),
    val tagShowMore:Input<Boolean> = Input.absent(),
    val maxPrice:Input<Double> = Input.absent(),
    val minPrice:Input<Double> = Input.absent(),
    val payType:Input<List<String>> = Input.absent(),
) : Query<Android_getBrandSalePageListQuery.Data, Android_getBrandSalePageListQuery.Data, Operation.Variables> {
  /**
   * Apollo uses this fixed hash to name the operation when it sends automatic persisted queries.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The flags turn off automatic persisted queries and include the full query document, so the
   * server gets the whole query text in each request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload lets the caller choose, for example, to send only the hash by passing
   * autoPersistQueries=true and withQueryDocument=false.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into an okio Buffer, which is a BufferedSource, so this path reuses the
   * stream-based parse above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    val buffer = Buffer()
    buffer.write(byteString)
    return parse(buffer, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser calls this mapper on the root reader, and it starts the Data → ShopCategory →
   * SalePageList read chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The four required values are always put in the map, and each optional one is added only when
    // defined. With just the required values set, the map has exactly four keys. Adding locationId
    // = Input.optional(null) gives five keys, with "locationId" mapped to null.
    override fun valueMap(): Map<String, Any?> {
      val map = mutableMapOf<String, Any?>()
      map["shopId"] = shopId
      map["categoryId"] = categoryId
      if (salePageListOrderBy.defined) {
        map["salePageListOrderBy"] = salePageListOrderBy.value
      }
      if (salePageListIsCuratorable.defined) {
        map["salePageListIsCuratorable"] = salePageListIsCuratorable.value
      }
      map["salePageListStartIndex"] = salePageListStartIndex
      map["salePageListCount"] = salePageListCount
      if (locationId.defined) {
        map["locationId"] = locationId.value
      }
      if (shippingType.defined) {
        map["shippingType"] = shippingType.value
      }
      if (serviceType.defined) {
        map["serviceType"] = serviceType.value
      }
      if (tagFilters.defined) {
        map["tagFilters"] = tagFilters.value
      }
      if (tagShowMore.defined) {
        map["tagShowMore"] = tagShowMore.value
      }
      if (maxPrice.defined) {
        map["maxPrice"] = maxPrice.value
      }
      if (minPrice.defined) {
        map["minPrice"] = minPrice.value
      }
      if (payType.defined) {
        map["payType"] = payType.value
      }
      return map
    }

    // This writes the same keys in the same order as valueMap, but through typed writer calls. The
    // GraphQL types must match the query document: Int, String, Boolean, Float (sent with
    // writeDouble) and String lists.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke {
    writer ->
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
        // A defined Input whose value is null writes a null list, which differs from leaving the
        // key out. A non-null list writes each element as a string, and the !! cannot fail because
        // the null case was checked just before it.
        writer.writeList("shippingType", if (shippingType.value != null) InputFieldWriter.ListWriter.invoke {
        listItemWriter ->
          shippingType.value!!.forEach {
          listItemWriter.writeString(it)
          }
        } else null)
      }
      if (serviceType.defined) {
        writer.writeString("serviceType", serviceType.value)
      }
      if (tagFilters.defined) {
        // Tag filters are written as a list of input objects rather than scalars.
        writer.writeList("tagFilters", if (tagFilters.value != null) InputFieldWriter.ListWriter.invoke {
        listItemWriter ->
          tagFilters.value!!.forEach {
          // Each ItemTagFilter serializes its own fields through its marshaller, nested inside
          // this list item.
          listItemWriter.writeObject(it.marshaller())
          }
        } else null)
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
        writer.writeList("payType", if (payType.value != null) InputFieldWriter.ListWriter.invoke {
        listItemWriter ->
          payType.value!!.forEach {
          listItemWriter.writeString(it)
          }
        } else null)
      }
    }
  }

  /**
   * Data is the root of the reply, and shopCategory is null when the server returns null for that
   * field.
   */
  data class Data(
    val shopCategory: ShopCategory?,
  ) : Operation.Data {
    /**
     * The marshaller writes the object back into response form, for example for a cache. It writes
     * null when shopCategory is null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    responseWriter ->
      responseWriter.writeObject(RESPONSE_FIELDS[0],
          shopCategory?.marshaller())
    }

    companion object {
      /**
       * The arguments point to the shopId and categoryId variables instead of holding literal
       * values. The true flag marks the field as optional, which matches the nullable property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("shopCategory",
          "shopCategory", mapOf<String, Any>(
          "shopId" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "shopId"), 
          "categoryId" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "categoryId")), true, emptyList()))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }

      /**
       * The reader hands a nested reader to the block, which builds the ShopCategory from it.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) {
      reader ->
        ShopCategory(reader)
      })
    }
  }

  /**
   * __typename defaults to "ShopCategory", but invoke always fills it from the reply.
   */
  data class ShopCategory(
    val __typename: String = "ShopCategory",
    val salePageList: SalePageList?,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      responseWriter.writeObject(RESPONSE_FIELDS[1],
          salePageList?.marshaller())
    }

    companion object {
      /**
       * Each salePageList argument is bound to a query variable, except origin, which is the fixed
       * literal "BrandPage" in both this table and the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", emptyMap(), false, emptyList()),
          ResponseField.forObject("salePageList", "salePageList", mapOf<String, Any>(
          "startIndex" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "salePageListStartIndex"), 
          "maxCount" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "salePageListCount"), 
          "orderBy" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "salePageListOrderBy"), 
          "isCuratorable" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "salePageListIsCuratorable"), 
          "locationId" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "locationId"), 
          "shippingType" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "shippingType"), 
          "serviceType" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "serviceType"), 
          "tagFilters" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "tagFilters"), 
          "tagShowMore" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "tagShowMore"), 
          "maxPrice" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "maxPrice"), 
          "minPrice" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "minPrice"), 
          "payType" to mapOf<String, Any>(
          "kind" to "Variable", 
          "variableName" to "payType"), 
          "origin" to "BrandPage"), true, emptyList()))

      fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper.invoke {
        ShopCategory(it)
      }

      /**
       * __typename is declared as a non-optional field, so a missing value makes the !! throw a
       * NullPointerException. salePageList may be null.
       */
      operator fun invoke(reader: ResponseReader): ShopCategory = ShopCategory(__typename = reader.readString(RESPONSE_FIELDS[0])!!,
          salePageList = reader.readObject<SalePageList>(RESPONSE_FIELDS[1]) {
      reader ->
        SalePageList(reader)
      })
    }
  }

  /**
   * SalePageList keeps only the typename, and all the list data sits inside the
   * SalePageListResponse fragment.
   */
  data class SalePageList(
    val __typename: String = "SalePageListResponse",
    val fragments: Fragments,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    responseWriter ->
      responseWriter.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same response object as __typename, not into a
      // nested child.
      fragments.marshaller().marshal(responseWriter)
    }

    data class Fragments(
      val salePageListResponse: SalePageListResponse,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      responseWriter ->
        responseWriter.writeFragment(salePageListResponse.marshaller())
      }

      companion object {
        /**
         * This fragment entry is keyed on __typename, and the reader checks it before it maps the
         * fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", emptyList()))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments(it)
        }

        /**
         * readFragment returns null when the fragment does not apply, and the !! then throws. A
         * SalePageList reply is therefore expected to always match SalePageListResponse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(salePageListResponse = reader.readFragment<SalePageListResponse>(RESPONSE_FIELDS[0]) {
        reader ->
          SalePageListResponse(reader)
        }!!)
      }
    }

    companion object {
      /**
       * invoke reads only index 0, and Fragments uses its own table.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", emptyMap(), false, emptyList()), ResponseField.forString("__typename",
          "__typename", emptyMap(), false, emptyList()))

      fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper.invoke {
        SalePageList(it)
      }

      /**
       * The typename and the fragment data are both read from the same reader, so the fragment
       * sees the same JSON object as this level.
       */
      operator fun invoke(reader: ResponseReader): SalePageList = SalePageList(reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments(reader))
    }
  }

  companion object {
    const val OPERATION_ID: String = "09dcd91250bcc84d9d40cd8a278b1c293b7b0d781cb817ed0d7cce6b11a575f2"

    /**
     * ${'$'} produces a literal dollar sign inside the Kotlin string template for each GraphQL
     * variable. The text includes every fragment that is referenced, directly or through another
     * fragment: SalePageListResponse, SalePage, DisplayTag and ProductTag. The document is
     * minified once, when the companion is first initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_getBrandSalePageList(${'$'}shopId: Int!, ${'$'}categoryId: Int!, ${'$'}salePageListOrderBy: String, ${'$'}salePageListIsCuratorable: Boolean, ${'$'}salePageListStartIndex: Int!, ${'$'}salePageListCount: Int!, ${'$'}locationId: Int, ${'$'}shippingType: [String!], ${'$'}serviceType: String, ${'$'}tagFilters: [ItemTagFilter], ${'$'}tagShowMore: Boolean, ${'$'}maxPrice: Float, ${'$'}minPrice: Float, ${'$'}payType: [String!]) {\n  shopCategory(shopId: ${'$'}shopId, categoryId: ${'$'}categoryId) {\n    __typename\n    salePageList(startIndex: ${'$'}salePageListStartIndex, maxCount: ${'$'}salePageListCount, orderBy: ${'$'}salePageListOrderBy, isCuratorable: ${'$'}salePageListIsCuratorable, locationId: ${'$'}locationId, shippingType: ${'$'}shippingType, serviceType: ${'$'}serviceType, tagFilters: ${'$'}tagFilters, tagShowMore: ${'$'}tagShowMore, maxPrice: ${'$'}maxPrice, minPrice: ${'$'}minPrice, payType: ${'$'}payType, origin: BrandPage) {\n      __typename\n      ... SalePageListResponse\n    }\n  }\n}\nfragment SalePageListResponse on SalePageListResponse {\n  __typename\n  dataSource\n  listModeDef\n  orderByDef\n  salePageList {\n    __typename\n    ... SalePage\n  }\n  shopCategoryId\n  shopCategoryName\n  statusDef\n  totalSize\n  priceRange {\n    __typename\n    max\n    min\n  }\n  tags {\n    __typename\n    ...ProductTag\n  }\n}\nfragment SalePage on SalePage {\n  __typename\n  salePageId\n  title\n  price\n  isDynamicPic\n  dynamicPicUrl\n  picList\n  picUrl\n  suggestPrice\n  sellingStartDateTime\n  isSoldOut\n  isComingSoon\n  soldOutActionType\n  sellingQty\n  priceDisplayType\n  pairsPrice\n  pairsPoints\n  displayTags {\n    __typename\n    ... DisplayTag\n  }\n  talmeRia {\n    __typename\n    groupTitle\n    groupIconStyle\n    groupItems {\n      __typename\n      salePageId\n      itemTitle\n      itemUrl\n    }\n  }\n}\nfragment DisplayTag on DisplayTagGroup {\n  __typename\n  group\n  keys {\n    __typename\n    id\n    startTime\n    endTime\n    picUrl {\n      __typename\n      ratioOneToOne\n    }\n  }\n}\nfragment ProductTag on ItemTag {\n  __typename\n  isGroupShowMore\n  groups {\n    __typename\n    groupDisplayName\n    groupId\n    isKeyShowMore\n    keys {\n      __typename\n      keyDisplayName\n      keyId\n    }\n  }\n}")

    /**
     * The name matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_getBrandSalePageList"
    }
  }
}
