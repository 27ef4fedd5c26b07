package com.torlanix.staffboarddetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.numeric.ProductCardEntity
import app.webapi.WebApiClient
import kotlinx.coroutines.launch
import model.StaffBoardDetailInfo
import model.StaffBoardPageItem
import talrebex.CloseResult
import web.DomainConfig
import java.math.BigDecimal

/**
 * The staff board page's data: the board (talrebex.IxroRixObserver kind 0), the loading flag (kind 1)
 * and the link to share (kind 2); the scroll position says whether the video is scrolled out of view.
 */
class IxroRixDetailViewModel : ViewModel() {
    val board = MutableLiveData<CloseResult>()
    val loading = MutableLiveData<Boolean>()
    val shareLink = MutableLiveData<String?>()

    /** Set by talrebex.ScrollListener: the page is scrolled below the video. */
    val isScrolledPastVideo = MutableLiveData(false)

    /** The pager pauses its video while this holds true: while the video is scrolled out of view. */
    val videoPlaying: LiveData<Boolean> = isScrolledPastVideo

    var shareTitle: String = ""
        private set
    private var boardId = ""

    fun load(id: String) {
        boardId = id
        loading.value = true
        viewModelScope.launch {
            val detail = try {
                WebApiClient.webApiService.getStaffBoardDetail(AppConfig.getShopId(), id).body()?.Data
            } catch (e: Exception) {
                null
            }
            shareTitle = detail?.title.orEmpty()
            board.value = CloseResult(
                detail?.let { info(it) },
                detail?.relatedWorks.orEmpty(),
                detail?.products.orEmpty().map {
                    ProductCardEntity(
                        it.salePageId, it.title.orEmpty(), it.pictureList.orEmpty(), it.imgUrl,
                        it.price ?: BigDecimal.ZERO, it.suggestPrice ?: BigDecimal.ZERO,
                        isSoldOut = false, isComingSoon = false,
                        isFavButtonVisible = false, isShoppingCartButtonVisible = false,
                    )
                },
            )
            loading.value = false
        }
    }

    /** The board's page on the shop's web site, to share. */
    fun share() {
        shareLink.value = DomainConfig.getWebDomain() + "/StaffBoard/Detail/" + boardId
    }

    private fun info(detail: StaffBoardDetail) = StaffBoardDetailInfo(
        detail.staffName, detail.brandName, detail.staffHeight, detail.image,
        detail.name, detail.title, detail.description,
        detail.pages.map {
            if (it.type == "video") StaffBoardPageItem.VideoPageItem(it.url, it.thumbnailUrl)
            else StaffBoardPageItem.ImagePageItem(it.url)
        },
    )
}
