/*
 * Converts a BFF sale page list response into display fields, each assigned once in init. The
 * list's sale page fragments become SalePage objects, while dataSource and shopCategoryId are kept
 * private.
 */
package app.salepage

import com.torlanix.graphql.api.fragment.SalePageListResponse

class SalePageListData(
    bffSalePageListResponse: SalePageListResponse
) {

    val listMode: String?
    val orderBy: String?
    val salePages: List<SalePage>
    val shopCategoryName: String?
    val status: String?
    val totalSize: Int

    private val dataSource = bffSalePageListResponse.dataSource
    private val shopCategoryId = bffSalePageListResponse.shopCategoryId

    init {
        val bffSalePageList = bffSalePageListResponse.salePageList

        listMode = bffSalePageListResponse.listModeDef
        orderBy = bffSalePageListResponse.orderByDef
        // A null list yields an empty list. Entries that are null or lack a sale page fragment are
        // skipped. totalSize is read from the response, not counted here.
        salePages = bffSalePageList?.mapNotNull { SalePage(it?.fragments?.salePage ?: return@mapNotNull null) } ?: listOf()
        shopCategoryName = bffSalePageListResponse.shopCategoryName
        status = bffSalePageListResponse.statusDef

        totalSize = bffSalePageListResponse.totalSize
    }

}
