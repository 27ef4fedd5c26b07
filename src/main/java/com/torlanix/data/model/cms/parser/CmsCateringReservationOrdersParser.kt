package com.torlanix.data.model.cms.parser

import app.cms.module.ModuleResponse
import app.order.QuariRel
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.graphql.api.catering.Android_reservationOrderListQuery

/**
 * Gives a catering reservation orders module of a CMS page the member's [orders] as its cards (none
 * while catering is off, [isEnabled]); any other module gives nothing.
 */
class CmsCateringReservationOrdersParser(
    private val orders: List<Android_reservationOrderListQuery.ReservationOrder>,
    private val isEnabled: Boolean,
) {
    fun parse(module: ModuleResponse<*, *>): List<CmsModuleWrapper<CmsCateringReservationOrders>> {
        if (module.type != CmsModuleEnum.CateringReservationOrders) return emptyList()
        val cards = if (!isEnabled) emptyList() else orders.map {
            QuariRel(it.orderCode, it.brandName, it.reservationTime?.toLongOrNull() ?: 0, it.description1, it.description2, it.imageUrl, it.state)
        }
        return listOf(CmsModuleWrapper(CmsCateringReservationOrders(cards)))
    }
}
