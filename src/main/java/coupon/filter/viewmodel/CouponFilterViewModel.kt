package coupon.filter.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.module.coupon.uiv2.filter.data.CouponFilterSubmitListener
import coupon.filter.model.CouponFilterGroup
import coupon.filter.model.CouponListQuery2
import coupon.filter.model.FilterDialogEvent

/** State of the coupon filter sheet: its option groups, the open event and where apply goes. */
class CouponFilterViewModel : ViewModel() {
    val groupsState: MutableState<List<CouponFilterGroup>> = mutableStateOf(emptyList())
    val groups: State<List<CouponFilterGroup>> = groupsState

    val eventState: MutableState<FilterDialogEvent> = mutableStateOf(FilterDialogEvent.DoNothing)
    val event: State<FilterDialogEvent> = eventState

    var filterCallback: CouponFilterSubmitListener? = null
    var filterSetting: CouponFilterSetting? = null

    /** The query the sheet was opened for; re-applying the setting selects its options again. */
    var settingSource: CouponListQuery2 = CouponListQuery2.DEFAULT

    /** Opens the sheet on [localQuery]'s choices among [filterSetting]'s options. */
    fun launchFilter(
        localQuery: CouponListQuery2,
        filterSetting: CouponFilterSetting,
        serverQuery: CouponListQuery2,
        callback: CouponFilterSubmitListener
    ) {
        this.filterSetting = filterSetting
        settingSource = serverQuery
        filterCallback = callback
        applySetting(filterSetting, localQuery)
        eventState.value = FilterDialogEvent.Launch
    }

    /** Shows [setting]'s groups with the options that [source] asks for selected. */
    fun applySetting(setting: CouponFilterSetting, source: CouponListQuery2) {
        groupsState.value = setting.groups.map { group ->
            group.copy(options = group.options.map { it.withSelected(it.matches(source)) })
        }
    }
}
