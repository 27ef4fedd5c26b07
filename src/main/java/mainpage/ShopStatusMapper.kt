package mainpage

import com.apollographql.apollo.api.Response
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import io.reactivex.functions.Function

/** The shop's app status; missing data at any level reports the shop as disabled. */
object ShopStatusMapper : Function<Response<AppEnableStatusQuery.Data>, ShopStatus> {
    override fun apply(response: Response<AppEnableStatusQuery.Data>): ShopStatus = ShopStatus().apply {
        IsEnable = response.data?.appState?.appEnableStatus?.isEnable ?: false
    }
}
