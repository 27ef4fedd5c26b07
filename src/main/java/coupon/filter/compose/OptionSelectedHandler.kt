/*
 * Makes the clicked option the only selected one within its group and writes the rebuilt group
 * list back to groupsState. Groups the option does not belong to are kept as they are.
 */
package coupon.filter.compose

import coupon.filter.model.CouponFilterGroup
import coupon.filter.model.CouponFilterOption
import coupon.filter.viewmodel.CouponFilterViewModel

internal class OptionSelectedHandler(
    private val viewModel: CouponFilterViewModel,
) : (CouponFilterOption) -> Unit {

    override fun invoke(option: CouponFilterOption) {
        viewModel.groupsState
            .value = viewModel.groups.value.map { group ->
            if (option.belongsTo(group)) {
                CouponFilterGroup(
                    name = group.name,
                    options = group.options.map { o ->
                        when {
                            // Every other option in the group is set to unselected, so a group
                            // holds at most the one match as selected.
                            option.isSameAs(o) -> o.withSelected(true)
                            else -> o.withSelected(false)
                        }
                    },
                )
            } else group
        }
    }
}
