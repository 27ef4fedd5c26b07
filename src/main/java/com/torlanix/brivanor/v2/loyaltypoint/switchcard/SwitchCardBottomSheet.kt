package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import jaltadex.MemberCard
import json.JsonHelper
import loyaltylist.LoyaltyListAdapter
import loyaltypoint.LoyaltyItem
import ui.listener.ClickHandler
import unnamed.MultiClickListener

/**
 * Lets the member switch the loyalty card shown: lists the cards passed as JSON under
 * "arg_card_list" (the first one chosen), and its button hands the chosen card to [listener].
 */
class SwitchCardBottomSheet : BottomSheetDialogFragment() {
    var listener: ((MemberCard) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet_switch_card, container, false)
        val cards: List<MemberCard> = JsonHelper.gson.fromJson(
            arguments?.getString("arg_card_list") ?: "[]",
            object : TypeToken<List<MemberCard>>() {}.type,
        )
        val adapter = LoyaltyListAdapter(cards.mapIndexed { index, card -> LoyaltyItem(card, index == 0) })
        val list: RecyclerView = root.findViewById(R.id.switch_card_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        root.findViewById<View>(R.id.switch_card_confirm).setOnClickListener(ClickHandler(this, adapter))
        root.findViewById<View>(R.id.switch_card_close).setOnClickListener(MultiClickListener(this))
        return root
    }
}
