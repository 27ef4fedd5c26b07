package com.torlanix.cms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.cms.CmsViewImpl
import app.startup.R
import com.torlanix.base.helper.CustomPageHelper
import fragmentutil.FragmentRefresher
import session.LoginSession
import unnamed.MultiClickListener

/**
 * A hidden CMS page, reached by its link only: the modules of the page named by [ARG_HASH_CODE]
 * in a CMS view of the HiddenPage type, loaded when the page shows; its reload button loads the
 * content again.
 */
class HiddenSalePageFragment : Fragment() {
    lateinit var cmsView: CmsViewImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.hidden_sale_page, container, false)
        cmsView = CmsViewImpl(
            requireContext(),
            CmsPageType.HiddenPage,
            arguments?.getString(ARG_HASH_CODE),
            CustomPageHelper(FragmentRefresher(this)),
            LoginSession(requireContext()),
            this,
            this,
        )
        root.findViewById<LinearLayout>(R.id.hidden_sale_page_container).addView(
            cmsView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        )
        root.findViewById<View>(R.id.hidden_sale_page_reload).setOnClickListener(MultiClickListener(this))
        return root
    }

    override fun onResume() {
        super.onResume()
        cmsView.onResume()
    }

    override fun onStop() {
        super.onStop()
        cmsView.onStop()
    }

    companion object {
        const val ARG_HASH_CODE = "com.torlanix.cms.HiddenSalePageFragment.hashCode"
    }
}
