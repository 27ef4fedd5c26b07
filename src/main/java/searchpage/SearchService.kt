package searchpage

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import suggest.HotSuggestItem

/** The shop's search: its popular keywords, the keywords that complete a typed text, and the sale pages a keyword finds. */
interface SearchService {
    @GET("api/search/hot-keywords")
    fun getHotKeywords(@Query("shopId") shopId: Int): Observable<List<HotSuggestItem>>

    @GET("api/search/suggests")
    fun getKeywordSuggests(@Query("shopId") shopId: Int, @Query("keyword") keyword: String): Observable<List<String>>

    /**
     * One page ([startIndex], [count]) of the sale pages whose title holds [keyword], in the order
     * [orderBy] (a CategoryOrderBy name), within the category [categoryId] when one is given; with
     * the categories that hold any of the keyword's sale pages.
     */
    @GET("api/search/sale-pages")
    suspend fun searchSalePages(
        @Query("shopId") shopId: Int,
        @Query("keyword") keyword: String,
        @Query("shippingType") shippingType: String?,
        @Query("categoryId") categoryId: Int?,
        @Query("orderBy") orderBy: String,
        @Query("startIndex") startIndex: Int,
        @Query("count") count: Int,
    ): SearchSalePageResult
}
