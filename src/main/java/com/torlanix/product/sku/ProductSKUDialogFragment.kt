package com.torlanix.product.sku

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.observers.ObservableValue
import app.startup.R
import app.startup.SkuDialogListener
import app.webapi.WebApiClient
import cartmode.AddToCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.ApiResponseHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import skudata.SKUProperty

/**
 * The SKU dialog of a sale page: the member picks one of the page's SKUs and its quantity
 * ([QtyLayout], at most the SKU's stock), and they go into the cart. The cart's answer goes to the
 * [SkuDialogListener]; a successful add also runs the action listener.
 */
class ProductSKUDialogFragment : DialogFragment() {
    private var salePage: SalePageWrapper? = null
    private var brireDex: SalePageBrireDex? = null
    private var mode: AddToCartMode? = null
    private var skuDialogListener: SkuDialogListener? = null
    private var onActionListener: (() -> Unit)? = null
    private var selected = -1
    private val qty = ObservableValue(1)
    private val maxQty = ObservableValue(1)
    private val chosenSku = MutableLiveData<SKUProperty?>()

    fun setSkuDialogListener(listener: SkuDialogListener) {
        skuDialogListener = listener
    }

    fun setOnActionListener(listener: () -> Unit) {
        onActionListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val page = salePage
        // The sale page is held in memory only: a dialog re-created after the process died has none and closes.
        if (page == null) {
            showsDialog = false
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val skus = page.skuPropertySetList
        val names = skus.map {
            val name = it.PropertyNameSet ?: it.SaleProductSKUId.toString()
            if (it.SellingQty == 0) getString(R.string.product_page_option_sold_out, name) else name
        }.toTypedArray()
        val qtyLayout = QtyLayout(requireContext()).also { it.bind(this, maxQty, qty, chosenSku) }
        fun choose(which: Int) {
            selected = which
            val sku = skus[which]
            maxQty.value = sku.SellingQty ?: Int.MAX_VALUE
            chosenSku.value = SKUProperty(sku.SaleProductSKUId, sku.PropertyNameSet.orEmpty(), sku.Price ?: page.price, sku.SuggestPrice ?: page.price,
                sku.SellingQty ?: 0, sku.OnceQty ?: 0, sku.StockQty ?: 0, sku.IsShow ?: true)
            if (sku.SellingQty == 0) showSoldOut()
        }
        // A page of one SKU has it chosen; otherwise none is until the member picks one (the quantity stays locked).
        if (selected < 0 && skus.size == 1) selected = 0
        if (selected >= 0) choose(selected)
        return AlertDialog.Builder(requireContext())
            .setTitle(page.title)
            .setSingleChoiceItems(names, selected) { _, which -> choose(which) }
            .setView(qtyLayout)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create().apply {
                // OK adds and closes only with an option in stock chosen; otherwise the dialog stays and says why.
                setOnShowListener {
                    getButton(Dialog.BUTTON_POSITIVE).setOnClickListener {
                        when {
                            selected < 0 -> qtyLayout.showChooseCorrectPropToast()
                            skus[selected].SellingQty == 0 -> showSoldOut()
                            else -> addToCart(page, skus[selected].SaleProductSKUId, qty.value).also { dismiss() }
                        }
                    }
                }
            }
    }

    private fun showSoldOut() = Toast.makeText(requireContext().applicationContext, R.string.product_page_sold_out, Toast.LENGTH_SHORT).show()

    private fun addToCart(page: SalePageWrapper, skuId: Int, pieces: Int) {
        val listener = skuDialogListener
        val action = onActionListener
        // The add outlives the dialog, which closes as the button is pressed.
        requireActivity().lifecycleScope.launch {
            val result = try {
                ApiResponseHelper.unwrap(WebApiClient.webApiService.addToCart(AppConfig.getShopId(), page.salePageId, skuId, pieces))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ReturnCode("API9999", e.message)
            }
            listener?.onCartResult(result)
            if (result.ReturnCode == "API0001") action?.invoke()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            salePage: SalePageWrapper,
            brireDex: SalePageBrireDex?,
            mode: AddToCartMode,
            extras: Bundle?,
        ): ProductSKUDialogFragment = ProductSKUDialogFragment().also {
            it.salePage = salePage
            it.brireDex = brireDex
            it.mode = mode
            it.arguments = extras
        }
    }
}
