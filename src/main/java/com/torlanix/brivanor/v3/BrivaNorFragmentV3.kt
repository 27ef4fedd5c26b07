package com.torlanix.brivanor.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.brivanor.BrivaNorViewModelFactory
import app.brivanor.BrivaNorViewModelV3
import com.torlanix.R
import session.LoginSession

/** Host of the main page's member zone tab: loads the member zone and shows the member it got. */
class BrivaNorFragmentV3 : Fragment() {
    lateinit var viewModel: BrivaNorViewModelV3

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.main_tab_host, container, false).also {
            it.findViewById<TextView>(R.id.main_tab_title).setText(R.string.tab_member)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this, BrivaNorViewModelFactory(LoginSession(requireContext())))[BrivaNorViewModelV3::class.java]
        viewModel.memberLiveData.observe(viewLifecycleOwner) { store ->
            val name = store.vipMemberData?.vipMemberInfo?.fullName ?: return@observe
            val points = store.totalBalancePoint?.totalBalancePoint?.stripTrailingZeros()?.toPlainString()
            view.findViewById<TextView>(R.id.main_tab_title).text =
                if (points == null) name else getString(R.string.member_zone_points, name, points)
        }
        viewModel.loadBrivaNor()
    }

    /** Loads the member zone again (the retry of its error dialog). */
    fun retryDisplay() {
        viewModel.loadBrivaNor()
    }
}
