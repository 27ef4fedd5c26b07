/*
 * Reapplies the view model's saved filter setting together with its setting source, and does
 * nothing when no setting is stored.
 */
package coupon.filter.compose

import coupon.filter.viewmodel.CouponFilterViewModel

internal class ReapplyFilterSettingAction(
    private val viewModel: CouponFilterViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.filterSetting?.let {
            viewModel.applySetting(it, viewModel.settingSource)
        }
    }
}
