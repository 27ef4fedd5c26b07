package com.torlanix.data.model.catering

import cmsdata.CmsModuleItem

/** The shop's catering reservation as its CMS module (row type 19) shows it: the page that takes a reservation. */
data class CateringReservation(val reservationLink: String? = null) : CmsModuleItem {
    override val type: Int get() = 19
}
