/*
 * Fetches stamp-point campaign info for a zone.
 */
package app.brivanor

import app.config.CmsConfig
import app.webapi.StampPointInfoCoroutine
import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/**
 * 集點活動資訊flow
 */
class StampPointDataFlow(val zoneId: Int) : BaseDataFlow<StampPointInfo> {

    override val flow: Flow<StampPointInfo>
        get() = flow {
            // When the feature is off, this emits an empty `StampPointInfo` instead of calling the
            // network, so downstream still receives one value.
            if (!CmsConfig.getInstance().isPoyaPayBuyEnable) {
                emit(StampPointInfo())
                return@flow
            }

            // The request runs on the IO dispatcher, and its result is emitted back in the
            // collector's context.
            emit(withContext(Dispatchers.IO) {
                StampPointInfoCoroutine(zoneId)()
            })
        }
}
