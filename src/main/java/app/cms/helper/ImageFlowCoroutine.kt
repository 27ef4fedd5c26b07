/*
 * Builds a single-value flow that normalizes the member card's background image URL and emits the
 * downloaded Bitmap, or null on failure. The download runs on the IO dispatcher, so the collecting
 * context is not blocked.
 */
package app.cms.helper

import android.graphics.Bitmap
import app.poller.KindNormalizer
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class ImageFlowCoroutine(private val card_param: CmsMemberCard, private val owner: MemberCardModuleDataUpdater){
    fun imageFlow(): Flow<Bitmap?> {
        return flow {
            val url = KindNormalizer.normalize(card_param.bgImageUrl)
            emit(
                withContext(Dispatchers.IO) {
                    ImageDownloadCoroutine(url).download()
                }
            )
        }
    }
}
