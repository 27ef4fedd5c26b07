package com.torlanix.px.salepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.webapi.WebApiClient
import kotlinx.coroutines.launch

/** One tab of the PX sale-page list: the sale pages of one category, in the order the list was opened with. */
class PxSalePageListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed load leaves the page empty.
            val pages = runCatching {
                WebApiClient.webApiService.getCategorySalePages(
                    args.getInt(PxSalePageListMainFragment.CATEGORY_ID), AppConfig.shopId,
                    args.getString(PxSalePageListMainFragment.ORDER_BY)
                ).body()
            }.getOrNull().orEmpty()
            for (page in pages) {
                (view as LinearLayout).addView(TextView(view.context).apply { text = page.title })
            }
        }
    }
}
