/*
 * Drives CouponFilterViewModel through the Compose handlers. launchFilter opens the sheet with the
 * current query selected, and OptionSelectedHandler picks one option per group. ApplyFilterHandler
 * passes the built CouponListQuery2 to the launch callback, and ReapplyFilterSettingAction
 * restores the choices of the list's query. The second test calls SortCouponUseCase.selectOption
 * directly to show that tapping an amount chip toggles the amount in the query.
 */
package coupon.filter.compose

import app.coupon.usecase.SortCouponUseCase
import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.filter.model.CouponFilterGroup
import coupon.filter.model.CouponFilterOption.AmountOption
import coupon.filter.model.CouponFilterOption.ChannelOption
import coupon.filter.model.CouponFilterOption.SortOption
import coupon.filter.model.CouponFilterOption.TypeOption
import coupon.filter.model.CouponListQuery2
import coupon.filter.model.FilterDialogEvent
import coupon.filter.viewmodel.CouponFilterViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CouponFilterTest {
    /**
     * Each option carries the query value it stands for. The ECOUPON type option also carries an
     * amount of 100, which reaches the applied query.
     */
    private val setting = CouponFilterSetting(
        listOf(
            CouponFilterGroup(
                "類型",
                listOf(TypeOption("全部", CouponType.All), TypeOption("滿100折", CouponType.ECOUPON, 100L), TypeOption("免運", CouponType.SHIPPING))
            ),
            CouponFilterGroup("通路", listOf(ChannelOption("全部", CouponChannel.All), ChannelOption("門市", CouponChannel.Offline))),
            CouponFilterGroup(
                "排序",
                listOf(SortOption("即將到期", CouponSort.UsingCloseToFar), SortOption("最晚到期", CouponSort.UsingFarToClose))
            ),
        )
    )

    @Test
    fun choosingOptionsAndApplyingBuildsTheQuery() {
        val viewModel = CouponFilterViewModel()
        var applied: CouponListQuery2? = null
        // The callback stores whatever query the sheet applies, so the test can compare it
        // afterwards.
        viewModel.launchFilter(CouponListQuery2.DEFAULT, setting, CouponListQuery2.DEFAULT) { applied = it }
        assertEquals(FilterDialogEvent.Launch, viewModel.event.value)
        // the query the sheet opens on is shown selected
        assertEquals(listOf("全部", "全部", "即將到期"), viewModel.groups.value.map { g -> g.options.single { it.isSelected }.name })

        // The handler wraps the view model and is invoked like a function with the option that was
        // tapped.
        val select = OptionSelectedHandler(viewModel)
        select(TypeOption("滿100折", CouponType.ECOUPON, 100L))
        select(ChannelOption("門市", CouponChannel.Offline))
        select(SortOption("最晚到期", CouponSort.UsingFarToClose))
        // one choice per group
        assertEquals(listOf("滿100折", "門市", "最晚到期"), viewModel.groups.value.map { g -> g.options.single { it.isSelected }.name })

        // The applied query combines the type and the amount from the type option with the chosen
        // channel and sort, and it reaches the callback unchanged.
        ApplyFilterHandler(viewModel)()
        assertEquals(
            CouponListQuery2(type = CouponType.ECOUPON, amount = 100L, channel = CouponChannel.Offline, sort = CouponSort.UsingFarToClose),
            applied
        )

        // re-applying the setting brings back the choices of the list's query
        ReapplyFilterSettingAction(viewModel)()
        // The choices just applied are discarded, and the selection returns to DEFAULT, the query
        // the sheet was launched with.
        assertEquals(listOf("全部", "全部", "即將到期"), viewModel.groups.value.map { g -> g.options.single { it.isSelected }.name })
    }

    @Test
    fun tappingAnAmountChipSetsTheAmountAndTappingItAgainClearsIt() {
        val chip = AmountOption("滿100", 100L)
        // selectOption takes the options, the current query, and the tapped option, and returns
        // both the new options and the new query.
        val chosen = SortCouponUseCase().selectOption(listOf(chip), CouponListQuery2.DEFAULT, chip)
        // the amount is asked for, the shop stays the default one
        assertEquals(CouponListQuery2.DEFAULT.copy(amount = 100L), chosen.query)
        assertEquals(listOf(true), chosen.options.map { it.isSelected })
        // Feeding the chosen state back with the same chip clears the amount, which returns the
        // query to DEFAULT.
        assertEquals(CouponListQuery2.DEFAULT, SortCouponUseCase().selectOption(chosen.options, chosen.query, chip).query)
    }
}
