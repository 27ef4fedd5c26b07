package com.torlanix.px.salepagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.observer.SingleLiveEvent
import com.torlanix.category.CategoryOrderBy
import pxcategory.PxCategory

/** State of the PX sale-page list: the category tabs, the selected tab's sub-categories, loading and errors. */
class PxSalePageListMainViewModel : ViewModel() {
    val categoryList = MutableLiveData<List<PxCategory>>()
    val subCategories = MutableLiveData<List<PxCategory>>(emptyList())
    val loadingEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<String>()
    var orderBy: CategoryOrderBy? = null

    /** How the sale pages are laid out: one per row or in a grid. */
    enum class ViewMode { Linear, Grid }

    private val viewModeData = MutableLiveData(ViewMode.Grid)

    fun viewMode(): MutableLiveData<ViewMode> = viewModeData

    /** Reports a switch of the layout; [label] names the mode switched to. */
    fun trackSwitchMode(label: String) {
        analytics.Analytics.getInstance().sendEvent(null, label, null)
    }
}
