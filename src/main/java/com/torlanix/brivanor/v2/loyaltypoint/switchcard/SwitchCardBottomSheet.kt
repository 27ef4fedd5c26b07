/*
 * Turns the JSON card list into one tappable text row per card in a padded vertical column.
 */
package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import jaltadex.MemberCard
import json.JsonHelper

/** Lists the member's cards (JSON under "arg_card_list"); the card tapped goes to [listener]. */
class SwitchCardBottomSheet : BottomSheetDialogFragment() {
    var listener: ((MemberCard) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws when there are no arguments; the TypeToken keeps the element
        // type List<MemberCard> for Gson.
        val cards: List<MemberCard> = JsonHelper.gson.fromJson(
            requireArguments().getString("arg_card_list"), object : TypeToken<List<MemberCard>>() {}.type
        )
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // These paddings are raw pixels, not dp.
            setPadding(48, 32, 48, 32)
            cards.forEach { card ->
                addView(TextView(context).apply {
                    text = "${card.name} ${card.number}"
                    textSize = 16f
                    setPadding(0, 24, 0, 24)
                    // listener is read at tap time, so it may be set after the view exists; while
                    // it is null a tap does nothing.
                    setOnClickListener { listener?.invoke(card) }
                })
            }
        }
    }
}
