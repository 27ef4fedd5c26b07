package searchpage

import app.config.AppConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import suggest.HotSuggestItem

/** The search page's keywords from the shop, delivered on the main thread. */
class SearchSuggestRepository {
    /** The shop's popular keywords. */
    fun fetchSuggests(): Observable<List<HotSuggestItem>> = service.getHotKeywords(AppConfig.getShopId()).onMain()

    /** The keywords that complete [keyword] as typed so far. */
    fun fetchKeywordSuggests(keyword: String): Observable<List<String>> =
        service.getKeywordSuggests(AppConfig.getShopId(), keyword).onMain()

    private fun <T : Any> Observable<T>.onMain() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    companion object {
        /** Set with the app's other services (NetworkSetup) before the first call. */
        lateinit var service: SearchService
    }
}
