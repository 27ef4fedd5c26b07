/*
 * Shows a brand's sale page in Compose, with brand arguments read from the intent extras through
 * LazyArgs and IntentExtrasProvider. Two view models are built by factories that share one
 * MapEntityStore, which onCreate labels and gives a DefaultAddToCartMode before either model is
 * first created. onCreate draws edge to edge, composes the brand page with a bottom navigation
 * bar, overlay and loading layers, then starts the data load and observes its result. onResume
 * refetches prices each time.
 */
package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import navargs.LazyArgs
import app.brand.LoadingOverlay
import app.brand.ProductBrandViewModel
import app.brand.ProductBrandViewModelFactory
import app.category.ui.ProductBrandPageView
import cartmode.DefaultAddToCartMode
import app.databinding.BrandCategoryListActivityBinding
import app.layout.ContentLayoutParamsProvider
import app.observers.ChangeDispatcher
import app.overlay.OverlayHost
import app.startup.R
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.category.CategoryOrderBy as TagOrderProvider
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.wallet.WalletLauncherActivityStore
import mainpage.WalletNavigation as BottomNavigationWallet
import productcard.viewmodel.ProductCardViewModel
import productcard.viewmodel.ProductCardViewModelFactory
import uistate.MapEntityStore

class BrandSalePageListActivity : NyBaseDrawerActivity(), ContentLayoutParamsProvider {

    /**
     * One instance, returned by every getContentLayoutParams call.
     */
    private val matchParentLayoutParams: FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

    /**
     * Extras are read on first access, and IntentExtrasProvider throws if the intent or its extras
     * are null.
     */
    private val brandSalePageArgLazy = LazyArgs(
        BrandSalePageArg::class,
        IntentExtrasProvider(this)
    )
    private val brandSalePageArg: BrandSalePageArg get() = brandSalePageArgLazy.value
    /**
     * The same store instance goes to both factories below, so both view models see the label and
     * adapter set in onCreate.
     */
    private val toolbarHelper = MapEntityStore()
    /**
     * The factory runs only when the view model is first created; a tag-order value that is not a
     * TagOrderProvider becomes a null tagOrderProvider through the as? cast.
     */
    private val categoryViewModelLazy = viewModels<ProductBrandViewModel> {
        ProductBrandViewModelFactory(
            brandId = brandSalePageArg.brandId,
            tagOrderProvider = TagOrderProvider.from(brandSalePageArg.tagOrder) as? TagOrderProvider,
            brandName = brandSalePageArg.brandName,
            toolbarHelper = toolbarHelper
        )
    }
    /**
     * Created on the first onResume, through refetchPrice.
     */
    private val priceViewModelLazy = viewModels<ProductCardViewModel> {
        ProductCardViewModelFactory(
            this,
            toolbarHelper
        )
    }
    val categoryViewModel get() = categoryViewModelLazy.value
    private val walletLauncherStore = WalletLauncherActivityStore(this)
    /**
     * The bottom bar (its wallet tab opens the wallet) is built once, on the first AndroidView factory call, and reused afterwards.
     */
    private val walletStoreLazy = lazy { NyBottomNavigationView(this).apply { setOnWalletPageClickListener(BottomNavigationWallet.ClickListener(walletLauncherStore.wallet)) } }


    override fun getContentLayoutParams(): FrameLayout.LayoutParams {
        return matchParentLayoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.run { hide() }
        val binding = BrandCategoryListActivityBinding.inflate(LayoutInflater.from(this))

        // A transparent status bar plus setDecorFitsSystemWindows(false) lets content draw behind
        // the system bars.
        window.statusBarColor = resources.getColor(R.color.transparent, resources.newTheme())
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The top inset is left at 0, so the page runs under the status bar while side and bottom
        // insets are padded.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply the insets paddings to the view.
            view.setPadding(insets.left, 0, insets.right, insets.bottom)

            // Return CONSUMED if you don't want the window insets to keep being
            // passed down to descendant views.
            WindowInsetsCompat.CONSUMED
        }

        // Done before setContent and initData, so the store is set when the view model factories
        // read it.
        toolbarHelper.label = getString(R.string.fa_brand_sale_page)
        toolbarHelper.setAdapter(DefaultAddToCartMode())

        binding.composeContainer.setContent {
            Box {
                // The callbacks select a category, share the brand, and dismiss the overlay by
                // clearing overlayState.
                ProductBrandPageView(
                    brandSalePageArg.brandId.toString(),
                    categoryViewModel,
                    { categoryViewModel.selectCategory() },
                    { categoryViewModel.shareBrand() },
                    { categoryViewModel.overlayState.value = null },
                )

                // The factory always returns the one cached NyBottomNavigationView, pinned to the
                // bottom of the Box over the page.
                AndroidView(
                    factory = { walletStoreLazy.value },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter),
                )
            }

            // Emitted after the Box, so these layers draw on top of the page.
            OverlayHost(categoryViewModel.overlayState)
            LoadingOverlay(categoryViewModel.loadingState)
        }
        setContentView(binding.root)

        // Runs after setContentView; the result is then observed with a ChangeDispatcher around
        // this activity.
        categoryViewModelLazy.value.initData()
        categoryViewModel.result.observe(this, ChangeDispatcher(this))
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first.
        priceViewModelLazy.value.refetchPrice()
    }


}
