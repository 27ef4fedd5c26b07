/*
 * Fetches several shop-level sidebar fields in one query keyed by shopId and maps them into Data.
 * Coupon and e-coupon entries are read with the item classes of CouponListQuery and
 * ECouponListQuery. cmsSidebarInfo and the entries of shopCategoryListV2 and activityList are read
 * as the JSON custom type into GsonRawValue and are not broken into fields here, while
 * shopIntroduction is a plain string. Every field in RESPONSE_FIELDS carries the same shopId
 * argument map, and Data.Mapper wraps the companion invoke as the mapper the client calls.
 */
package com.torlanix.graphql.api.sidebar

import app.gson.GsonRawValue
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.AppQuery
import com.torlanix.graphql.api.CouponListQuery
import com.torlanix.graphql.api.ECouponListQuery
import com.torlanix.graphql.api.type.CustomType

/**
 * The sidebar's start-up data in one call: the shop's sidebar settings, its coupons and e-coupons,
 * categories, introduction and activities (app.startup.MultiResponseMapper.SIDEBAR maps it).
 */
data class Android_getSidebarQuery(
    val shopId: Int
) : AppQuery<Android_getSidebarQuery.Data>() {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data.Mapper() is a companion function named like a constructor; the mapper it returns passes
     * each reader to invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> = linkedMapOf("shopId" to shopId)

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    data class Data(
        val cmsSidebarInfo: GsonRawValue?,
        val couponList: List<CouponListQuery.CouponList?>?,
        val shopECouponList: List<ECouponListQuery.ShopECouponList?>?,
        val shopCategoryListV2: List<GsonRawValue?>?,
        val shopIntroduction: String?,
        val activityList: List<GsonRawValue?>?
    ) : Operation.Data {
        /**
         * Index 0 is cast to CustomTypeField, which works only while index 0 is built by
         * forCustomType. Entries of the lists at indexes 3 and 5 are written one by one as
         * CustomType.JSON values.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeCustom(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField, cmsSidebarInfo)
            writer.writeList(RESPONSE_FIELDS[1], couponList) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[2], shopECouponList) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
            writer.writeList(RESPONSE_FIELDS[3], shopCategoryListV2) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeCustom(CustomType.JSON, item) }
            }
            writer.writeString(RESPONSE_FIELDS[4], shopIntroduction)
            writer.writeList(RESPONSE_FIELDS[5], activityList) { value, listItemWriter ->
                value?.forEach { item -> listItemWriter.writeCustom(CustomType.JSON, item) }
            }
        }

        companion object {
            /**
             * One argument map shared by all six fields; shopId is a Variable reference resolved
             * from valueMap, not a literal.
             */
            private val SHOP_ID = mapOf<String, Any>("shopId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "shopId"))

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forCustomType("cmsSidebarInfo", "cmsSidebarInfo", SHOP_ID, true, CustomType.JSON, emptyList()),
                ResponseField.forList("couponList", "couponList", SHOP_ID, true, emptyList()),
                ResponseField.forList("shopECouponList", "shopECouponList", SHOP_ID, true, emptyList()),
                ResponseField.forList("shopCategoryListV2", "shopCategoryListV2", SHOP_ID, true, emptyList()),
                ResponseField.forString("shopIntroduction", "shopIntroduction", SHOP_ID, true, emptyList()),
                ResponseField.forList("activityList", "activityList", SHOP_ID, true, emptyList())
            )

            /**
             * Reads each field in constructor order. There is no !! here, so any absent field
             * becomes null instead of throwing. Coupon entries are built through the other
             * queries' item readers, so their shape follows those classes.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                reader.readCustomType<GsonRawValue>(RESPONSE_FIELDS[0] as ResponseField.CustomTypeField),
                reader.readList<CouponListQuery.CouponList>(RESPONSE_FIELDS[1]) { listItemReader ->
                    listItemReader.readObject<CouponListQuery.CouponList> { objectReader -> CouponListQuery.CouponList(objectReader) }
                },
                reader.readList<ECouponListQuery.ShopECouponList>(RESPONSE_FIELDS[2]) { listItemReader ->
                    listItemReader.readObject<ECouponListQuery.ShopECouponList> { objectReader -> ECouponListQuery.ShopECouponList(objectReader) }
                },
                reader.readList<GsonRawValue>(RESPONSE_FIELDS[3]) { listItemReader -> listItemReader.readCustomType<GsonRawValue>(CustomType.JSON) },
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readList<GsonRawValue>(RESPONSE_FIELDS[5]) { listItemReader -> listItemReader.readCustomType<GsonRawValue>(CustomType.JSON) }
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * operationId() returns this fixed string; it is not computed from QUERY_DOCUMENT here.
         */
        const val OPERATION_ID: String = "5b1e0c6f0e9a4a3c8f3b6d2e1a7c9f4b2d8e6a1c3f5b7d9e0a2c4e6f8b1d3a5c"

        /**
         * Uses the same ${'$'} escape to get a literal $ in the raw string. No fragment definition
         * is appended, because this text spreads no fragment.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query Android_getSidebar(${'$'}shopId: Int!) {
            |  cmsSidebarInfo(shopId: ${'$'}shopId)
            |  couponList(shopId: ${'$'}shopId) { __typename id title code startDateTime endDateTime }
            |  shopECouponList(shopId: ${'$'}shopId) { __typename id name discountPrice startDateTime endDateTime }
            |  shopCategoryListV2(shopId: ${'$'}shopId)
            |  shopIntroduction(shopId: ${'$'}shopId)
            |  activityList(shopId: ${'$'}shopId)
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name Android_getSidebar written in QUERY_DOCUMENT.
            override fun name(): String = "Android_getSidebar"
        }
    }
}
