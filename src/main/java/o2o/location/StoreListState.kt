package o2o.location

import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.o2oshop.newlocation.LocationListType

/** One answer of the store list: its stores (null while loading or after a failure) and which list they are. */
internal data class StoreListState(
    val isShowNoNeedToRefresh: Boolean,
    val isHasNextPage: Boolean,
    val isLoading: Boolean,
    val storeList: List<LocationListDataList>?,
    val type: LocationListType?
)
