/*
 * Picks one of two actions when it is built and runs it when run() is called. Each public
 * constructor stores a kind code together with a target of the matching type, and run() casts the
 * target back according to that code. Kind 0 works through the list fragment's view model, while
 * kind 1 works through the detail fragment's share helper and tracker.
 */
package fragment.listener

import callback.Callback
import com.torlanix.category.SalePageListFragment
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import infomodule.InfoModuleType
import kotlinx.coroutines.launch
import resources.R
import tracking.TrackingItem

/**
 * A callback ([Callback]) with two modes of operation:
 *
 *  1. target = SalePageListFragment
 *  Reset the fragment's list state and load its sale pages again.
 *
 *  2. target = InfoModuleDetailFragmentV2
 *  Track the share of the shown info module content, using the event that fits its type.
 */
class DeferredAction private constructor(
    val kind: Int,
    val target: Any
) : Callback {
    /**
     * Kind 0 is only ever paired with a SalePageListFragment target, and kind 1 with the detail
     * fragment below, so the casts in run() hold.
     */
    constructor(target: SalePageListFragment): this(0, target)
    constructor(target: InfoModuleDetailFragmentV2): this(1, target)
    override fun run() {
        when(kind) {
            // The list state is reset before the launch, so the reload runs against the cleared
            // state.
            0 -> (target as SalePageListFragment).viewModel.run {
                listState.reset()
                val listItem = TrackingItem.ItemList(listName, listId)
                // If scope is null, no load is launched, but the reset above has already taken
                // effect.
                scope?.launch {
                    loadSalePages(false, listItem)
                }
            }
            else -> (target as InfoModuleDetailFragmentV2).run {
                // If there is no share helper, or its content has no info, nothing is tracked.
                shareHelper?.let {
                    val method = infoModuleType
                    it.content.info?.let { item ->
                        val share = TrackingItem.InfoModule(item.title, item.contentType, item.contentId ?: 0)
                        // Each of the three known types chooses its own share category string, and
                        // any other type tracks nothing.
                        when(method) {
                            InfoModuleType.ARTICLE -> it.tracker?.trackShare(
                                R.string.ga_category_share_infomodule_article,
                                item.contentId,
                                share
                            )
                            InfoModuleType.ALBUM -> it.tracker?.trackShare(
                                R.string.ga_category_share_infomodule_album,
                                item.contentId,
                                share
                            )
                            InfoModuleType.VIDEO -> it.tracker?.trackShare(
                                R.string.ga_category_share_infomodule_video,
                                item.contentId,
                                share
                            )
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
