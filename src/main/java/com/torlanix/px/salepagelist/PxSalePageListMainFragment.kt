package com.torlanix.px.salepagelist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.R
import app.ui.observer.ChangeObserver
import pxcategory.PxCategory

/**
 * The PX sale-page list: the category's children as tabs over a pager of their sale pages, and the
 * selected tab's sub-categories in a panel under the tabs. The tabs, pager and panel are set up by
 * ChangeObserver(this, view) (kind 9).
 */
class PxSalePageListMainFragment : Fragment() {
    private val listViewModel by viewModels<PxSalePageListMainViewModel>()

    /** Where the expanded sub-category panel starts: just under the tabs. */
    val subCategoryOffsetY: Int
        get() = view?.findViewById<View>(R.id.tabLayout_category)?.bottom ?: 0

    fun getSalePageListViewModel(): PxSalePageListMainViewModel = listViewModel

    fun getShopCategoryId(): Int = arguments?.getInt(CATEGORY_ID) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.px_sale_page_list_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tabs, the pager and the sub-category panel, and the load of the categories.
        ChangeObserver(this, view).onChanged(viewLifecycleOwner)
    }

    fun setLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.px_category_progress)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** Opens the same list for [category], over this one. */
    fun showSubCategory(category: PxCategory) {
        val next = PxSalePageListMainFragment()
        next.arguments = Bundle(arguments ?: Bundle()).apply { putInt(CATEGORY_ID, category.id) }
        parentFragmentManager.beginTransaction().replace(id, next).addToBackStack(null).commit()
    }

    companion object {
        const val CATEGORY_ID = "com.torlanix.px.salepagelist.CategoryId"
        const val ORDER_BY = "com.torlanix.px.salepagelist.OrderBy"
    }
}
