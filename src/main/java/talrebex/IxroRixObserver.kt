/*
 * Applies LiveData emissions to an IxroRixDetailFragment's views. The type given at construction
 * decides how each value is cast, so each instance must observe a stream of the matching type, and
 * a mismatched value throws at the cast. Type 0 takes a CloseResult and builds the themed action
 * bar, the staff header, related works and product list. Type 1 takes a Boolean that toggles the
 * progress bar. Any other type takes a nullable share URL.
 */
package talrebex

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import app.config.CmsConfig
import app.startup.R.color as ColorRes
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2
import branding.BrandingHelper
import theme.CartManager
import theme.ThemeSettings
import com.google.android.exoplayer2.ExoPlayer
import com.torlanix.staffboarddetail.IxroRixDetailFragment
import share.ShareInfo
import app.tracking.SalePageCodeTracker

/**
 * Observes the staff board data (type 0), the loading state (type 1) and the share link (other types).
 */
class IxroRixObserver(
    private val fragment: IxroRixDetailFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> {
                // This cast throws if the value is null or not a CloseResult.
                val result = it as CloseResult
                val viewBinding = result.staff

                val service = BrandingHelper()
                val actionbar = service.createActionBarView(
                    fragment.requireContext(),
                    Layout2.actionbar_text_toggle,
                    IdRes2.actionbar_toggle_btn
                )

                service.setBackKeyType(0)

                val actionbarTitleTextView: TextView = actionbar.findViewById(IdRes2.actionbar_shop_text)

                val actionBarTitleTextColor =
                    CartManager.getInstance().getThemeColor(
                        ThemeSettings.getSubThemeColor(),
                        ColorRes.default_sub_theme_color
                    )
                actionbarTitleTextView.setTextColor(actionBarTitleTextColor)
                actionbarTitleTextView.text = fragment.context?.getString(
                    StringRes2.staff_board_detail_title
                )

                SalePageCodeTracker.track(actionbarTitleTextView)

                fragment.setActionBarCustomView(actionbar)

                // A null staff hides the header and shows the empty view, pinned to the top with a
                // margin of 70.
                if (viewBinding != null) {
                    fragment.staffHeaderView().visibility = View.VISIBLE

                    val compose = CmsConfig.getInstance().isIxroRixVideoEnable

                    // Both branches set staffInfoView visibility explicitly, so a later emission
                    // with the flag changed does not keep the previous state.
                    if (compose) {
                        fragment.staffInfoView().visibility = View.GONE

                        // The player is null when the fragment has no context, and
                        // IxroRixContent accepts that. A new player is built on each emission
                        // while the flag is on.
                        val exoplayer = fragment.context?.let {
                            ExoPlayer.Builder(it).build()
                        }

                        fragment.videoComposeView.value.setContent {
                            IxroRixContent(fragment, viewBinding, exoplayer)
                        }
                    } else {
                        fragment.staffInfoView().visibility = View.VISIBLE

                        fragment.staffInfoView()
                            .setTextGroupPadding(16f, 16f, 0f, 16f)
                        fragment.staffInfoView()
                            .setTextSizes(20f, 16f, 16f)
                        fragment.staffInfoView().setImage(viewBinding.image)
                        fragment.staffInfoView().setBrandName(viewBinding.brandName)
                        fragment.staffInfoView().setStaffHeight(viewBinding.staffHeight)
                        fragment.staffInfoView().setStaffName(viewBinding.staffName)
                    }
                } else {
                    // The empty view is positioned before it is made visible.
                    fragment.emptyView().setMarginTopWithGravityTop(70)
                    fragment.emptyView().visibility = View.VISIBLE
                    fragment.staffHeaderView().visibility = View.GONE
                }

                // An empty related-works list hides the whole group. Otherwise the works are bound
                // with the fragment's selection listener.
                if (result.relatedWorks.isEmpty()) {
                    fragment.relatedWorksGroup.value.visibility = View.GONE
                } else {
                    fragment.relatedWorksView.value.setWorks(
                        result.relatedWorks,
                        fragment.workSelectListener,
                        false
                    )
                }

                // With no products, emptyItemText is shown instead of binding an empty list.
                if (result.products.isEmpty()) {
                    fragment.emptyItemText.value.visibility = View.VISIBLE
                } else {
                    fragment.singleItemList.value.setItems(
                        result.products,
                        fragment.itemSelectListener
                    )
                }

                // The options menu is requested only here, after a staff board result has arrived,
                // not on loading or share emissions.
                fragment.setHasOptionsMenu(true)
            }
            1 -> {
                // The value must be a non-null Boolean, because this cast throws otherwise.
                if (it as Boolean) {
                    fragment.progressBar.value.visibility = View.VISIBLE
                } else {
                    fragment.progressBar.value.visibility = View.GONE
                }
            }
            else -> {
                (it as String?)?.let { afterSaleUrl: String ->
                    val arg = ShareInfo.Builder()
                    // Sharing runs only for a non-null URL, combining the fragment's share title
                    // with that URL and sharing through the fragment's activity.
                    arg.title = fragment.shareable.getShareTitle()
                    arg.url = afterSaleUrl
                    arg.build().share(fragment.activity)
                }
            }
        }
    }
}
