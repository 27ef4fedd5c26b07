/*
 * Fills the catering reservation placeholder with one reservation from the repository, keeping the
 * placeholder's extra and config.
 */
package app.cms

import app.cms.module.ModuleResponse as ModuleItem
import com.torlanix.cms.CmsRepo as CmsRepoV2
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * Injects CateringReservation data into the `CateringReservation` module placeholder.
 */
class CateringReservationModuleReplacer(private val repo: CmsRepoV2) : ItemResolver {
    override suspend fun resolveItem(item: ModuleItem<*, *>): ModuleItem<*, *> {
        // The result is non-null, so the placeholder is always replaced unless this fetch throws.
        val cateringReservation: CateringReservation = repo.fetchCateringReservation()
        return ModuleItem(
            CmsModuleEnum.CateringReservation,
            item.extra,
            item.config,
            cateringReservation
        )
    }
}
