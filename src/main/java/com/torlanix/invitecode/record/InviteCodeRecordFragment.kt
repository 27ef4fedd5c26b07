/*
 * Shows the member's invitation records in a two-page ViewPager2. Two paged lists, one from each
 * data-source factory, are observed for as long as the view lives and fed into the same adapter,
 * each tagged with the page index it fills.
 */
package com.torlanix.invitecode.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.viewpager2.widget.ViewPager2
import app.invitecode.list.CompleteListDataSourceFactory
import app.invitecode.list.ProcessingListDataSourceFactory
import dordarel.InviteCodeRecordAdapter
import dordarel.PagedListObserver
import repo.InviteRecordRepo

/** The member's invitation records: the invitations still in progress and those completed. */
class InviteCodeRecordFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewPager2(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = InviteCodeRecordAdapter(requireContext())
        (view as ViewPager2).adapter = adapter
        val repo = InviteRecordRepo()
        // Both lists load 20 records a page with no placeholders, so the adapter only ever holds
        // records already fetched.
        val config = PagedList.Config.Builder().setPageSize(20).setEnablePlaceholders(false).build()
        // Page 0 lists the invitations in progress, page 1 the completed ones.
        LivePagedListBuilder(ProcessingListDataSourceFactory(lifecycleScope, repo), config).build()
            .observe(viewLifecycleOwner, PagedListObserver(adapter, 0))
        // Delivery stops when the view is destroyed, because the observer is bound to
        // viewLifecycleOwner, while the factories load in lifecycleScope, which is tied to the
        // fragment itself.
        LivePagedListBuilder(CompleteListDataSourceFactory(lifecycleScope, repo), config).build()
            .observe(viewLifecycleOwner, PagedListObserver(adapter, 1))
    }
}
