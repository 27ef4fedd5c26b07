/*
 * Sidebar section that shows frequently used items from a view model and handles clicks on them.
 * Construction obtains the view model from the hosting context and starts a data fetch. onCreate,
 * called with a lifecycle owner, then subscribes a ChangeDispatcher to the item list. Clicks come
 * through the static onSidebarItemClick, which navigates through a lazily created SlideBannerView
 * with the stored wallet callback and then logs analytics for bar icon items.
 */
package com.torlanix.sidebar.newsidebar

import analytics.Analytics
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import app.customui.CustomUIDataSource
import app.customui.CustomUIUseCase
import customui.SlideBannerView
import app.customui.ViewModelFactory
import kotlinx.coroutines.launch
import app.observers.ChangeDispatcher
import resources.R.string as StringRes2
import sidebar.SidebarViewModel as FrequentlyUsedViewModel
import wallet.PageTypeCallback

class FrequentlyUsedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LifecycleLinearLayout(context, attrs) {

    /**
     * The SlideBannerView is created on first access, which in this class is the first call to
     * onSidebarItemClick.
     */
    @JvmField
    val navControllerLazy = lazy { SlideBannerView(context) }
    private val navController: SlideBannerView
        get() = navControllerLazy.value

    @JvmField
    var wallItemClickListener: PageTypeCallback? = null

    fun setOnWalletItemClick(listener: PageTypeCallback?) {
        wallItemClickListener = listener
    }

    /**
     * The context must be a ViewModelStoreOwner, or construction fails with ClassCastException.
     * The model is scoped to that owner, so views sharing the owner get the same instance, and the
     * factory is used only when none exists yet.
     */
    val viewModel: FrequentlyUsedViewModel = run {
        val storeOwner = context as? ViewModelStoreOwner ?: throw ClassCastException(
            "${FrequentlyUsedView::class.java.name}: view context type is not ViewModelStoreOwner"
        )
        val cartController = CustomUIDataSource(context)
        val errorMessage = CustomUIUseCase(cartController)
        val factory = ViewModelFactory(errorMessage)

        ViewModelProvider(storeOwner, factory).get(FrequentlyUsedViewModel::class.java)
    }

    init {
        viewModel.run {
            // This runs on every construction, so each new view triggers a fetch even when the
            // shared model already holds data.
            viewModelScope.launch { fetchData(true) }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Observation is bound to the owner's lifecycle, so updates stop reaching this view once
        // the owner is destroyed.
        viewModel.frequentlyUsedItems.observe(
            owner,
            ChangeDispatcher(this)
        )
    }

    companion object {
        @JvmStatic
        fun onSidebarItemClick(
            self: FrequentlyUsedView,
            item: CustomUISectionWrapper,
            @Suppress("UNUSED_PARAMETER") view: View?
        ) {
            // 1. do action first
            // 2. then do analytic
            self.navController.run {
                val action = item.sectionBaseInfo.action
                val actionMeta = item.sectionBaseInfo.actionMeta
                navigate(
                    action,
                    actionMeta?.url,
                    self.wallItemClickListener
                )
            }

            // Navigation has already run for every item; analytics are sent only for bar icon
            // items.
            if(item is CustomUIBarIconData) {
                self.navController.run {
                    // The title is the action's name when getActionName returns one, otherwise the
                    // custom name text. Both can be null, in which case null is sent as the title.
                    val analyticsTitle =
                        getActionName(item.action)
                            ?: item.customName?.text

                    Analytics.getInstance().trackClick(
                        self.context.getString(StringRes2.fa_side_bar_item),
                        null,
                        analyticsTitle,
                        self.context.getString(StringRes2.fa_sidebar),
                         null,
                        item.actionMeta?.url,
                    )

                    Analytics.getInstance().logGaEvent(
                        self.context.getString(StringRes2.ga_sidebar_category),
                        analyticsTitle
                    )
                }
            }
        }
    }
}
