package com.torlanix.data.model.cms.model.data

/** The catering reservation orders module's row (type 20): the member's orders. */
typealias CmsCateringReservationOrders = cmsdata.CmsCateringReservationItem
