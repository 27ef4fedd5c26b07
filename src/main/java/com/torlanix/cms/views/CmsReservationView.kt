package com.torlanix.cms.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import navigation.LinkAction
import unnamed.MultiClickListener

/**
 * The reservation module of a CMS page (type 19): a title row that opens the shop's reservation
 * page, [reservationLink], through the app's link handling. No link opens nothing.
 */
class CmsReservationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var reservationLink: String? = null

    init {
        setOnClickListener(MultiClickListener(this))
    }

    companion object {
        @JvmStatic
        fun handleReservationClick(view: CmsReservationView, clicked: View) {
            LinkAction(view.reservationLink).open(clicked.context)
        }
    }
}
