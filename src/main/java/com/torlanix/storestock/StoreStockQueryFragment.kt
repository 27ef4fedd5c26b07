/*
 * Hosts a Compose page: StoreStockQueryView shows the product, its option chips and the district
 * filters from the view model, and a modal bottom sheet lists cities or areas. A filter click
 * records which list to show in viewModel.sheet and opens the sheet; picking an entry updates the
 * view model and hides the sheet. The query button reads the chosen option, city and area back
 * from the view model. It then routes to the result page, or shows a toast when an option or city
 * is missing.
 */
package com.torlanix.storestock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.navigation.routes.ContentFragmentHolderRoute
import app.navigation.routes.ContentRedirectInfoLambda
import app.navigation.routes.StoreStockQueryFragmentRoute
import app.navigation.routes.StoreStockQueryResultFragmentRoute
import app.routes.RouteFactory
import app.startup.R.id as IdRes2
import app.startup.R.string as StringRes2
import app.storestock.InterceptorRegistry
import app.storestock.StoreDistrictItemGroup
import app.storestock.StoreStockQueryView
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import router.navigator.FragmentNavigator
import kotlinx.coroutines.launch

/**
 * The store-stock query page (route StoreStockQueryFragmentRoute, from the product page's store
 * stock row): the sale page's options as chips, the city and area selectors (their lists in a
 * bottom sheet) and the query button, which opens the result for the chosen option and district.
 */
class StoreStockQueryFragment : Fragment() {
    val viewModel: StoreStockQueryViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { QueryPage() } }

    /**
     * Loading only when there is no saved state keeps a rotated page from fetching again, since
     * the view model outlives the view. The localized option title and overseas name are passed in
     * because the view model has no Context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.setTitle(StringRes2.store_stock_title)
        if (savedInstanceState == null) {
            viewModel.load(StoreStockQueryFragmentArg.fromBundle(requireArguments()).salePageId,
                getString(StringRes2.store_stock_option_title), getString(StringRes2.store_stock_overseas))
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun QueryPage() {
        // Starts hidden and opens straight to full height, with no half-expanded stop.
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        // show and hide are suspending animations, so they run in this composition-bound scope.
        val scope = rememberCoroutineScope()
        Box(Modifier.fillMaxSize()) {
            StoreStockQueryView(
                title = viewModel.title,
                imageUrl = viewModel.imageUrl,
                showSkuOptions = true,
                productSkuOptionGroups = viewModel.skuOptionGroups,
                storeDistrictInfo = viewModel.storeDistrictInfo,
                selectSku = { viewModel.selectSku(it, getString(StringRes2.store_stock_option_title)) },
                clickStoreDistrictFilter = {
                    viewModel.sheet.value = it
                    scope.launch { sheetState.show() }
                },
                queryStoreStockResult = ::query,
            )
            // Content is drawn only while sheet holds a list type. selectDistrict clears that
            // value, so after a pick the content goes away as the sheet hides, while a plain
            // dismiss only hides it.
            InterceptorRegistry.BottomSheetView(sheetState) {
                viewModel.sheet.value?.let { type ->
                    StoreDistrictItemGroup(viewModel.storeDistrictInfo.value, type, { districtType, district ->
                        viewModel.selectDistrict(districtType, district)
                        scope.launch { sheetState.hide() }
                    }) { scope.launch { sheetState.hide() } }
                }
            }
        }
    }

    /** Opens the stores' stock of the chosen option in the chosen city or area, on top of this page. */
    fun query() {
        // Toast.show returns Unit, so when the view model returns null, the elvis both shows the
        // message and leaves query.
        val (skuId, cityId, areaId) = viewModel.query()
            ?: return Toast.makeText(requireContext(), StringRes2.store_stock_choose_first, Toast.LENGTH_SHORT).show()
        // The result fragment is placed in content_frame with transition mode AddStack, and its
        // arguments are built from the destructured triple.
        RouteFactory.createFragmentRoute(StoreStockQueryResultFragmentRoute.getKey(), IdRes2.content_frame) {
            it.putExtras(StoreStockQueryResultFragmentArg(skuId, cityId, areaId).toBundle())
            it.fragment { transitionMode = FragmentNavigator.TransitionMode.AddStack }
        }.navigate(requireActivity(), null)
    }

    companion object {
        /** Opens the query page for the sale page [salePageId] in the routed-page host (ContentFragmentHolderActivity). */
        fun open(context: Context, salePageId: Int) {
            // The bundle carries the sale page argument and, under FRAGMENT_KEY, this page's route
            // key. It is then wrapped as the redirect info for the content holder route.
            val page = StoreStockQueryFragmentArg(salePageId).toBundle()
            page.putString(ContentFragmentHolderActivity.FRAGMENT_KEY, StoreStockQueryFragmentRoute.getKey())
            NyRouter.build(ContentFragmentHolderRoute.key).withInfo(ContentRedirectInfoLambda(ContentRedirectActivityArgs(page))).navigate(context)
        }
    }
}
