package app.webapi

import app.config.AppConfig
import e0.a
import y.l_2
import y.n_2

/**
 * The persisted-query flag is read on every call, so changing it switches clients for later calls.
 */
public suspend fun query(query: n_2<out l_2.a_2, Any, out l_2.b>) =
        if (AppConfig.isGraphQLServerPersistedQuery2()) {
            SlideBannerView.bffPersistedQueryClient.b(query).a().E()
        } else {
            SlideBannerView.bffClient.b(query).a().E()
        }
