package cmsmodel

import cmsdata.CmsModuleItem
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * One product card of a CMS product module (row type 13): the product (null for an empty grid
 * slot), its place in the module's grid and the module's spacing.
 */
data class CmsProductItem(
    val product: CmsProduct?,
    val row: Int,
    val column: Int,
    val spaceInfo: CmsSpaceInfo,
    val spacingSetting: SpacingSetting,
) : CmsModuleItem {
    override val type: Int get() = 13

    data class SpacingSetting(val isTurnOn: Boolean)
}
