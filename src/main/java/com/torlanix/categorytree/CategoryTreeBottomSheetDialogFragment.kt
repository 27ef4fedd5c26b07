/*
 * Builds a scrolling column of text rows. The title row goes in at once. A coroutine then loads
 * the shop's sidebar settings and adds one row per category, with each category's children after
 * it and indented by depth. A tap on a row calls the listener set beforehand and dismisses the
 * sheet.
 */
package com.torlanix.categorytree

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.config.AppConfig
import app.webapi.WebApiClient
import categoryfilter.SearchFilterCategoryItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.retrofit.extractBody
import kotlinx.coroutines.launch
import multilayer.SidebarCategory

/**
 * The shop's category tree (its sidebar categories), the category of "key.category.tree.selected.id"
 * in bold, under the title "key.category.tree.title". Picking a row hands it to the listener and
 * closes the sheet; a failed load leaves only the title.
 */
class CategoryTreeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var onCategorySelected: ((SearchFilterCategoryItem) -> Unit)? = null

    fun setOnCategorySelectedListener(listener: (SearchFilterCategoryItem) -> Unit) {
        onCategorySelected = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        rows.addView(TextView(inflater.context).apply {
            text = arguments?.getString("key.category.tree.title")
            setPadding(32, 24, 32, 24)
        })
        // The coroutine runs in the view lifecycle's scope, so it ends when the view is destroyed.
        // runCatching turns a failed call or body extraction into null, and orEmpty makes that an
        // empty list, so no rows are added.
        viewLifecycleOwner.lifecycleScope.launch {
            val categories = runCatching {
                WebApiClient.webApiService.getSidebarSettings(AppConfig.shopId).extractBody().categories
            }.getOrNull().orEmpty()
            categories.forEach { addRows(rows, toItem(it), 0) }
        }
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    /**
     * Converts the category and its subcategories recursively, so the whole tree is built before
     * any row is added.
     */
    private fun toItem(category: SidebarCategory): SearchFilterCategoryItem =
        SearchFilterCategoryItem(category.id, category.name, 0, category.subCategories.map { toItem(it) })

    private fun addRows(rows: LinearLayout, item: SearchFilterCategoryItem, depth: Int) {
        rows.addView(TextView(rows.context).apply {
            text = item.name
            // The left padding grows 48 px per level. A row at depth 2 gets 32 + 2 * 48 = 128 px.
            setPadding(32 + depth * 48, 20, 32, 20)
            // With no arguments the comparison is against null and no row is bold. A missing key
            // reads as 0.
            if (item.id == arguments?.getInt("key.category.tree.selected.id")) setTypeface(typeface, Typeface.BOLD)
            setOnClickListener {
                onCategorySelected?.invoke(item)
                dismiss()
            }
        })
        // Recursion is depth-first and pre-order, so each parent row comes right before its
        // children's rows.
        item.children.forEach { addRows(rows, it, depth + 1) }
    }
}
