package mainpage

import app.startup.MultiResponseMapper
import com.apollographql.apollo.api.Response
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import io.reactivex.functions.Function

/** The shop's app status, as MultiResponseMapper.SHOP_STATUS maps it (missing data reports the shop as disabled). */
object ShopStatusMapper : Function<Response<AppEnableStatusQuery.Data>, ShopStatus> {
    override fun apply(response: Response<AppEnableStatusQuery.Data>): ShopStatus = MultiResponseMapper.SHOP_STATUS.apply(response) as ShopStatus
}
